package u0;

/** The is-null predicate that Kotlin's filterNotNull passes to filterNot. */
public final class k_2 implements n0.l_2 {
    public static final k_2 c = new k_2();

    private k_2() {
    }

    @Override
    public Object f(Object value) {
        return value == null;
    }
}
