package app.history;

import B.i0_2;
import B.k0_2;

import android.view.View;

/**
 * Applies window insets as padding on top of base padding captured at construction. Because each
 * pass recomputes from the base, repeated inset dispatches never accumulate.
 */
public final class InsetsPaddingListener implements B.u_2 {
    public final boolean consumeTopInset;
    public final int paddingBottom;
    public final int paddingEnd;
    public final int paddingStart;
    public final int paddingTop;
    public final n0.l_2 listener;

    public InsetsPaddingListener(
            boolean consumeTopInset,
            int paddingStart,
            int paddingTop,
            int paddingEnd,
            int paddingBottom,
            n0.l_2 listener) {
        this.consumeTopInset = consumeTopInset;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.listener = listener;
    }

    @Override // B.u_2
    public final k0_2 b(
            View view, k0_2 windowInsetsCompat) {
        o0.f_2.e(view, "view");
        i0_2 impl = windowInsetsCompat.a;
        u.c insets = impl.f(135);
        o0.f_2.d(insets, "getInsets(...)");
        // Bottom padding may also take the inset of type 8
        int i =
                this.consumeTopInset
                        ? Math.max(insets.d, impl.f(8).d)
                        : insets.d;
        // Each side's padding is its base plus that side's inset. For example, a bottom base of 16
        // with bars 48 and a type-8 inset of 300 gives 16 + 300 = 316 when consumeTopInset is set,
        // and 16 + 48 = 64 when it is not.
        view.setPadding(
                this.paddingStart + insets.a,
                this.paddingTop + insets.b,
                this.paddingEnd + insets.c,
                this.paddingBottom + i);
        // The optional extra listener runs after padding is set and sees the same insets object.
        n0.l_2 function = this.listener;
        if (function != null) {
            function.f(windowInsetsCompat);
        }
        // The insets are returned as received; nothing is consumed here.
        return windowInsetsCompat;
    }
}
