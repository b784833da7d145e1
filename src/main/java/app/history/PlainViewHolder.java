package app.history;

import O.l0_2;

import android.view.View;

/**
 * Holder for rows that need no binding; only the given view is kept.
 */
public final class PlainViewHolder extends l0_2 {
    public PlainViewHolder(View view) {
        super(view);
    }
}
