package b0;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Kotlin's empty list under the name the compiled files use. */
public final class r_2 extends AbstractList<Object> implements RandomAccess {
    public static final r_2 a = new r_2();

    private r_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
