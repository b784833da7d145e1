/*
 * Lists four Shizuku backend modes and exposes them as a Kotlin EnumEntries list cached in
 * ENTRIES.
 */
package com.talneza.ifind.shizuku;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShizukuBackendMode {
    UNAVAILABLE,
    ROOT,
    ADB,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
