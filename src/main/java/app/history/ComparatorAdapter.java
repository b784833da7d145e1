package app.history;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/** A two-argument function returning an Integer, used as a Comparator. */
public final class ComparatorAdapter implements Comparator<Object> {
    public final Function2 function;

    public ComparatorAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        return (Integer) function.invoke(a, b);
    }
}
