/*
 * Robolectric tests for the history screen. setUp stores three searches before building the
 * activity so it shows them: "cats" on google and "dogs" on bing near the current time, and "old"
 * three days earlier. idle drains the main looper and then lays out the list at a fixed size so
 * row can get bound view holders. The tests cover day grouping, collapsing, returning a picked
 * search as a result, re-searching with another target through a dialog, and clearing.
 */
package com.talneza.ifind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.store.AppPreferences;
import app.store.SearchHistory;

import com.talneza.ifind.ui.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private final AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());
    private HistoryActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        long now = System.currentTimeMillis();
        // 3 × 86,400,000 ms is three days, which puts "old" in a different day group from the
        // other two.
        store.addHistory(new SearchHistory("h0", "old", "google", "Google", now - 3 * 86400000L));
        store.addHistory(new SearchHistory("h1", "cats", "google", "Google", now - 1000));
        store.addHistory(new SearchHistory("h2", "dogs", "bing", "Bing", now));
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.history_list);
        idle();
    }

    private void idle() {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 2000);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth-first for a Button with exactly this text and returns the first one found, or
     * null.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && button((ViewGroup) child, text) != null) {
                return button((ViewGroup) child, text);
            }
        }
        return null;
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void todayListsNewestFirstAndCollapses() {
        // Five items: the today header (count 2), dogs, cats, the older day's header and old.
        // Collapsing today leaves its header plus the older header and row, which is three items.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.day_search_count, 2), ((TextView) row(0).findViewById(R.id.day_count)).getText().toString());
        assertTrue(((TextView) row(0).findViewById(R.id.day_date)).getText().toString().startsWith("Today"));
        assertEquals("dogs", ((TextView) row(1).findViewById(R.id.history_keyword)).getText().toString());
        row(0).performClick();
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        row(0).performClick();
        idle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void rowClickReturnsItsSearch() {
        // Position 2 is cats, since today's rows are ordered newest first: dogs, then cats.
        row(2).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("cats", result.getStringExtra("keyword"));
        assertEquals("google", result.getStringExtra("target_id"));
    }

    @Test
    public void rowActionSearchesWithAnotherTarget() {
        row(2).findViewById(R.id.history_item_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog lists targets by name; choosing Bing returns the same keyword with the bing
        // id.
        button((ViewGroup) dialog.getWindow().getDecorView(), "Bing").performClick();
        assertTrue(activity.isFinishing());
        assertEquals("cats", shadowOf(activity).getResultIntent().getStringExtra("keyword"));
        assertEquals("bing", shadowOf(activity).getResultIntent().getStringExtra("target_id"));
    }

    @Test
    public void clearDayThenClearAllStayEmpty() {
        row(0).findViewById(R.id.day_action).performClick();
        confirm();
        // After clearing today, only the older header and its row remain, and the stored history
        // starts with "old".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("old", store.loadHistory().get(0).keyword);
        activity.findViewById(R.id.history_clear_all).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getItemCount());
        Dialog last = ShadowDialog.getLatestDialog();
        // With nothing left, clear all opens no new dialog, so the latest dialog is still the
        // earlier one. A fresh AppPreferences then confirms the empty history was saved.
        activity.findViewById(R.id.history_clear_all).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertTrue(new AppPreferences(activity).loadHistory().isEmpty());
    }
}
