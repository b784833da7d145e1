package com.talneza.ifind.shizuku;

/** What the bridge knows about Shizuku: its state, whether its service answers, and how it runs. */
public final class ShizukuStatus {
    private final ShizukuState state;
    private final boolean serviceRunning;
    private final ShizukuBackendMode backendMode;

    public ShizukuStatus(ShizukuState state, boolean serviceRunning, ShizukuBackendMode backendMode) {
        this.state = state;
        this.serviceRunning = serviceRunning;
        this.backendMode = backendMode;
    }

    public ShizukuState getState() {
        return state;
    }

    public boolean getServiceRunning() {
        return serviceRunning;
    }

    public ShizukuBackendMode getBackendMode() {
        return backendMode;
    }
}
