/*
 * Item decoration that gives grid cells equal gaps: horizontal spacing is split between
 * neighbouring columns so every column loses the same width, and each item gets a bottom gap of
 * spacing.
 */
package app.history;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        int position;
        if (holder != null) {
            position = holder.getAdapterPosition();
        } else {
            position = -1;
        }
        // Items being removed or not yet bound report no position and are left without offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Column within the row. With spanCount 3 and spacing 30, column 0 gets left 30 and right
        // 10, column 1 gets 20 and 20, and column 2 gets 10 and 30, so each column gives up 40 in
        // total.
        int n = position % this.spanCount;
        rect.left = this.spacing - n * this.spacing / this.spanCount;
        rect.right = (n + 1) * this.spacing / this.spanCount;
        rect.bottom = this.spacing;
    }
}
