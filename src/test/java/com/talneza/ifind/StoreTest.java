/*
 * Checks AppPreferences persistence. Each read goes through a new AppPreferences on the same
 * context, so values come back from the stored preferences rather than from one object's memory.
 * Covers the default targets, a full target round trip, the masks of TargetEntry.copy, and history
 * order, escaping and a missing key.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.store.AppPreferences;
import app.store.DefaultTargets;
import app.store.SearchHistory;
import app.store.TargetEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newInstallReadsDefaultsAndSavedTargetsComeBack() {
        ArrayList<TargetEntry> targets = new AppPreferences(context).loadTargets();
        // With nothing saved, loadTargets gives the defaults, each an https URL holding {keyword}.
        assertEquals(DefaultTargets.INSTANCE.create().size(), targets.size());
        for (TargetEntry t : targets) {
            assertTrue(t.url, t.url.startsWith("https://") && t.url.contains("{keyword}"));
        }
        TargetEntry app = new TargetEntry("t1", "Shop", "https://s.example/?q={keyword}", "shop://s?q={keyword}",
                "com.example.shop", "gallery", "/data/x.png", true, 0);
        // Added at the front so index 0 after reload is the new entry, whose optional fields must
        // all come back.
        targets.add(0, app);
        new AppPreferences(context).saveTargets(targets);
        TargetEntry back = new AppPreferences(context).loadTargets().get(0);
        assertEquals("shop://s?q={keyword}", back.appUrl);
        assertEquals("com.example.shop", back.packageName);
        assertEquals("/data/x.png", back.iconValue);
        assertTrue(back.disabled);
        assertEquals(targets.size(), new AppPreferences(context).loadTargets().size());
    }

    @Test
    public void copyMasksReplaceOnlyTheirField() {
        TargetEntry e = new TargetEntry("a", "A", "u", null, null, "generated", "A", false, 3);
        // With mask 383 the disabled argument is applied while id and position 3 stay; with mask
        // 255 position 9 is applied but disabled false is not, so true remains.
        TargetEntry toggled = TargetEntry.copy(e, null, null, true, 0, 383);
        assertTrue(toggled.disabled);
        assertEquals(3, toggled.position);
        assertEquals("a", toggled.id);
        TargetEntry moved = TargetEntry.copy(toggled, null, null, false, 9, 255);
        assertTrue(moved.disabled);
        assertEquals(9, moved.position);
        assertEquals("A", moved.name);
    }

    @Test
    public void historyIsReadBackInOrder() {
        AppPreferences store = new AppPreferences(context);
        store.addHistory(new SearchHistory("h1", "cats", "google", "Google", 1000L));
        // A keyword with & and quotes must come back unchanged.
        store.addHistory(new SearchHistory("h2", "dogs & \"more\"", "bing", "Bing", 2000L));
        List<SearchHistory> back = new AppPreferences(context).loadHistory();
        assertEquals(2, back.size());
        // The second added entry is at index 1, and equality compares the whole record.
        assertEquals(new SearchHistory("h2", "dogs & \"more\"", "bing", "Bing", 2000L), back.get(1));
        // Once search_history_json is removed, loadHistory gives an empty list.
        store.prefs.edit().remove("search_history_json").apply();
        assertTrue(store.loadHistory().isEmpty());
    }
}
