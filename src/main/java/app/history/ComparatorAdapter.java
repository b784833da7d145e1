package app.history;

import java.util.Comparator;

/** A two-argument function returning an Integer, used as a Comparator. */
public final class ComparatorAdapter implements Comparator<Object> {
    public final n0.p_2 function;

    public ComparatorAdapter(n0.p_2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        return (Integer) function.c(a, b);
    }
}
