/*
 * Click listener built per target card; on tap it forwards its stored TargetEntry to the adapter's
 * host, the screen that runs the search.
 */
package app.history;

import android.view.View;

import app.store.TargetEntry;

/** A target card's tap: the adapter's host searches with this entry. */
public final class TargetActionListener implements View.OnClickListener {
    public final int mode;
    public final TargetCardAdapter adapter;
    public final TargetEntry target;

    public TargetActionListener(TargetCardAdapter adapter, TargetEntry target, int mode) {
        this.adapter = adapter;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.host.onTargetSelected(this.target);
    }
}
