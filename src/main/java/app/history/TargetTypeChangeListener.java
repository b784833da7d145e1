/*
 * Maps the checked radio button of the icon-source group to the source string stored in
 * TargetEditorActivity.iconSource, then asks the activity to update its icon-source UI.
 * TargetEditorClickListener and TargetTextWatcher compare against these same strings.
 */
package app.history;

import android.widget.RadioGroup;

import com.talneza.ifind.ui.TargetEditorActivity;

public final class TargetTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final TargetEditorActivity activity;

    public TargetTypeChangeListener(TargetEditorActivity targetEditorActivity) {
        this.activity = targetEditorActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String iconSource;
        switch (checkedId) {
            case 2131230793:
                iconSource = "builtin";
                break;
            case 2131230829:
                iconSource = "gallery";
                break;
            case 2131230850:
                iconSource = "installedApp";
                break;
            case 2131230884:
                iconSource = "remote";
                break;
            // Any other id, including the -1 that RadioGroup reports when the selection is
            // cleared, falls back to "generated".
            default:
                iconSource = "generated";
                break;
        }
        TargetEditorActivity activity = this.activity;
        activity.iconSource = iconSource;
        activity.updateIconSourceUi();
    }
}
