/*
 * Orders two kinds of element, chosen by variant. Variant 0 sorts BuiltinIconAsset values by
 * sortOrder, then by iconValue, then by fileName, with both string keys ignoring case. Any other
 * variant sorts byte arrays by length first and then by the first differing byte.
 */
package app.icon;

import java.math.BigInteger;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class AssetComparator implements Comparator {
    /**
     * Picks the comparison mode: 0 casts both elements to BuiltinIconAsset and any other value
     * casts them to byte[], so mixing element types throws ClassCastException.
     */
    public final int variant;

    public AssetComparator(int variant) {
        this.variant = variant;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            case 0: {
                BuiltinIconAsset first = (BuiltinIconAsset) left;
                BuiltinIconAsset second = (BuiltinIconAsset) right;
                BigInteger order = first.sortOrder;
                BigInteger otherOrder;
                int result;
                // Assets with a sort order come before those without one
                if (order != null && (otherOrder = second.sortOrder) != null) {
                    result = order.compareTo(otherOrder);
                } else if (order != null) {
                    // Example: sortOrder 5 against null gives -1, so the ordered asset comes
                    // first; when both are null the result is 0 and the string keys decide.
                    result = -1;
                } else if (second.sortOrder != null) {
                    result = 1;
                } else {
                    result = 0;
                }
                if (result != 0) {
                    return result;
                }
                String value = first.iconValue;
                String otherValue = second.iconValue;
                Intrinsics.checkNotNullParameter(value, "<this>");
                Intrinsics.checkNotNullParameter(otherValue, "other");
                // Ignores case, so "Mail" and "mail" tie and fileName breaks the tie.
                int byValue = value.compareToIgnoreCase(otherValue);
                if (byValue != 0) {
                    return byValue;
                }
                String name = first.fileName;
                Intrinsics.checkNotNullParameter(name, "<this>");
                String otherName = second.fileName;
                Intrinsics.checkNotNullParameter(otherName, "other");
                return name.compareToIgnoreCase(otherName);
            }
            default: {
                byte[] first = (byte[]) left;
                byte[] second = (byte[]) right;
                // Different lengths are settled by length alone, so {9} comes before {1,2,3} with
                // a result of 1-3 = -2.
                if (first.length == second.length) {
                    for (int i = 0; i < first.length; i++) {
                        byte a = first[i];
                        byte b = second[i];
                        if (a != b) {
                            // Bytes are signed, so -1 sorts before 0; for example {1,2} against
                            // {1,5} returns 2-5 = -3.
                            return a - b;
                        }
                    }
                    return 0;
                }
                return first.length - second.length;
            }
        }
    }
}
