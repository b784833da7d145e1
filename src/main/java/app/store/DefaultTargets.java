/*
 * Builds a fresh list of eight web-search targets from a fixed table of id, display name and URL
 * template, each enabled, with no app URL or package.
 */
package app.store;

import java.util.ArrayList;

/** The targets of a new install and of "reset to defaults": web searches with {keyword}. */
public final class DefaultTargets {
    public static final DefaultTargets INSTANCE = new DefaultTargets();

    private static final String[][] DEFAULTS = {
        {"google", "Google", "https://www.google.com/search?q={keyword}"},
        {"bing", "Bing", "https://www.bing.com/search?q={keyword}"},
        {"baidu", "百度", "https://www.baidu.com/s?wd={keyword}"},
        {"duckduckgo", "DuckDuckGo", "https://duckduckgo.com/?q={keyword}"},
        {"wikipedia", "Wikipedia", "https://en.wikipedia.org/w/index.php?search={keyword}"},
        {"youtube", "YouTube", "https://www.youtube.com/results?search_query={keyword}"},
        {"bilibili", "哔哩哔哩", "https://search.bilibili.com/all?keyword={keyword}"},
        {"github", "GitHub", "https://github.com/search?q={keyword}"},
    };

    public ArrayList<TargetEntry> create() {
        ArrayList<TargetEntry> targets = new ArrayList<>();
        for (String[] d : DEFAULTS) {
            targets.add(new TargetEntry(d[0], d[1], d[2], null, null, "generated",
                    d[1].substring(0, 1), false, targets.size()));
        }
        return targets;
    }
}
