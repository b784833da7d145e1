/*
 * Each kind casts target and arg to its own types. Kind 0 delivers the sorted app list to
 * InstalledAppPickerActivity, and kind 1 shows the keyboard for a view. Kind 2 fetches one icon
 * bitmap, caches it and collects the callbacks waiting on that key, and kind 3 runs those
 * callbacks with the bitmap. Kinds 2 and 3 work as a pair: kind 2 ends by posting a kind 3
 * instance to RemoteIconLoader.mainHandler.
 */
package app.history;

import views.ActivityBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;

import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import app.icon.RemoteIconLoader;

import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Task chosen by kind; kind 2 (a remote icon download) runs on the icon executor, the others on
 * the main thread. The meaning of target and arg depends on the kind.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Builds the kind 3 step: arg holds the waiting callbacks and target holds the bitmap, which
     * is null when the load failed.
     */
    public UiRunnable(List list, Bitmap bitmap) {
        this.kind = 3;
        this.arg = list;
        this.target = bitmap;
    }

    @Override
    public final void run() {
        // A shared scratch variable; case 0 uses it for the search text.
        Object obj = null;
        switch (this.kind) {
            case 0: {
                InstalledAppPickerActivity installedAppPickerActivity = (InstalledAppPickerActivity) this.target;
                // When the activity is finishing or destroyed, the list is dropped and no views
                // are touched.
                if (!installedAppPickerActivity.isFinishing() && !installedAppPickerActivity.isDestroyed()) {
                    // The full list is stored first, then filterApps is run again with whatever
                    // search text is already typed.
                    installedAppPickerActivity.allApps = (List) this.arg;
                    ActivityBinding activityBinding = installedAppPickerActivity.binding;
                    if (activityBinding != null) {
                        View progressBarLoading = activityBinding.loadingIndicator;
                        Intrinsics.checkNotNullExpressionValue(progressBarLoading, "loadingIndicator");
                        // The loading indicator is hidden once data is there.
                        progressBarLoading.setVisibility(View.GONE);
                        ActivityBinding activityBinding2 = installedAppPickerActivity.binding;
                        if (activityBinding2 != null) {
                            Editable text = activityBinding2.searchInput.getText();
                            if (text != null) {
                                obj = text.toString();
                            }
                            if (obj == null) {
                                obj = "";
                            }
                            installedAppPickerActivity.filterApps((String) obj);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                ((TargetEditorActivity) this.target).setKeyboardVisible((View) this.arg, true);
                return;
            }
            case 2: {
                String str = (String) this.target;
                Context context = (Context) this.arg;
                Object result;
                try {
                    // A null context throws here and is caught like any other load error, which
                    // gives a null bitmap.
                    Intrinsics.checkNotNull(context);
                    result = RemoteIconLoader.loadBitmap(context, str);
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                Bitmap bitmap = (Bitmap) (result instanceof Result.Failure ? null : result);
                if (bitmap != null) {
                    // Only a successful load is cached; a failure leaves no entry under str.
                    RemoteIconLoader.memoryCache.put(str, bitmap);
                }
                // Removing the key's pending list hands every waiting callback to this load; if
                // there is no list, an empty one is used and the posted step runs nothing.
                List list = (List) RemoteIconLoader.pendingLoads.remove(str);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // The callbacks run on the main handler and receive null when the load failed.
                RemoteIconLoader.mainHandler.post(new UiRunnable(list, bitmap));
                return;
            }
            case 3: {
                // Each waiting callback receives the same bitmap, or the same null.
                for (Object callback : (List) this.arg) {
                    ((Function1) callback).invoke(this.target);
                }
                return;
            }
        }
    }
}
