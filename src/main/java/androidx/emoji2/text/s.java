package androidx.emoji2.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.Closeable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;

/**
 * Library helpers that the compiled files reach under this one name: Kotlin's enumEntries,
 * closeFinally and coerceIn, and AndroidX's ContextCompat.getDrawable.
 */
public final class s {
    private s() {
    }

    public static <E extends Enum<E>> EnumEntries<E> u(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    public static void i(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static int k(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static Drawable y(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
