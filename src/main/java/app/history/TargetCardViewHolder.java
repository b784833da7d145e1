/*
 * Holds one target card's bound views and the adapter that created it, so binding can read that
 * adapter's current label setting; the card root passed to super is the item view RecyclerView
 * recycles.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionRowBinding;

import com.talneza.ifind.ui.SearchTargetCardView;

public final class TargetCardViewHolder extends RecyclerView.ViewHolder {
    public final TargetCardAdapter adapter;
    public final ActionRowBinding views;

    public TargetCardViewHolder(TargetCardAdapter targetCardAdapter, ActionRowBinding actionRowBinding) {
        super((SearchTargetCardView) actionRowBinding.root);
        this.adapter = targetCardAdapter;
        this.views = actionRowBinding;
    }
}
