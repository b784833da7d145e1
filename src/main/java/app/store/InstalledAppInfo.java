/*
 * Pairs an app's package name with its display label as a value object whose equality covers both
 * fields.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledAppInfo {
    public final String packageName;

    public final String label;

    public InstalledAppInfo(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledAppInfo)) {
            return false;
        }
        InstalledAppInfo other = (InstalledAppInfo) obj;
        String str = other.packageName;
        if (!Intrinsics.areEqual(this.packageName, str)) {
            return false;
        }
        String str2 = other.label;
        return Intrinsics.areEqual(this.label, str2);
    }

    public final int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; for example, two
        // entries differing only in label are unequal and usually hash differently.
        return this.label.hashCode() + (this.packageName.hashCode() * 31);
    }

    public final String toString() {
        return "InstalledAppInfo(packageName=" + this.packageName + ", label=" + this.label + ")";
    }
}
