package app.store;

/**
 * One search target. disabled is the flag the settings switch sets; position is its place in the
 * list.
 */
public final class TargetEntry {
    public final String id;
    public final String name;
    public final String url;
    public final String appUrl;
    public final String packageName;
    public final String iconSource;
    public final String iconValue;
    public final boolean disabled;
    public final int position;

    public TargetEntry(String id, String name, String url, String appUrl, String packageName, String iconSource,
            String iconValue, boolean disabled, int position) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.appUrl = appUrl;
        this.packageName = packageName;
        this.iconSource = iconSource;
        this.iconValue = iconValue;
        this.disabled = disabled;
        this.position = position;
    }

    /** A set mask bit keeps the entry's own value: 1 id, 2 name, 128 disabled, 256 position. */
    public static TargetEntry copy(TargetEntry e, String id, String name, boolean disabled, int position, int mask) {
        return new TargetEntry((mask & 1) != 0 ? e.id : id, (mask & 2) != 0 ? e.name : name, e.url, e.appUrl,
                e.packageName, e.iconSource, e.iconValue, (mask & 128) != 0 ? e.disabled : disabled,
                (mask & 256) != 0 ? e.position : position);
    }
}
