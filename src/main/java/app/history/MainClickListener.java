/*
 * Handles the clickable controls of MainActivity with one listener class, choosing the behaviour
 * by the action number given at construction. Action 0 empties the search field and then tells the
 * activity that the search was cleared. Action 1 opens HistoryActivity through the activity's
 * historyLauncher, and any other number opens SettingsActivity with a plain startActivity.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import app.view.ActivityMainBinding;

import com.talneza.ifind.ui.HistoryActivity;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // Throws if binding was never assigned, so this listener must not fire before the
                // activity has set it.
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding.searchInput.getText().clear();
                mainActivity.onSearchCleared();
                break;
            case 1:
                mainActivity.historyLauncher.launch(new Intent(mainActivity, HistoryActivity.class));
                break;
            default:
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                break;
        }
    }
}
