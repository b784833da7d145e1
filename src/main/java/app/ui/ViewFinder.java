package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding's findChildViewById: the first view with the id among the root's descendants, the
 * root itself left out. The viewbinding library is not served here, so its one helper stands here.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
