package a0;

import kotlin.Unit;

/** Kotlin's Unit under the name the compiled files use. */
public final class g {
    public static final Unit a = Unit.INSTANCE;

    private g() {
    }
}
