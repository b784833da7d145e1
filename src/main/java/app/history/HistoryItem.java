/*
 * Immutable value for one history search; it carries both the target's id and its name, plus
 * searchedAt as a long time value.
 */
package app.history;

/** One stored search as the history list shows it. */
public final class HistoryItem {
    public final String historyId;
    public final String keyword;
    public final String targetId;
    public final String targetName;
    public final long searchedAt;

    public HistoryItem(String historyId, String keyword, String targetId, String targetName, long searchedAt) {
        this.historyId = historyId;
        this.keyword = keyword;
        this.targetId = targetId;
        this.targetName = targetName;
        this.searchedAt = searchedAt;
    }
}
