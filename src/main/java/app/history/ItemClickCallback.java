package app.history;

import android.content.Intent;

import app.store.InstalledAppInfo;

import com.talneza.ifind.ui.InstalledAppPickerActivity;
import kotlin.Unit;

/** A picked app row: returns its label and package to the editor. */
public final class ItemClickCallback implements n0.l_2 {
    public final InstalledAppPickerActivity activity;

    public ItemClickCallback(InstalledAppPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object f(Object obj) {
        InstalledAppInfo app = (InstalledAppInfo) obj;
        activity.setResult(-1, new Intent().putExtra("installed_app_label", app.label)
                .putExtra("installed_app_package", app.packageName));
        activity.finish();
        return Unit.INSTANCE;
    }
}
