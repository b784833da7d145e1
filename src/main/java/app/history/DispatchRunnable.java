package app.history;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;

import com.talneza.ifind.shizuku.ShizukuBridge;
import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import app.view.TargetEditorBinding;
import views.FontCallback;
import views.ItemBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.text.Collator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Runs one of several unrelated tasks chosen by kind. Each kind casts target to a different type,
 * so a target of the wrong type throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int tag = InstalledAppPickerActivity.initFlag;
                InstalledAppPickerActivity activity = (InstalledAppPickerActivity) this.target;
                // Android 13 (API 33) and later take the ApplicationInfoFlags overload, and older
                // versions take the int one. Both get the same 512, so the list is the same on
                // every version.
                List<ApplicationInfo> installedApplications = Build.VERSION.SDK_INT >= 33 ? activity.getPackageManager()
                        .getInstalledApplications(PackageManager.ApplicationInfoFlags.of(512)) : activity.getPackageManager().getInstalledApplications(512);
                o0.f_2.b(installedApplications);
                Collator collator = Collator.getInstance(Locale.getDefault());
                u0.e_2 transform = new u0.e_2(new b0.p_2(0, installedApplications),
                        true, new AppItemMapper(activity, 0));
                u0.e_2 sequence = new u0.e_2(transform,
                        true, new AppItemMapper(activity, 1));
                u0.k_2 nonNull = u0.k_2.c;
                // AppItemMapper kinds 0 and 1 are the two predicates and kind 2 builds
                // InstalledAppInfo or null. The result is ordered by AppItemComparator.
                List list = u0.i_2.L(new u0.c(new u0.c(new u0.e_2(
                        new u0.c(sequence, new AppItemMapper(activity, 2), 2), false, nonNull),
                        new ResultExtractor(0), 0), new ComparatorAdapter(new AppItemComparator(collator)), 1));
                // The views may only be touched on the UI thread, so the finished list is handed
                // to UiRunnable kind 0 there.
                activity.runOnUiThread(new UiRunnable(activity, list, 0));
                return;
            }
            case 1: {
                int tag = MainActivity.initFlag;
                ((MainActivity) this.target).refresh();
                return;
            }
            case 2: {
                WeakHashMap map = B.O_2.a;
                B.E_2.c((View) this.target);
                return;
            }
            case 3: {
                TargetEditorActivity activity = (TargetEditorActivity) this.target;
                TargetEditorBinding binding = activity.binding;
                // The binding must be set before this runs; otherwise o0.f_2.g is called with the
                // field name.
                if (binding == null) {
                    o0.f_2.g("binding");
                    throw null;
                }
                View findFocus = binding.root.findFocus();
                // The keyboard is hidden only when some view under the root has focus; with no
                // focus this does nothing.
                if (findFocus != null) {
                    activity.setKeyboardVisible(findFocus, false);
                    return;
                }
                return;
            }
            case 4: {
                androidx.activity.i_2 holder = (androidx.activity.i_2) this.target;
                Runnable runnable = holder.b;
                if (runnable != null) {
                    runnable.run();
                    // The field is cleared only after a normal run, so a second dispatch is a
                    // no-op. If the runnable throws, the field keeps it.
                    holder.b = null;
                    return;
                }
                return;
            }
            case 5: {
                f.g.b((f.g) this.target);
                return;
            }
            case 6: {
                androidx.emoji2.text.q_2 config = (androidx.emoji2.text.q_2) this.target;
                // With no callback in h there is nobody to report to, so the font is never
                // fetched.
                synchronized (config.d) {
                    if (config.h == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    y.h_2 result = config.b();
                    int resultCode = result.e;
                    if (resultCode == 2) {
                        synchronized (config.d) {
                        }
                    }
                    // Only result code 0 builds the typeface; every other code throws and is
                    // reported through D below.
                    if (resultCode == 0) {
                        ItemBinding m;
                        try {
                            Method traceMethod = x.e_2.b;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Context context = config.a;
                            config.c_2.getClass();
                            y.h_2[] fonts = {result};
                            A.c.g("TypefaceCompat.createFromFontInfo");
                            Typeface loadedCompatFont;
                            // The finally blocks keep each Trace.beginSection paired with an
                            // endSection on this thread, even when loading throws.
                            try {
                                loadedCompatFont = u.e_2.a.q(context, fonts, 0);
                            } finally {
                                Trace.endSection();
                            }
                            MappedByteBuffer byteBuffer = androidx.emoji2.text.s.E(config.a, result.a);
                            // A missing buffer or typeface throws, which lands in the failure path
                            // rather than passing null to E.
                            if (byteBuffer == null || loadedCompatFont == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                m = new ItemBinding(loadedCompatFont, androidx.emoji2.text.s.J(byteBuffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }
                        // Callbacks are read and invoked under config.d, the same lock as the
                        // early check above.
                        synchronized (config.d) {
                            A.c callback = config.h;
                            if (callback != null) {
                                callback.E(m);
                            }
                        }
                        // config.a() runs on both the success and the failure path.
                        config.a();
                        return;
                    } else {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (config.d) {
                    A.c callback = config.h;
                    if (callback != null) {
                        callback.D(failure);
                    }
                }
                config.a();
                return;
            }
            case 7: {
                androidx.lifecycle.y_2 processOwner = (androidx.lifecycle.y_2) this.target;
                o0.f_2.e(processOwner, "this$0");
                int i2 = processOwner.b;
                androidx.lifecycle.t_2 lifecycleRegistry = processOwner.f;
                // ON_PAUSE is sent only when b is 0. ON_STOP also needs a at 0 and c set, so a
                // stop is never sent before a pause has been.
                if (i2 == 0) {
                    processOwner.c = true;
                    lifecycleRegistry.d(androidx.lifecycle.l_2.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    lifecycleRegistry.d(androidx.lifecycle.l_2.ON_STOP);
                    processOwner.d = true;
                    return;
                }
                return;
            }
            case 8: {
                ShizukuBridge.runCallback((n0.a_2) this.target);
                return;
            }
            case 9: {
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        Class recreatorClass = r.b_2.a;
                        activity.recreate();
                        return;
                    }
                    Class recreatorClass = r.b_2.a;
                    // API 26 and 27 take the reflective path through f and cannot use it when f is
                    // null. Other versions below 28 call recreate() with the callbacks registered.
                    boolean z = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                    Method method = r.b_2.f;
                    if ((!z || method != null) && (r.b_2.e != null || r.b_2.d != null)) {
                        try {
                            Object obj = r.b_2.c.get(activity);
                            Object obj2 = obj == null ? null : r.b_2.b.get(activity);
                            if (obj != null && obj2 != null) {
                                Application application = activity.getApplication();
                                r.a_2 callbacks = new r.a_2(activity);
                                // The callbacks are registered before recreating. Their removal is
                                // posted in finally, so they are unregistered even if invoke
                                // throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = r.b_2.g;
                                handler.post(new O.w_2(callbacks, obj, 1));
                                try {
                                    if (z) {
                                        boolean booleanValue = Boolean.FALSE.booleanValue();
                                        method.invoke(obj2, obj, null, null, 0, booleanValue, null, null, booleanValue, booleanValue);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new O.w_2(application, callbacks, 2));
                                }
                                return;
                            }
                        } catch (Throwable th2) {
                            // falls back to a plain recreate below
                        }
                    }
                    // Any failure or missing reflective piece falls back to a plain recreate().
                    activity.recreate();
                }
                return;
            }
            default: {
                ((FontCallback) this.target).getClass();
                return;
            }
        }
    }
}
