/*
 * A per-kind step applied to the installed-application sequence. Kinds 0 and 1 return Boolean
 * filter results, and any other kind maps an ApplicationInfo to an InstalledAppInfo or to null.
 * Kind 0 drops the picker's own package, kind 1 drops system apps that were never updated and
 * cannot be launched, and the mapping kind reads the label from the PackageManager.
 */
package app.history;

import android.content.pm.ApplicationInfo;

import com.talneza.ifind.ui.InstalledAppPickerActivity;

import app.store.InstalledAppInfo;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppItemMapper implements Function1 {
    public final InstalledAppPickerActivity activity;
    public final int kind;

    public AppItemMapper(InstalledAppPickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        int i = this.kind;
        InstalledAppPickerActivity activity = this.activity;
        ApplicationInfo applicationInfo = (ApplicationInfo) obj;
        switch (i) {
            case 0:
                // True for every package except the one the activity itself runs in.
                return Boolean.valueOf(!Intrinsics.areEqual(applicationInfo.packageName, activity.getPackageName()));
            case 1:
                // Only system apps that were never updated and have no launch intent give false.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && activity.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName) == null) {
                        z = false;
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
            default:
                Object result;
                try {
                    // Reading the label may throw; the exception is caught and wrapped in a
                    // Result.Failure, which is then treated as having no label.
                    result = StringsKt.trim(activity.getPackageManager().getApplicationLabel(applicationInfo).toString()).toString();
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                String trimmed = result instanceof Result.Failure ? null : (String) result;
                String label = trimmed != null ? trimmed : "";
                // A label that is empty after trimming becomes null, so the app is left out; for
                // example "  " trims to "" and the method returns null.
                if (!(label.length() > 0)) {
                    label = null;
                }
                if (label != null) {
                    String packageName = applicationInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    return new InstalledAppInfo(packageName, label);
                }
                return null;
        }
    }
}
