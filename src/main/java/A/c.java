package A;

import android.view.View;

import app.ui.ViewFinder;

/** ViewBindings.findChildViewById under the short name most compiled files use. */
public final class c {
    private c() {
    }

    public static View r(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
