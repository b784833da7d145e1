/*
 * Compares two InstalledAppInfo values by label with the supplied Collator, breaks ties by
 * packageName, and returns the int result boxed, as a Kotlin two-argument function.
 */
package app.history;

import app.store.InstalledAppInfo;

import java.text.Collator;

import kotlin.jvm.functions.Function2;

public final class AppItemComparator implements Function2 {
    public final Collator collator;

    public AppItemComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstalledAppInfo a = (InstalledAppInfo) obj;
        InstalledAppInfo b = (InstalledAppInfo) obj2;
        Collator collator = this.collator;
        String str = a.label;
        int compare = collator.compare(str, b.label);
        // Labels that collate equal fall back to plain String order of packageName, so the order
        // is total and repeatable.
        if (compare == 0) {
            return Integer.valueOf(a.packageName.compareTo(b.packageName));
        }
        return Integer.valueOf(compare);
    }
}
