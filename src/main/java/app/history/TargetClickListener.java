/*
 * Handles a target row's edit and delete buttons, which the adapter binds as modes 0 and 1. Mode 0
 * starts the editor through the settings activity's launcher, passing the target's id as the
 * "target_id" extra. Any other mode opens a dialog titled with the target's name. Its positive
 * button hands the entry to a ConfirmListener, and its cancel button only closes it.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.store.TargetEntry;

import com.talneza.ifind.ui.SettingsActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

public final class TargetClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsAdapter adapter;
    /**
     * Captured when the row was bound, so a click uses the entry as it was at that bind.
     */
    public final TargetEntry target;

    public TargetClickListener(SettingsAdapter settingsAdapter, TargetEntry targetEntry, int mode) {
        this.mode = mode;
        this.adapter = settingsAdapter;
        this.target = targetEntry;
    }

    @Override
    public final void onClick(View view) {
        // 0: open the editor for this target; otherwise show a confirmation dialog
        switch (this.mode) {
            case 0:
                TargetEntry targetEntry = this.target;
                SettingsActivity settingsActivity = this.adapter.activity;
                Intent intent = new Intent(settingsActivity, TargetEditorActivity.class)
                        .putExtra("target_id", targetEntry.id);
                // Launching through editorLauncher sends the editor's result to that launcher's
                // callback, not to this listener.
                settingsActivity.editorLauncher.launch(intent);
                return;
            default:
                TargetEntry targetEntry2 = this.target;
                SettingsActivity settingsActivity2 = this.adapter.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity2);
                String message = settingsActivity2.getString(2131492927, targetEntry2.name);
                builder.setTitle(message);
                builder.setNegativeButton(android.R.string.cancel, null);
                // The ConfirmListener gets the activity, the entry and code 1. The dialog calls it
                // only for the positive button.
                ConfirmListener confirmListener = new ConfirmListener(settingsActivity2, targetEntry2, 1);
                builder.setPositiveButton(2131492926, confirmListener);
                builder.create().show();
                return;
        }
    }
}
