/*
 * Robolectric tests for the installed-app picker. Seven fake packages are installed through
 * ShadowPackageManager before the activity is built, mixing user apps, system apps with and
 * without a launcher activity, an updated system app and two apps sharing a label. setUp then
 * sleeps and drains the main looper until the loading indicator is no longer visible, or 250
 * rounds of 20 ms (about five seconds) pass. The tests check which apps are listed and in what
 * order, the search filter, and the label and package returned when a row is picked.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.store.InstalledAppInfo;

import com.talneza.ifind.ui.InstalledAppPickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppPickerActivityTest {
    private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    private InstalledAppPickerActivity activity;

    /**
     * A launcher app gets an activity named "<pkg>.Main" with a MAIN/LAUNCHER filter; flags mark
     * system or updated-system apps.
     */
    private void install(String pkg, String label, int flags, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    @Before
    public void setUp() throws Exception {
        install("com.z.zeta", "Zeta", 0, false);
        install("com.a.alpha", "alpha", 0, false);
        install("com.b.same", "Same", 0, false);
        install("com.a.same", "Same", 0, false);
        // A system app with no launcher activity and no update flag; it is expected to be left
        // out.
        install("com.sys.hidden", "Hidden", ApplicationInfo.FLAG_SYSTEM, false);
        install("com.sys.camera", "Camera", ApplicationInfo.FLAG_SYSTEM, true);
        install("com.sys.updated", "Maps", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, false);
        activity = Robolectric.buildActivity(InstalledAppPickerActivity.class).setup().get();
        for (int i = 0; i < 250 && activity.binding.loadingIndicator.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private List<String> shown() {
        List<String> packages = new ArrayList<>();
        for (Object app : activity.adapter.items) {
            packages.add(((InstalledAppInfo) app).packageName);
        }
        return packages;
    }

    @Test
    public void listsLaunchableAppsByLabelAndFilters() {
        assertEquals(View.GONE, activity.binding.loadingIndicator.getVisibility());
        // The order is by label ignoring case (alpha, Camera, Maps, Same, Same, Zeta), and the two
        // "Same" apps are ordered by package name.
        assertEquals(List.of("com.a.alpha", "com.sys.camera", "com.sys.updated", "com.a.same", "com.b.same", "com.z.zeta"), shown());
        // "SAME" matches the label regardless of case, "com.z" matches by package, and text that
        // matches nothing empties the list.
        activity.binding.searchInput.setText("SAME");
        assertEquals(List.of("com.a.same", "com.b.same"), shown());
        activity.binding.searchInput.setText("com.z");
        assertEquals(List.of("com.z.zeta"), shown());
        activity.binding.searchInput.setText("nothing like it");
        assertTrue(shown().isEmpty());
    }

    @Test
    public void pickReturnsLabelAndPackage() {
        RecyclerView list = activity.binding.appList;
        // The layout gives position 0, com.a.alpha, a bound view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("alpha", result.getStringExtra("installed_app_label"));
        assertEquals("com.a.alpha", result.getStringExtra("installed_app_package"));
        assertTrue(activity.isFinishing());
    }
}
