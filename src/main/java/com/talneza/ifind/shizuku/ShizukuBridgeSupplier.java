package com.talneza.ifind.shizuku;

import n0.l_2;

public final class ShizukuBridgeSupplier implements n0.a_2 {
    // Selects which bridge call b() performs
    public final int kind;
    public final ShizukuBridge bridge;
    public final Object argument;

    /**
     * This constructor fixes kind at 1, which publishes the given status.
     */
    public ShizukuBridgeSupplier(ShizukuBridge shizukuBridge, ShizukuStatus shizukuStatus) {
        this.kind = 1;
        this.bridge = shizukuBridge;
        this.argument = shizukuStatus;
    }

    @Override
    public final Object b() {
        // Only kind 0 invokes the callback. Any other value casts argument to ShizukuStatus.
        switch (this.kind) {
            case 0:
                return ShizukuBridge.invokeCallback((l_2) this.argument, this.bridge);
            default:
                return ShizukuBridge.publishStatus(this.bridge, (ShizukuStatus) this.argument);
        }
    }

    public ShizukuBridgeSupplier(l_2 function, ShizukuBridge shizukuBridge) {
        this.kind = 0;
        this.argument = function;
        this.bridge = shizukuBridge;
    }
}
