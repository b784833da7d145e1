/*
 * Describes one builtin icon as its asset file name, the icon value it answers to, and an optional
 * numeric sort order. AssetComparator's variant 0 sorts these, and IconLoader matches requested
 * icon values first against fileName and then against iconValue.
 */
package app.icon;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one builtin icon asset. The file name and icon value are passed to Intrinsics.checkNotNullParameter on
 * construction, while sortOrder may be null and equality covers all three fields.
 */
public final class BuiltinIconAsset {
    public final String fileName;
    public final String iconValue;
    public final BigInteger sortOrder;

    public BuiltinIconAsset(String fileName, String iconValue, BigInteger sortOrder) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(iconValue, "iconValue");
        this.fileName = fileName;
        this.iconValue = iconValue;
        this.sortOrder = sortOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltinIconAsset)) {
            return false;
        }
        BuiltinIconAsset builtinIconAsset = (BuiltinIconAsset) obj;
        if (!Intrinsics.areEqual(this.fileName, builtinIconAsset.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconValue, builtinIconAsset.iconValue)) {
            return false;
        }
        // Intrinsics.areEqual accepts null, so two assets that both lack a sort order still count
        // as equal.
        return Intrinsics.areEqual(this.sortOrder, builtinIconAsset.sortOrder);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, ((fileName*31)+iconValue)*31 + sortOrder hash. A
        // null sortOrder adds 0, which keeps it consistent with equals treating two null orders as
        // equal.
        int hash = (this.fileName.hashCode() * 31 + this.iconValue.hashCode()) * 31;
        BigInteger bigInteger = this.sortOrder;
        return hash + (bigInteger == null ? 0 : bigInteger.hashCode());
    }

    @Override
    public final String toString() {
        return "BuiltinIconAsset(fileName=" + this.fileName + ", iconValue=" + this.iconValue + ", sortOrder=" + this.sortOrder + ")";
    }
}
