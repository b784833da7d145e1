/*
 * Routes clicks on settings rows to one of five actions, chosen by the action number, all working
 * on the SettingsActivity reached through the owning SettingsAdapter. The actions use the
 * activity's shared shizukuBridge and cached shizukuStatus, launch other screens or a browser, or
 * open a confirmation dialog. Failures that the code catches show a short toast instead of an
 * exception.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.shizuku.ShizukuState;
import com.talneza.ifind.shizuku.ShizukuStatus;
import com.talneza.ifind.ui.SettingsActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionListener implements View.OnClickListener {
    public final int action;
    public final SettingsAdapter owner;

    public SettingsActionListener(SettingsAdapter settingsAdapter, int action) {
        this.action = action;
        this.owner = settingsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsActivity settingsActivity = this.owner.activity;
                ShizukuBridge shizukuBridge = settingsActivity.shizukuBridge;
                if (shizukuBridge != null) {
                    // Re-queries the bridge and caches the new status on the activity before
                    // refreshing, so later toggles and clicks read the fresh value; a bridge that
                    // was never set throws instead.
                    settingsActivity.refreshSettings(settingsActivity.shizukuStatus = shizukuBridge.refresh());
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("shizukuBridge");
                    throw null;
                }
            case 1:
                SettingsActivity settingsActivity2 = this.owner.activity;
                ShizukuStatus shizukuStatus = settingsActivity2.shizukuStatus;
                // A null cached status compares unequal to PERMISSION_REQUIRED, so an unknown
                // state falls through to opening the app rather than asking for permission.
                if ((shizukuStatus != null ? shizukuStatus.getState() : null) == ShizukuState.PERMISSION_REQUIRED) {
                    ShizukuBridge shizukuBridge2 = settingsActivity2.shizukuBridge;
                    if (shizukuBridge2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shizukuBridge");
                        throw null;
                    }
                    // The permission result arrives in ShizukuCallback kind 1, which shows a toast
                    // and then re-reads the status.
                    shizukuBridge2.requestPermission(settingsActivity2, new ShizukuCallback(settingsActivity2, 1));
                } else {
                    ShizukuBridge shizukuBridge3 = settingsActivity2.shizukuBridge;
                    if (shizukuBridge3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shizukuBridge");
                        throw null;
                    }
                    // openShizuku reports failure by returning false, and only then is the toast
                    // shown.
                    if (!shizukuBridge3.openShizuku(settingsActivity2)) {
                        Toast.makeText(settingsActivity2, 2131492965, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                Context context = this.owner.activity;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://releases.example/latest"));
                intent.addCategory("android.intent.category.BROWSABLE");
                Object result;
                // Any Throwable from startActivity, such as no installed app being able to handle
                // the view intent, is caught and recorded as a failure, so this click never
                // crashes the settings screen.
                try {
                    context.startActivity(intent);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context, 2131492965, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                SettingsActivity settingsActivity3 = this.owner.activity;
                // Launched through targetEditorLauncher rather than startActivity, so the
                // activity's launcher handles the editor's return.
                settingsActivity3.targetEditorLauncher.launch(new Intent(settingsActivity3, TargetEditorActivity.class));
                break;
            default:
                SettingsActivity settingsActivity4 = this.owner.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity4);
                builder.setTitle(2131492982);
                builder.setNegativeButton(android.R.string.cancel, null);
                // Only the positive button does work, through ConfirmClearDialogListener kind 1;
                // cancel has no listener and just dismisses the dialog.
                ConfirmClearDialogListener confirmClearDialogListener = new ConfirmClearDialogListener(settingsActivity4, 1);
                builder.setPositiveButton(2131492981, confirmClearDialogListener);
                builder.create().show();
                break;
        }
    }
}
