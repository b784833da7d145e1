package v0;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the name the compiled files use. */
public final class j_2 {
    private j_2() {
    }

    public static boolean S(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean M(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static CharSequence U(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean P(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
