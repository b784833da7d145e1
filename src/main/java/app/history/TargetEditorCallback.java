/*
 * One Function1 class serves three editor callbacks, chosen by mode. Mode 0 reacts to window
 * insets, mode 1 receives a chosen built-in icon value, and any other mode receives a status
 * object. Each mode casts its argument to the type it expects and returns Unit, so an argument of
 * another type fails with a ClassCastException. Each mode that touches the views first reads the
 * activity's binding, which throws if it is not yet set.
 */
package app.history;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import app.view.TargetEditorBinding;

import com.talneza.ifind.shizuku.ShizukuStatus;
import com.talneza.ifind.ui.TargetEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TargetEditorCallback implements Function1 {
    public final int mode;
    public final TargetEditorActivity activity;

    public TargetEditorCallback(TargetEditorActivity targetEditorActivity, int mode) {
        this.mode = mode;
        this.activity = targetEditorActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TargetEditorActivity targetEditorActivity = this.activity;
        switch (this.mode) {
            case 0:
                WindowInsetsCompat windowInsets = (WindowInsetsCompat) obj;
                Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
                // The editor reacts only when the keyboard (type 8) is visible, and ignores other inset
                // changes.
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                    TargetEditorBinding targetEditorBinding = targetEditorActivity.binding;
                    if (targetEditorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        targetEditorBinding = null;
                    }
                    // Posting runs DispatchRunnable with code 3 later, from the root view's
                    // message queue, rather than inside the inset dispatch itself.
                    targetEditorBinding.root.post(
                            new DispatchRunnable(
                                    3,
                                    targetEditorActivity));
                }
                return unit;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "iconValue");
                // Choosing a built-in icon stores the value, sets the source to "builtin", checks
                // the matching radio button and then asks for a new preview.
                targetEditorActivity.iconValue = str;
                targetEditorActivity.iconSource = "builtin";
                TargetEditorBinding targetEditorBinding2 = targetEditorActivity.binding;
                if (targetEditorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    targetEditorBinding2 = null;
                }
                targetEditorBinding2.builtinRadio.setChecked(true);
                targetEditorActivity.updateIconPreview();
                return unit;
            default:
                ShizukuStatus shizukuStatus = (ShizukuStatus) obj;
                Intrinsics.checkNotNullParameter(shizukuStatus, "status");
                TargetEditorBinding targetEditorBinding3 = targetEditorActivity.binding;
                if (targetEditorBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    targetEditorBinding3 = null;
                }
                View view = targetEditorBinding3.packageSection;
                Intrinsics.checkNotNullExpressionValue(view, "packageSection");
                // The package section appears only while the status reports the service running,
                // and is taken out of the layout otherwise.
                view.setVisibility(shizukuStatus.getServiceRunning() ? View.VISIBLE : View.GONE);
                return unit;
        }
    }
}
