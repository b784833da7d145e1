/*
 * Packages one deferred ShizukuBridge call as a Kotlin Function0. The constructor stores a bridge,
 * a Function1 callback, an argument and a kind. invoke() then dispatches on kind to one of four
 * static ShizukuBridge methods and returns whatever that method returns.
 */
package com.talneza.ifind.shizuku;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShizukuBridgeAction implements Function0 {
    // Selects which bridge call invoke() performs
    public final int kind;
    public final ShizukuBridge bridge;
    public final Function1 callback;
    public final Object argument;

    /**
     * This constructor takes a String argument, so kind should be 0, 1 or 2. Any other value
     * reaches the default branch, which casts argument to ShizukuDefrostResult and would throw
     * ClassCastException.
     */
    public ShizukuBridgeAction(Function1 function, ShizukuBridge shizukuBridge, String str, int kind) {
        this.kind = kind;
        this.callback = function;
        this.bridge = shizukuBridge;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        // For example, kind 1 with the argument "ls" calls runCommandTask(bridge, "ls", callback).
        // Only kinds 0, 1 and 2 cast argument to String.
        switch (this.kind) {
            case 0:
                return ShizukuBridge.runPackageTask(this.bridge, (String) this.argument, this.callback);
            case 1:
                return ShizukuBridge.runCommandTask(this.bridge, (String) this.argument, this.callback);
            case 2:
                return ShizukuBridge.runQueryTask(this.bridge, (String) this.argument, this.callback);
            default:
                return ShizukuBridge.deliverDefrostResult(this.bridge, this.callback, (ShizukuDefrostResult) this.argument);
        }
    }

    /**
     * Fixes kind at 3, which selects the defrost branch in invoke().
     */
    public ShizukuBridgeAction(ShizukuBridge shizukuBridge, Function1 function, ShizukuDefrostResult shizukuDefrostResult) {
        this.kind = 3;
        this.bridge = shizukuBridge;
        this.callback = function;
        this.argument = shizukuDefrostResult;
    }
}
