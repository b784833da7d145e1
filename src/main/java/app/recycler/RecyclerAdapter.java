package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter of RecyclerViewHolder rows, with the stable-id switch the callers use. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final void enableStableIds() {
        setHasStableIds(true);
    }
}
