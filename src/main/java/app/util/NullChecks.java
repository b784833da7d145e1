package app.util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the readable name the compiled files use. */
public final class NullChecks {
    private NullChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
