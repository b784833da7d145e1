package app.history;

import O.l0_2;

import app.binding.ActionRowBinding;

import android.widget.LinearLayout;

/**
 * Row holder for ActionRowBinding. Its root is cast to LinearLayout, so that layout's root must be
 * a LinearLayout.
 */
public final class SettingsItemViewHolder extends l0_2 {
    public final ActionRowBinding item;
    public final SettingsAdapter owner;

    public SettingsItemViewHolder(SettingsAdapter settingsAdapter, ActionRowBinding actionRowBinding) {
        super((LinearLayout) actionRowBinding.root);
        this.owner = settingsAdapter;
        this.item = actionRowBinding;
    }
}
