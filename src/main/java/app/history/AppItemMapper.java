package app.history;

import android.content.pm.ApplicationInfo;

import com.talneza.ifind.ui.InstalledAppPickerActivity;

import app.store.InstalledAppInfo;

import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One instance per kind: 0 and 1 return a Boolean, and the other kinds return InstalledAppInfo or
 * null.
 */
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
                // True for every package except this app's own.
                return Boolean.valueOf(!Intrinsics.areEqual(applicationInfo.packageName, activity.getPackageName()));
            case 1:
                // Bit 1 is FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP. Only unupdated system
                // apps without a launch intent give false.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && activity.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName) == null) {
                        z = false;
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
            default:
                Object obj2;
                try {
                    obj2 = StringsKt.trim(activity.getPackageManager().getApplicationLabel(applicationInfo).toString()).toString();
                } catch (Throwable th) {
                    // A label lookup that throws is treated as no label.
                    obj2 = new Result.Failure(th);
                }
                String str = obj2 instanceof Result.Failure ? null : (String) obj2;
                String str2 = str != null ? str : "";
                // An empty label gives null, so the app is left out rather than shown with a blank
                // name.
                if (!(str2.length() > 0)) {
                    str2 = null;
                }
                if (str2 != null) {
                    String packageName = applicationInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    return new InstalledAppInfo(packageName, str2);
                }
                return null;
        }
    }
}
