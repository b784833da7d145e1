/*
 * Kotlin function the app picker's list calls with a chosen InstalledAppInfo; it sets RESULT_OK
 * with the app's label and package as extras and closes the picker.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;

import app.store.InstalledAppInfo;

import com.talneza.ifind.ui.InstalledAppPickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A picked app row: returns its label and package to the editor. */
public final class ItemClickCallback implements Function1 {
    public final InstalledAppPickerActivity activity;

    public ItemClickCallback(InstalledAppPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        InstalledAppInfo app = (InstalledAppInfo) obj;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("installed_app_label", app.label)
                .putExtra("installed_app_package", app.packageName));
        activity.finish();
        // Function1 must return a value; Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
