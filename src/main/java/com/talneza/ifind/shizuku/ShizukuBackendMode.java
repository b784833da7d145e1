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
    private static final h0.a_2 $ENTRIES = s.u(values());

    public static h0.a_2 getEntries() {
        return $ENTRIES;
    }
}
