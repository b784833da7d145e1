/*
 * Holds an item row's binding, whose root the RecyclerView recycles as the item view.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;
import app.view.ItemBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public ItemHolder(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
