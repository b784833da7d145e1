package app.icon;

import app.history.ResultExtractor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Indexes the files under assets/builtin-icons. A leading number ("01-name.svg") is the sort order
 * and the rest of the name without its extension is the icon value.
 */
public final class BuiltinIconIndex {
    public static final BuiltinIconIndex INSTANCE = new BuiltinIconIndex();
    private static final Pattern NAME = Pattern.compile("(\\d+)?[-_ ]*(.*)\\.[^.]*");

    public static boolean isIconFile(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".webp") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".svg");
    }

    /** Icon files only, one per file name (ResultExtractor 1), in AssetComparator 0 order. */
    public final List<BuiltinIconAsset> indexAssets(List<?> names) {
        Map<Object, BuiltinIconAsset> byName = new LinkedHashMap<>();
        ResultExtractor fileName = new ResultExtractor(1);
        for (Object item : names) {
            String name = (String) item;
            if (!isIconFile(name)) {
                continue;
            }
            Matcher m = NAME.matcher(name);
            m.matches();
            String value = m.group(2).isEmpty() ? name.substring(0, name.lastIndexOf('.')) : m.group(2);
            BuiltinIconAsset asset = new BuiltinIconAsset(name, value, m.group(1) == null ? null : new BigInteger(m.group(1)));
            byName.putIfAbsent(fileName.invoke(asset), asset);
        }
        List<BuiltinIconAsset> icons = new ArrayList<>(byName.values());
        Collections.sort(icons, new AssetComparator(0));
        return icons;
    }
}
