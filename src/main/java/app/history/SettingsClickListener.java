/*
 * Sends simple navigation clicks to SettingsActivity: action 0 closes the screen, action 1 shows
 * the targets section, and every other action number shows the app settings section.
 */
package app.history;

import android.view.View;

import com.talneza.ifind.ui.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0:
                settingsActivity.finish();
                break;
            case 1:
                settingsActivity.showSection(SettingsDestination.TARGETS);
                break;
            // The default covers every number other than 0 and 1, so an unexpected action lands on
            // app settings rather than failing.
            default:
                settingsActivity.showSection(SettingsDestination.APP_SETTINGS);
                break;
        }
    }
}
