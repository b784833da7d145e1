package n0;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1, called as f(x) by the compiled files. */
public interface l_2 extends Function1<Object, Object> {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
