/*
 * Pads a view by its system bar and display cutout insets, added on top of fixed base paddings,
 * and can widen the bottom for the on-screen keyboard. It then passes the same insets to an
 * optional callback and returns them unconsumed. Each call recomputes from the stored base values,
 * so repeated inset dispatches never add up padding.
 */
package app.history;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    /**
     * When true, the bottom padding uses the larger of the bar and IME bottom insets. The top
     * inset is added whatever its value.
     */
    public final boolean consumeTopInset;
    public final int paddingBottom;
    public final int paddingEnd;
    public final int paddingStart;
    public final int paddingTop;
    /**
     * Optional callback; null skips it.
     */
    public final Function1 listener;

    public InsetsPaddingListener(
            boolean consumeTopInset,
            int paddingStart,
            int paddingTop,
            int paddingEnd,
            int paddingBottom,
            Function1 listener) {
        this.consumeTopInset = consumeTopInset;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.listener = listener;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(view, "view");
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Bottom padding may also take the IME inset.
        int i =
                this.consumeTopInset
                        ? Math.max(insets.bottom, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom)
                        : insets.bottom;
        // Example with the flag on: a bar bottom of 48 and an IME bottom of 300 give a bottom
        // padding of base + 300, while an IME bottom of 0 gives base + 48. With the flag off it is
        // always base + 48.
        view.setPadding(
                this.paddingStart + insets.left,
                this.paddingTop + insets.top,
                this.paddingEnd + insets.right,
                this.paddingBottom + i);
        Function1 function = this.listener;
        if (function != null) {
            function.invoke(windowInsetsCompat);
        }
        // Returning the insets unchanged leaves them available to child views.
        return windowInsetsCompat;
    }
}
