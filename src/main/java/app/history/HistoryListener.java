package app.history;

/** Searches a keyword from the history list with the target of the given id. */
public interface HistoryListener {
    void onSearch(String keyword, String targetId);
}
