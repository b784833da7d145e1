package com.talneza.ifind.shizuku;

/** The answer to a Shizuku permission request. */
public final class ShizukuPermissionResult {
    private final boolean granted;

    public ShizukuPermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean getGranted() {
        return granted;
    }
}
