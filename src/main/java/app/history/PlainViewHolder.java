/*
 * Wraps a row view for RecyclerView with no extra fields or binding logic.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
