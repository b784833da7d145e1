/*
 * Runs one process-reading handler as a Callable. call() forwards the stored service and process
 * to ShizukuCommandService.readProcessOutput for kind 0, or to readProcessError for any other
 * kind, and returns the result. An IOException from either method propagates out of call().
 */
package com.talneza.ifind.shizuku;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ShizukuProcessCallable implements Callable {
    // Selects which process handler call() runs
    public final int kind;
    public final ShizukuCommandService service;
    public final Process process;

    public ShizukuProcessCallable(ShizukuCommandService shizukuCommandService, Process process, int kind) {
        this.kind = kind;
        this.service = shizukuCommandService;
        this.process = process;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return ShizukuCommandService.readProcessOutput(this.service, this.process);
            default:
                return ShizukuCommandService.readProcessError(this.service, this.process);
        }
    }
}
