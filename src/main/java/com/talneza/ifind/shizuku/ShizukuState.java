package com.talneza.ifind.shizuku;

import androidx.emoji2.text.s;

public enum ShizukuState {
    NOT_INSTALLED,
    SERVICE_NOT_RUNNING,
    PERMISSION_REQUIRED,
    READY;

    /**
     * Built once from values(), so getEntries always returns this same instance.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = s.u(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
