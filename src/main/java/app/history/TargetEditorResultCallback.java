/*
 * Receives two kinds of activity results for the editor, chosen by mode. Mode 0 takes a picked
 * image Uri, copies it into the cache and switches the icon source to "gallery", or shows a toast
 * if copying fails. Any other mode takes an ActivityResult; on RESULT_OK with a non-blank app
 * label and package in its extras, it switches the source to "installedApp" and fills the
 * installed-app texts. A null Uri, a result that is not OK or a blank extra leaves the editor
 * unchanged.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.store.GalleryImageStore;
import app.view.TargetEditorBinding;

import com.talneza.ifind.ui.TargetEditorActivity;

import java.io.File;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TargetEditorResultCallback implements ActivityResultCallback {
    public final int mode;
    public final TargetEditorActivity activity;

    public TargetEditorResultCallback(TargetEditorActivity targetEditorActivity, int mode) {
        this.mode = mode;
        this.activity = targetEditorActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TargetEditorActivity targetEditorActivity = this.activity;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    // The copy is wrapped like a Kotlin Result. Success leaves the returned path
                    // String, and any Throwable becomes a Result.Failure, so the two instanceof
                    // checks below separate the outcomes.
                    Object objCopyToCache;
                    try {
                        objCopyToCache = GalleryImageStore.copyToCache(targetEditorActivity, uri);
                    } catch (Throwable th) {
                        objCopyToCache = new Result.Failure(th);
                    }
                    if (!(objCopyToCache instanceof Result.Failure)) {
                        String str = (String) objCopyToCache;
                        // The old cached file is deleted only after the new copy succeeded, so a
                        // failed pick keeps the previous image on disk and in cachedFilePath.
                        File file = targetEditorActivity.cachedFilePath != null ? new File(targetEditorActivity.cachedFilePath) : null;
                        if (file != null) {
                            // The boolean from delete is ignored, so a file that is already gone
                            // does not stop the update.
                            file.delete();
                        }
                        targetEditorActivity.cachedFilePath = str;
                        // The same path goes into both fields. Because cachedFilePath now holds
                        // it, the next successful pick deletes this copy.
                        targetEditorActivity.pendingGalleryPath = str;
                        targetEditorActivity.iconSource = "gallery";
                        TargetEditorBinding targetEditorBinding = targetEditorActivity.binding;
                        if (targetEditorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            targetEditorBinding = null;
                        }
                        targetEditorBinding.galleryRadio.setChecked(true);
                        targetEditorActivity.updateIconPreview();
                    }
                    if (objCopyToCache instanceof Result.Failure) {
                        // On failure, only a short toast is shown; no editor state changes.
                        Toast.makeText(targetEditorActivity, 2131492965, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // Any result code other than RESULT_OK, including a cancel, is ignored.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    String stringExtra = intent != null ? intent.getStringExtra("installed_app_label") : null;
                    // A missing extra becomes an empty string, so it goes through the same
                    // StringsKt.isBlank check as one that is present.
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    String stringExtra2 = intent != null ? intent.getStringExtra("installed_app_package") : null;
                    if (stringExtra2 == null) {
                        stringExtra2 = "";
                    }
                    // Both values must be non-blank. Example: a label with an empty package leaves
                    // every field as it was.
                    if (!StringsKt.isBlank(stringExtra) && !StringsKt.isBlank(stringExtra2)) {
                        // Only the package is stored on the activity; the label goes only to the
                        // visible text and the toast.
                        targetEditorActivity.installedPackage = stringExtra2;
                        targetEditorActivity.iconSource = "installedApp";
                        TargetEditorBinding targetEditorBinding2 = targetEditorActivity.binding;
                        if (targetEditorBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            targetEditorBinding2 = null;
                        }
                        targetEditorBinding2.installedRadio.setChecked(true);
                        TargetEditorBinding targetEditorBinding3 = targetEditorActivity.binding;
                        if (targetEditorBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            targetEditorBinding3 = null;
                        }
                        targetEditorBinding3.installedLabelText.setText(stringExtra);
                        TargetEditorBinding targetEditorBinding4 = targetEditorActivity.binding;
                        if (targetEditorBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            targetEditorBinding4 = null;
                        }
                        targetEditorBinding4.installedPackageText.setText(stringExtra2);
                        targetEditorActivity.updateIconPreview();
                        // The label is formatted into a string resource for the confirmation
                        // toast.
                        Toast.makeText(targetEditorActivity, targetEditorActivity.getString(2131492898, stringExtra), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
