package com.talneza.ifind.shizuku;

import androidx.emoji2.text.s;

public enum ShizukuBackendMode {
    UNAVAILABLE,
    ROOT,
    ADB,
    UNKNOWN;

    /**
     * Built once from values(), so getEntries always returns this same instance.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = s.u(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
