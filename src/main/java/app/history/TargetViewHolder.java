/*
 * Holds one target row's view binding and the adapter that created it. The binding's root becomes
 * the holder's itemView, and the row's listeners reach the adapter through this holder.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.view.TargetRowBinding;

public final class TargetViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter adapter;
    public final TargetRowBinding binding;

    public TargetViewHolder(SettingsAdapter settingsAdapter, TargetRowBinding targetRowBinding) {
        super(targetRowBinding.root);
        this.adapter = settingsAdapter;
        this.binding = targetRowBinding;
    }
}
