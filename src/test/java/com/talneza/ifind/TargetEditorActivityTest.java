/*
 * Robolectric tests drive TargetEditorActivity through its view binding, then check the result
 * code, finishing state, toasts, field errors and what AppPreferences has stored. The helpers
 * chain together: open builds a ready editor, fill types into it and clicks an icon radio, and
 * save clicks save, asserts the success path and finds the stored entry by name. Icon sources
 * reach outside the activity through shadows. Picker intents are answered with receiveResult, a
 * local HttpServer serves PNG bytes, the shadow package manager installs an app with an icon, and
 * a Shizuku binder is sent in to reveal the package field. Tests read the stored count before
 * acting and compare against it.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;

import app.icon.PlaceholderDrawable;
import app.store.AppPreferences;
import app.store.TargetEntry;

import com.sun.net.httpserver.HttpServer;
import com.talneza.ifind.ui.InstalledAppPickerActivity;
import com.talneza.ifind.ui.TargetEditorActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubs.ShizukuServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TargetEditorActivityTest {
    /**
     * Search template holding the {keyword} placeholder; a URL without it fails with
     * error_keyword_missing, so this one passes that check.
     */
    private static final String URL = "https://example.org/s?q={keyword}";
    /**
     * Built on the same application the activities use, so it reads back exactly what the editor
     * saved.
     */
    private final AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());

    /**
     * A null id opens an empty editor for a new target; otherwise the id travels in the
     * "target_id" extra to load that stored entry. setup() runs the lifecycle through resume, so
     * binding is usable on return.
     */
    private TargetEditorActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetEditorActivity.class);
        return Robolectric.buildActivity(TargetEditorActivity.class, id == null ? intent : intent.putExtra("target_id", id)).setup().get();
    }

    /**
     * Clicks the radio rather than checking it, so the editor's click handling runs. Returns the
     * same activity so calls can be chained.
     */
    private static TargetEditorActivity fill(TargetEditorActivity a, String name, String url, String appUrl, String pkg, int radio) {
        a.binding.nameInput.setText(name);
        a.binding.urlInput.setText(url);
        a.binding.appUrlInput.setText(appUrl);
        a.binding.packageInput.setText(pkg);
        a.findViewById(radio).performClick();
        return a;
    }

    /**
     * Asserts the whole success path (RESULT_OK, finishing, target_saved toast) before searching.
     * The lookup matches the exact stored name, so callers pass the trimmed form, and the first
     * match in load order wins if names repeat.
     */
    private TargetEntry save(TargetEditorActivity a, String name) {
        a.binding.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.target_saved), ShadowToast.getTextOfLatestToast());
        for (TargetEntry t : store.loadTargets()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        throw new AssertionError(name + " not stored");
    }

    /**
     * The same asset bytes serve as the picked gallery file and as the HTTP response body.
     */
    private static byte[] png() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("builtin-icons/02-red-square.png")) {
            return in.readAllBytes();
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round so work posted
     * back from the download can reach the preview. On timeout it returns quietly and the caller's
     * assertion fails.
     */
    private static void waitFor(View preview) throws InterruptedException {
        for (int i = 0; i < 250 && !(((ImageView) preview).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newTargetSavesWithGeneratedIcon() {
        int count = store.loadTargets().size();
        // Padded name and a blank app URL: the stored entry must have the name "Wiki" and a null
        // appUrl, so input is trimmed and blanks become null.
        TargetEditorActivity a = fill(open(null), "  Wiki ", URL, " ", "", R.id.generated_radio);
        // The generated source shows a PlaceholderDrawable before anything is saved.
        assertTrue(a.binding.iconPreview.getDrawable() instanceof PlaceholderDrawable);
        TargetEntry t = save(a, "Wiki");
        assertEquals("generated", t.iconSource);
        assertEquals("Wiki", t.iconValue);
        assertNull(t.appUrl);
        // A new target is appended: with 3 stored, it gets position 3 and the list grows to 4.
        assertEquals(count, t.position);
        assertEquals(count + 1, store.loadTargets().size());
    }

    @Test
    public void editingKeepsPlaceAndEnabledState() {
        List<TargetEntry> targets = store.loadTargets();
        // Placed first with position 0 and the boolean flag true; after renaming, the entry must
        // still be first and still disabled, so the edit rewrites it in place.
        targets.add(0, new TargetEntry("t1", "Old", URL, null, "com.example.app", "builtin", "red-square", true, 0));
        store.saveTargets(targets);
        TargetEditorActivity a = open("t1");
        assertEquals("Old", a.binding.nameInput.getText().toString());
        assertEquals("com.example.app", a.binding.packageInput.getText().toString());
        assertTrue(a.binding.builtinRadio.isChecked());
        a.binding.nameInput.setText("New");
        TargetEntry t = save(a, "New");
        // No extra entry appears, so editing never appends.
        assertEquals(targets.size(), store.loadTargets().size());
        assertEquals("t1", store.loadTargets().get(0).id);
        assertTrue(t.disabled);
        assertEquals("red-square", t.iconValue);
    }

    @Test
    public void packageFieldShowsOnlyWhileShizukuRuns() {
        // Without a server binder the package section stays GONE; idling lets any posted
        // availability check finish first.
        TargetEditorActivity a = open(null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.binding.packageSection.getVisibility());
        // start sends the server's binder through the app's ShizukuProvider "sendBinder" call; a
        // freshly opened editor then sees it.
        ShizukuServerStandIn server = ShizukuServerStandIn.start(a);
        try {
            a = open(null);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, a.binding.packageSection.getVisibility());
        } finally {
            // stop fires every registered death recipient, so no live binder outlasts the test.
            server.stop();
        }
    }

    @Test
    public void keyboardShows240msAfterFieldGainsFocus() {
        TargetEditorActivity a = open(null);
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE));
        a.binding.urlInput.requestFocus();
        // After 200 ms the keyboard is still hidden; 40 ms more, 240 in total, shows it, pinning
        // the delay between those bounds.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(keyboard.isSoftInputVisible());
        ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
        assertTrue(keyboard.isSoftInputVisible());
    }

    @Test
    public void backClosesWithoutSaving() {
        // Valid fields followed by back must leave the stored count unchanged.
        int count = store.loadTargets().size();
        TargetEditorActivity a = fill(open(null), "Gone", URL, "", "", R.id.generated_radio);
        a.binding.backButton.performClick();
        assertTrue(a.isFinishing());
        assertEquals(count, store.loadTargets().size());
    }

    @Test
    public void eachSaveCheckShowsItsMessageAndKeepsEditorOpen() {
        // name, url, app url, package, icon url, radio, failing field (-1: toast), message
        Object[][] cases = {
            {" ", URL, "", "", "", R.id.generated_radio, 0, R.string.error_name_required},
            {"A", "", "", "", "", R.id.generated_radio, 1, R.string.error_url_required},
            {"A", "https://x.org/", "", "", "", R.id.generated_radio, 1, R.string.error_keyword_missing},
            {"A", URL, "app://x", "", "", R.id.generated_radio, 2, R.string.error_keyword_missing},
            {"A", URL, "", "1bad", "", R.id.generated_radio, 3, R.string.error_package_invalid},
            {"A", URL, "", "", "", R.id.gallery_radio, -1, R.string.icon_source_incomplete},
            {"A", URL, "", "", "", R.id.installed_radio, -1, R.string.icon_source_incomplete},
            {"A", URL, "", "", "ftp://x.org/i.png", R.id.remote_radio, 4, R.string.error_icon_url_invalid},
        };
        // Each case gets a fresh editor, so errors from one case cannot leak into the next.
        int count = store.loadTargets().size();
        for (Object[] c : cases) {
            TargetEditorActivity a = fill(open(null), (String) c[0], (String) c[1], (String) c[2], (String) c[3], (Integer) c[5]);
            a.binding.iconUrlInput.setText((String) c[4]);
            // Cleared so a toast from an earlier case cannot satisfy a -1 case.
            ShadowToast.reset();
            a.binding.saveButton.performClick();
            String message = a.getString((Integer) c[7]);
            // Indexes match the case table: 0 name, 1 url, 2 app url, 3 package, 4 icon url. The
            // ftp icon case, for example, expects the error on iconUrlInput.
            EditText[] fields = {a.binding.nameInput, a.binding.urlInput, a.binding.appUrlInput, a.binding.packageInput, a.binding.iconUrlInput};
            int field = (Integer) c[6];
            assertEquals(message, field < 0 ? ShadowToast.getTextOfLatestToast() : fields[field].getError().toString());
            // The message doubles as the failure label, naming which case kept going.
            assertFalse(message, a.isFinishing());
        }
        // No failing case may have stored anything.
        assertEquals(count, store.loadTargets().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void builtinIconPickedFromGrid() {
        // NATIVE graphics mode lets Robolectric decode and draw real pixels, which the pixel
        // checks below need.
        TargetEditorActivity a = fill(open(null), "Box", URL, "", "", R.id.builtin_radio);
        a.binding.chooseIconButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridLayout grid = findGrid(dialog.getWindow().getDecorView());
        // The chooser dialog's grid holds one tile per built-in icon asset, three here.
        assertEquals(3, grid.getChildCount());
        // SVG and PNG assets both decode; the SVG's 24-unit viewBox is drawn over the whole 256 px bitmap
        Bitmap svg = ((BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(256, svg.getWidth());
        assertEquals(0xFF1E88E5, svg.getPixel(128, 128));
        // A corner pixel of 0 means fully transparent, while the centre is opaque.
        assertEquals(0, svg.getPixel(4, 4));
        assertTrue(((ImageView) grid.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
        // Tapping a tile closes the dialog and shows that icon in the preview; its asset name
        // becomes iconValue.
        grid.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.binding.iconPreview.getDrawable() instanceof BitmapDrawable);
        TargetEntry t = save(a, "Box");
        assertEquals("builtin", t.iconSource);
        assertEquals("red-square", t.iconValue);
    }

    /**
     * Depth-first search returning the first GridLayout found. The loop tests for ViewGroup before
     * casting, so leaf views fall through to null.
     */
    private static GridLayout findGrid(View view) {
        if (view instanceof GridLayout) {
            return (GridLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridLayout grid = findGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryImageIsCopiedAndSaved() throws Exception {
        // A temporary file stands in for the gallery pick; its Uri is returned as the result data.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), png());
        TargetEditorActivity a = fill(open(null), "Pic", URL, "", "", R.id.gallery_radio);
        a.binding.chooseIconButton.performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap shown = ((BitmapDrawable) a.binding.iconPreview.getDrawable()).getBitmap();
        assertEquals(0xFFE53935, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        TargetEntry t = save(a, "Pic");
        assertEquals("gallery", t.iconSource);
        // Saving copies the image into the app's files directory and stores that path, not the
        // picked Uri.
        assertTrue(t.iconValue.startsWith(a.getFilesDir().getPath()));
        assertTrue(new File(t.iconValue).length() > 0);
        // picking another image and leaving unsaved keeps the stored target's image
        TargetEditorActivity again = open(t.id);
        again.binding.chooseIconButton.performClick();
        request = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        again.binding.backButton.performClick();
        assertTrue(new File(t.iconValue).exists());
    }

    @Test
    public void remoteIconIsDownloadedFromUrl() throws Exception {
        byte[] body = png();
        // Port 0 lets the system choose a free port, which is read back when building the URL. The
        // handler sends 200 with the exact body length and closes the exchange.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            TargetEditorActivity a = fill(open(null), "Web", URL, "", "", R.id.remote_radio);
            a.binding.iconUrlInput.setText(url);
            // For the remote source the choose button starts the download; waitFor polls until the
            // preview holds the decoded bitmap.
            a.binding.chooseIconButton.performClick();
            waitFor(a.binding.iconPreview);
            assertTrue(a.binding.iconPreview.getDrawable() instanceof BitmapDrawable);
            TargetEntry t = save(a, "Web");
            assertEquals("remote", t.iconSource);
            assertEquals(url, t.iconValue);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void installedAppPickFillsEditor() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installs the package in the shadow package manager so the editor can load its icon by
        // package name.
        pm.installPackage(info);
        Drawable icon = new ColorDrawable(Color.RED);
        pm.setApplicationIcon("com.example.notes", icon);
        TargetEditorActivity a = fill(open(null), "Notes", URL, "", "", R.id.installed_radio);
        a.binding.chooseIconButton.performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(InstalledAppPickerActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("installed_app_label", "Notes").putExtra("installed_app_package", "com.example.notes"));
        assertEquals("Notes", a.binding.installedLabelText.getText().toString());
        assertEquals(a.getString(R.string.installed_app_picked, "Notes"), ShadowToast.getTextOfLatestToast());
        // The preview must hold the exact drawable registered for the package, not a copy.
        assertSame(icon, a.binding.iconPreview.getDrawable());
        TargetEntry t = save(a, "Notes");
        assertEquals("installedApp", t.iconSource);
        // The icon value stored for an installed app is its package name.
        assertEquals("com.example.notes", t.iconValue);
    }
}
