package a0;

/** Result.exceptionOrNull over the values that hold a result or a failure. */
public final class d_2 {
    private d_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof c ? ((c) result).a : null;
    }
}
