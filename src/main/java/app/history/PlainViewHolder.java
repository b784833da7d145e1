package app.history;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Holder for rows that need no binding; only the given view is kept.
 */
public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
