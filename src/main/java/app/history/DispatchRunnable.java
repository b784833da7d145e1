/*
 * A Runnable whose kind picks one of several tasks, with target cast to the type that task needs.
 * Kind 0 builds the picker's list of apps and hands it to the UI thread through runOnUiThread and
 * UiRunnable. Kinds 1, 2, 3 and 8 refresh MainActivity, request window insets for a view, hide the
 * keyboard in TargetEditorActivity, or pass a Function0 to ShizukuBridge.runCallback. A kind with
 * no matching case does nothing.
 */
package app.history;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import app.view.TargetEditorBinding;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InstalledAppPickerActivity activity = (InstalledAppPickerActivity) this.target;
                // Android 13 (API 33) and later take the ApplicationInfoFlags overload, and older
                // versions take the int one. Both get the same flag, so the list is the same on
                // every version.
                List<ApplicationInfo> installedApplications = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? activity.getPackageManager()
                        .getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.MATCH_DISABLED_COMPONENTS))
                        : activity.getPackageManager().getInstalledApplications(PackageManager.MATCH_DISABLED_COMPONENTS);
                // Fails at once if PackageManager returned null instead of a list.
                Intrinsics.checkNotNull(installedApplications);
                // The Collator uses the current default locale, so labels sort by that language's
                // rules rather than by raw character codes.
                Collator collator = Collator.getInstance(Locale.getDefault());
                // The first filter, mapper kind 0, removes this app's own package.
                Sequence transform = SequencesKt.filter(CollectionsKt.asSequence(installedApplications),
                        new AppItemMapper(activity, 0));
                // The second filter, mapper kind 1, removes built-in system apps that have no
                // launcher entry.
                Sequence sequence = SequencesKt.filter(transform,
                        new AppItemMapper(activity, 1));
                // Mapper kind 2 turns each entry into an InstalledAppInfo and drops those with no
                // label. distinctBy on packageName (ResultExtractor kind 0) keeps the first of any
                // repeats, and the result is then sorted by label and then package name.
                List list = SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.distinctBy(SequencesKt.filterNotNull(
                        SequencesKt.map(sequence, new AppItemMapper(activity, 2))),
                        new ResultExtractor(0)), new ComparatorAdapter(new AppItemComparator(collator))));
                // The finished list goes to UiRunnable kind 0 on the UI thread, which stores it
                // and applies the current search text again.
                activity.runOnUiThread(new UiRunnable(activity, list, 0));
                return;
            }
            case 1: {
                ((MainActivity) this.target).refresh();
                return;
            }
            case 2: {
                ViewCompat.requestApplyInsets((View) this.target);
                return;
            }
            case 3: {
                TargetEditorActivity activity = (TargetEditorActivity) this.target;
                TargetEditorBinding binding = activity.binding;
                // The binding must be set before this runs; otherwise Intrinsics.throwUninitializedPropertyAccessException is called with the
                // field name.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View findFocus = binding.root.findFocus();
                if (findFocus != null) {
                    activity.setKeyboardVisible(findFocus, false);
                    return;
                }
                return;
            }
            case 8: {
                ShizukuBridge.runCallback((Function0) this.target);
                return;
            }
        }
    }
}
