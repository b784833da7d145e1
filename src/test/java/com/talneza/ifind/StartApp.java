package com.talneza.ifind;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a launcher would, with Robolectric as the host: the launcher activity named
 * in the manifest is created and shown, its texts are printed and a picture of it is written to
 * target/start.png.
 */
public final class StartApp {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Host.class).wasSuccessful() ? 0 : 1);
    }

    /** Finds the activity that answers MAIN / LAUNCHER in the app's manifest. */
    static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Host {
        @Test
        public void start() throws Exception {
            // The Shizuku server stand-in from stubs/ takes the place of the device's server.
            stubs.ShizukuServerStandIn.start(org.robolectric.RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(launcherActivity()).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Picture: " + out.getAbsolutePath());
        }
    }
}
