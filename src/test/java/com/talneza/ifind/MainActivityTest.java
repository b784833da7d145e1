/*
 * Drives MainActivity under Robolectric. Each test may seed targets and preferences through an
 * AppPreferences store on the same application context, then starts the activity, taps grid cards
 * or buttons, and checks the started intents, toasts, view state and what the store holds
 * afterwards. Because the store and the activity read the same preferences, values written before
 * start() decide what the grid shows. Cards are found by adapter position, so the helpers only
 * reach cards that are laid out.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.TargetDragCallback;
import app.store.AppPreferences;
import app.store.TargetEntry;

import com.talneza.ifind.ui.HistoryActivity;
import com.talneza.ifind.ui.MainActivity;
import com.talneza.ifind.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shares the application's preferences with the activity, so writes made here are seen on the
     * next start and the activity's own writes can be read back.
     */
    private final AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());

    /**
     * Drains the main looper after setup() so posted work such as laying out the grid is done
     * before any card is looked up.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View card(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws for such a position.
        return activity.binding.targetGrid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(MainActivity activity, int position) {
        return ((TextView) card(activity, position).findViewById(R.id.target_label)).getText().toString();
    }

    @Test
    public void typedKeywordOpensEachTappedTarget() {
        MainActivity activity = start();
        // Confirms the default order puts Google first before the test relies on positions 0 and
        // 1.
        assertEquals("Google", label(activity, 0));
        activity.binding.searchInput.setText("red panda");
        card(activity, 0).performClick();
        // The space in the keyword is sent as %20 in the started URL.
        assertEquals("https://www.google.com/search?q=red%20panda", shadowOf(activity).getNextStartedActivity().getDataString());
        card(activity, 1).performClick();
        Intent bing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bing.getAction());
        assertEquals("https://www.bing.com/search?q=red%20panda", bing.getDataString());
        // Each tap adds a history entry; the second tap is found at index 1, so history is read
        // back oldest first.
        assertEquals("bing", store.loadHistory().get(1).targetId);
    }

    @Test
    public void searchBoxClearButtonAndKeyboardAction() {
        MainActivity activity = start();
        // With an empty search box the tap starts nothing and only shows the keyword_required
        // toast.
        card(activity, 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.keyword_required), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.clearButton.getVisibility());
        activity.binding.searchInput.setText("x");
        assertEquals(View.VISIBLE, activity.binding.clearButton.getVisibility());
        activity.binding.clearButton.performClick();
        assertEquals("", activity.binding.searchInput.getText().toString());
        assertEquals(View.GONE, activity.binding.clearButton.getVisibility());
        // The keyboard search action runs no search; it only shows the search_coming_soon toast.
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.search_coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsDecideColumnsLabelsHiddenTargetsAndHistory() {
        ArrayList<TargetEntry> targets = store.loadTargets();
        // As StoreTest shows, copy with this mask sets disabled and keeps the other fields, so
        // target 0 is hidden from the grid.
        targets.set(0, TargetEntry.copy(targets.get(0), null, null, true, 0, 383));
        store.saveTargets(targets);
        // Writes the keys the activity reads on start: five columns, no labels, no history.
        store.prefs.edit().putInt("home_column_count", 5).putBoolean("show_target_labels", false)
                .putBoolean("record_history", false).apply();
        MainActivity activity = start();
        assertEquals(5, ((GridLayoutManager) activity.binding.targetGrid.getLayoutManager()).getSpanCount());
        // One target is hidden, so the grid has one card fewer and card 0 is the stored target 1.
        assertEquals(targets.size() - 1, activity.adapter.getItemCount());
        assertEquals(View.GONE, card(activity, 0).findViewById(R.id.target_label).getVisibility());
        View cardView = card(activity, 0);
        View icon = cardView.findViewById(R.id.target_icon);
        assertEquals(icon.getWidth(), icon.getHeight());
        // The icon must be square and fit within the card's inner width, which is its width minus
        // left and right padding.
        assertTrue(icon.getWidth() > 0 && icon.getWidth() <= cardView.getWidth() - cardView.getPaddingLeft() - cardView.getPaddingRight());
        activity.binding.searchInput.setText("k");
        card(activity, 0).performClick();
        // The {keyword} placeholder is replaced by the typed text; "k" needs no encoding, so a
        // plain replace gives the expected URL.
        assertEquals(targets.get(1).url.replace("{keyword}", "k"), shadowOf(activity).getNextStartedActivity().getDataString());
        // With record_history false the tap leaves the history empty.
        assertTrue(store.loadHistory().isEmpty());
    }

    @Test
    public void installedAppOpensItsAppUrlElseTheWebUrl() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.shop";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        // Only com.example.shop is registered with the package manager; com.example.gone is never
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ArrayList<TargetEntry> targets = new ArrayList<>();
        targets.add(new TargetEntry("shop", "Shop", "https://shop.example/?q={keyword}", "shop://find?q={keyword}",
                "com.example.shop", "generated", "S", false, 0));
        targets.add(new TargetEntry("gone", "Gone", "https://gone.example/?q={keyword}", "gone://q={keyword}",
                "com.example.gone", "generated", "G", false, 1));
        store.saveTargets(targets);
        MainActivity activity = start();
        activity.binding.searchInput.setText("tea");
        card(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // For the installed package the app URL is used and the intent is limited to that package.
        assertEquals("shop://find?q=tea", intent.getDataString());
        assertEquals("com.example.shop", intent.getPackage());
        card(activity, 1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // For the missing package the web URL is used and no package is set.
        assertEquals("https://gone.example/?q=tea", intent.getDataString());
        assertNull(intent.getPackage());
    }

    @Test
    public void draggedOrderSurvivesRestartAndHiddenTargetsKeepTheirPlace() {
        ArrayList<TargetEntry> targets = store.loadTargets();
        // Hides target 1, so the grid shows targets 0, 2, 3 and so on, while the stored list keeps
        // target 1 at index 1.
        targets.set(1, TargetEntry.copy(targets.get(1), null, null, true, 0, 383));
        store.saveTargets(targets);
        MainActivity activity = start();
        RecyclerView grid = activity.binding.targetGrid;
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        TargetDragCallback callback = new TargetDragCallback(activity);
        // Drags card 0 (target 0) onto card 1 (target 2); clearView then writes the new order to
        // the store.
        callback.onMove(grid, first, grid.findViewHolderForAdapterPosition(1));
        callback.clearView(grid, first);
        MainActivity again = start();
        assertEquals(targets.get(2).name, label(again, 0));
        assertEquals(targets.get(0).name, label(again, 1));
        // Grid shows target 2 then target 0, and the stored list is 2, 1, 0, 3..., so the hidden
        // target keeps index 1.
        assertEquals(targets.get(1).id, store.loadTargets().get(1).id);
        // a card dragged one row down lands there and the cards between move up by one
        RecyclerView.ViewHolder top = again.binding.targetGrid.findViewHolderForAdapterPosition(0);
        callback = new TargetDragCallback(again);
        // Grid is now 2, 0, 3, 4, 5; moving card 0 to position 4 gives 0, 3, 4, 5, 2, which the
        // next asserts check at positions 0 and 4.
        callback.onMove(again.binding.targetGrid, top, again.binding.targetGrid.findViewHolderForAdapterPosition(4));
        callback.clearView(again.binding.targetGrid, top);
        MainActivity third = start();
        assertEquals(targets.get(0).name, label(third, 0));
        assertEquals(targets.get(2).name, label(third, 4));
    }

    @Test
    public void historyChoiceRunsThatSearchAndButtonsOpenScreens() {
        MainActivity activity = start();
        activity.binding.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.historyButton.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // Delivers the history screen's result as if a row were chosen, with keyword and target_id
        // extras.
        shadowOf(activity).receiveResult(history, Activity.RESULT_OK,
                new Intent().putExtra("keyword", "owl").putExtra("target_id", "bing"));
        assertEquals("owl", activity.binding.searchInput.getText().toString());
        // The result fills the search box and runs that search on the named target at once.
        assertEquals("https://www.bing.com/search?q=owl", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
