/*
 * Click handler whose mode picks the action. Mode 0 closes a HistoryActivity, and mode 1 asks for
 * confirmation before clearing that activity's search history. Any other mode closes an
 * InstalledAppPickerActivity. The clearing itself is left to a ConfirmClearDialogListener in mode
 * 0, which runs only when the positive button is pressed.
 */
package app.history;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import app.store.AppPreferences;

import com.talneza.ifind.ui.HistoryActivity;
import com.talneza.ifind.ui.InstalledAppPickerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public HistoryClickListener(AppCompatActivity compatActivity, int mode) {
        this.mode = mode;
        this.activity = compatActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                ((HistoryActivity) activity).finish();
                return;
            }
            case 1: {
                HistoryActivity historyActivity = (HistoryActivity) activity;
                AppPreferences store = historyActivity.store;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The dialog is skipped when the history is empty, so the click then has no
                // visible effect.
                if (!store.loadHistory().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(historyActivity);
                    builder.setMessage(2131492923);
                    // A null listener on the negative button just dismisses the dialog.
                    builder.setNegativeButton(android.R.string.cancel, null);
                    ConfirmClearDialogListener confirmClearDialogListener = new ConfirmClearDialogListener(historyActivity, 0);
                    builder.setPositiveButton(2131492919, confirmClearDialogListener);
                    builder.create().show();
                }
                return;
            }
            default: {
                ((InstalledAppPickerActivity) activity).finish();
                return;
            }
        }
    }
}
