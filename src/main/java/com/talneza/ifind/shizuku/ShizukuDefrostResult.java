package com.talneza.ifind.shizuku;

/** The outcome of enabling a disabled package; message is the command's output or error. */
public final class ShizukuDefrostResult {
    private final boolean success;
    private final String message;

    public ShizukuDefrostResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
