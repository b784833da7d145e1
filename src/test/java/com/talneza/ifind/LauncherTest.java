/*
 * Checks that the activity the manifest resolves for MAIN/LAUNCHER, found through
 * StartApp.launcherActivity, is MainActivity, and that building it through setup() leaves it
 * running instead of finishing at once.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.talneza.ifind.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void manifestLauncherStartsTheMainScreen() throws Exception {
        Class<? extends Activity> launcher = StartApp.launcherActivity();
        assertEquals(MainActivity.class, launcher);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        assertFalse(activity.isFinishing());
    }
}
