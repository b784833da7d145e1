package app.text;

import java.util.regex.Pattern;

import kotlin.text.Regex;

/** Kotlin's Regex as the compiled files use it: through the Java pattern it wraps. */
public final class TextPattern {
    public final Pattern pattern;

    public TextPattern(String regex) {
        this.pattern = new Regex(regex).toPattern();
    }
}
