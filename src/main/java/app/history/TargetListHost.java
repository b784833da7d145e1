package app.history;

import app.store.TargetEntry;

/** The screen that owns a TargetCardAdapter and searches with a tapped target. */
public interface TargetListHost {
    void onTargetSelected(TargetEntry target);
}
