package app.text;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the readable name the compiled files use. */
public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return v0.j_2.U(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || v0.j_2.P(text);
    }
}
