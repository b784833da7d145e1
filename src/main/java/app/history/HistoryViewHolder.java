package app.history;

import O.l0_2;

import app.view.HeaderBinding;

/**
 * Header row holder. The binding's root becomes the item view, and owner keeps the SettingsAdapter
 * passed in.
 */
public final class HistoryViewHolder extends l0_2 {

    public final HeaderBinding binding;
    public final SettingsAdapter owner;

    public HistoryViewHolder(SettingsAdapter settingsAdapter, HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.owner = settingsAdapter;
        this.binding = headerBinding;
    }
}
