/*
 * Defers one ShizukuBridge call as a Kotlin Function0. invoke() either hands the stored Function1
 * and bridge to invokeCallback, or publishes the stored ShizukuStatus through publishStatus. Each
 * constructor fixes the kind that matches the argument type it stores.
 */
package com.talneza.ifind.shizuku;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShizukuBridgeSupplier implements Function0 {
    // Selects which bridge call invoke() performs
    public final int kind;
    public final ShizukuBridge bridge;
    public final Object argument;

    /**
     * Kind 1 routes invoke() to the default branch, whose cast to ShizukuStatus matches the status
     * stored here.
     */
    public ShizukuBridgeSupplier(ShizukuBridge shizukuBridge, ShizukuStatus shizukuStatus) {
        this.kind = 1;
        this.bridge = shizukuBridge;
        this.argument = shizukuStatus;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ShizukuBridge.invokeCallback((Function1) this.argument, this.bridge);
            default:
                return ShizukuBridge.publishStatus(this.bridge, (ShizukuStatus) this.argument);
        }
    }

    /**
     * Kind 0 stores the Function1 as argument, matching the cast in case 0.
     */
    public ShizukuBridgeSupplier(Function1 function, ShizukuBridge shizukuBridge) {
        this.kind = 0;
        this.argument = function;
        this.bridge = shizukuBridge;
    }
}
