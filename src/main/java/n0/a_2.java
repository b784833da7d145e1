package n0;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0, called as b() by the compiled files. */
public interface a_2 extends Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
