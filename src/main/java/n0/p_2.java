package n0;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2, called as c(x, y) by the compiled files. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object c(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return c(first, second);
    }
}
