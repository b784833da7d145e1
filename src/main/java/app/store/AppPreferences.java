/*
 * Stores targets and search history as JSON array strings under two keys of a private
 * SharedPreferences file. Loads parse the whole array; saves rebuild it from the list and write it
 * with apply, so each save replaces the previous list.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's settings, targets and search history, kept in one SharedPreferences file. */
public final class AppPreferences {
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("ifind", Context.MODE_PRIVATE);
    }

    /** Before any save (a new install) the list is the defaults. */
    public ArrayList<TargetEntry> loadTargets() {
        String json = prefs.getString("targets_json", null);
        if (json == null) {
            return DefaultTargets.INSTANCE.create();
        }
        ArrayList<TargetEntry> targets = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Missing appUrl or packageName become null, a missing disabled flag false, and a
                // missing position the entry's index; a missing required key throws JSONException.
                targets.add(new TargetEntry(o.getString("id"), o.getString("name"), o.getString("url"),
                        o.optString("appUrl", null), o.optString("packageName", null), o.getString("iconSource"),
                        o.getString("iconValue"), o.optBoolean("disabled"), o.optInt("position", i)));
            }
        } catch (JSONException e) {
            // Any malformed array or entry discards everything read so far and returns the
            // defaults, never a partial list.
            return DefaultTargets.INSTANCE.create();
        }
        return targets;
    }

    public void saveTargets(List<TargetEntry> targets) {
        JSONArray array = new JSONArray();
        try {
            for (TargetEntry t : targets) {
                // JSONObject.put with a null value removes the key, so null appUrl or packageName
                // are omitted and read back as null.
                array.put(new JSONObject().put("id", t.id).put("name", t.name).put("url", t.url)
                        .put("appUrl", t.appUrl).put("packageName", t.packageName).put("iconSource", t.iconSource)
                        .put("iconValue", t.iconValue).put("disabled", t.disabled).put("position", t.position));
            }
        } catch (JSONException e) {
            // put throws only for non-finite doubles or a null key, which these fields cannot
            // produce; the wrap satisfies the checked exception.
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("targets_json", array.toString()).apply();
    }

    public List<SearchHistory> loadHistory() {
        ArrayList<SearchHistory> history = new ArrayList<>();
        try {
            // With nothing stored, "[]" yields an empty list; a parse failure also returns an
            // empty list, dropping every stored entry.
            JSONArray array = new JSONArray(prefs.getString("search_history_json", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                history.add(new SearchHistory(o.getString("id"), o.getString("keyword"), o.getString("targetId"),
                        o.getString("targetName"), o.getLong("searchedAt")));
            }
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        return history;
    }

    public void saveHistory(List<SearchHistory> history) {
        JSONArray array = new JSONArray();
        try {
            for (SearchHistory h : history) {
                array.put(new JSONObject().put("id", h.id).put("keyword", h.keyword).put("targetId", h.targetId)
                        .put("targetName", h.targetName).put("searchedAt", h.searchedAt));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("search_history_json", array.toString()).apply();
    }

    /**
     * The load-add-save runs under this instance's monitor; saveHistory called directly is not
     * locked.
     */
    public synchronized void addHistory(SearchHistory entry) {
        List<SearchHistory> history = loadHistory();
        history.add(entry);
        saveHistory(history);
    }

    /** Removes an image file the editor copied for a gallery icon. */
    public void deleteGalleryImage(String path) {
        if (path != null) {
            // The boolean result of delete is ignored, so a missing file or failed delete passes
            // silently.
            new File(path).delete();
        }
    }
}
