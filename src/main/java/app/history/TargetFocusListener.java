/*
 * When a view gains focus, a UiRunnable in mode 1 for that view is posted to run 240 ms later;
 * losing focus posts nothing.
 */
package app.history;

import android.view.View;

import com.talneza.ifind.ui.TargetEditorActivity;

public final class TargetFocusListener implements View.OnFocusChangeListener {
    public final TargetEditorActivity activity;

    public TargetFocusListener(TargetEditorActivity targetEditorActivity) {
        this.activity = targetEditorActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            TargetEditorActivity activity = this.activity;
            view.postDelayed(new UiRunnable(activity, view, 1), 240L);
        }
    }
}
