/*
 * Row holder for AppListAdapter that keeps the inflated ItemBinding, whose root becomes the item
 * view, and a reference back to the adapter.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import views.ItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;
    public final ItemBinding binding;

    public AppViewHolder(AppListAdapter appListAdapter, ItemBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = appListAdapter;
        this.binding = itemBinding;
    }
}
