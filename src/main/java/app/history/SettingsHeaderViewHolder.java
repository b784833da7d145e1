/*
 * Holds a settings header row, keeping its view binding and the owning SettingsAdapter so binding
 * code can reach both without lookups.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.view.HeaderBinding;

public final class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {

    public final HeaderBinding binding;
    public final SettingsAdapter owner;

    public SettingsHeaderViewHolder(SettingsAdapter settingsAdapter, HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.owner = settingsAdapter;
        this.binding = headerBinding;
    }
}
