/*
 * Text watcher for target editor fields with two modes. Mode 0 refreshes the icon preview while
 * the icon source is generated or remote. Any other mode copies the trimmed text into the
 * activity's remoteIconUrl and clears the icon URL field's error. Only afterTextChanged does work;
 * the other two callbacks are empty.
 */
package app.history;

import android.text.Editable;
import android.text.TextWatcher;

import app.view.TargetEditorBinding;

import com.talneza.ifind.ui.TargetEditorActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TargetTextWatcher implements TextWatcher {
    public final int mode;
    public final TargetEditorActivity activity;

    public TargetTextWatcher(TargetEditorActivity targetEditorActivity, int mode) {
        this.mode = mode;
        this.activity = targetEditorActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                TargetEditorActivity activity = this.activity;
                // The preview is refreshed only for these two sources; for other sources typing
                // leaves the preview unchanged.
                if (Intrinsics.areEqual(activity.iconSource, "generated") || Intrinsics.areEqual(activity.iconSource, "remote")) {
                    activity.updateIconPreview();
                }
                return;
            }
            default: {
                String text;
                String trimmed;
                // A null Editable is treated as empty text, so remoteIconUrl becomes "" instead of
                // null.
                if (editable != null && (text = editable.toString()) != null) {
                    trimmed = StringsKt.trim(text).toString();
                } else {
                    trimmed = null;
                }
                String url = trimmed == null ? "" : trimmed;
                TargetEditorActivity activity = this.activity;
                activity.remoteIconUrl = url;
                TargetEditorBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The error is cleared on each edit, so a message from a failed check disappears
                // as soon as the user starts correcting it.
                binding.iconUrlInput.setError(null);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
