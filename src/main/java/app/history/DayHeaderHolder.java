/*
 * Holds a day header row's views, with their root as the recycled item view.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;
import app.view.ScreenViews;

public final class DayHeaderHolder extends RecyclerView.ViewHolder {
    public final ScreenViews views;

    public DayHeaderHolder(ScreenViews views) {
        super(views.root);
        this.views = views;
    }
}
