/*
 * Holds one settings action row, keeping its binding and the owning SettingsAdapter; the row's
 * root must be a LinearLayout, or the cast in the constructor throws ClassCastException.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionRowBinding;

import android.widget.LinearLayout;

public final class SettingsItemViewHolder extends RecyclerView.ViewHolder {
    public final ActionRowBinding item;
    public final SettingsAdapter owner;

    public SettingsItemViewHolder(SettingsAdapter settingsAdapter, ActionRowBinding actionRowBinding) {
        super((LinearLayout) actionRowBinding.root);
        this.owner = settingsAdapter;
        this.item = actionRowBinding;
    }
}
