package a0;

/** A failed kotlin.Result: the value that runCatching leaves when the block threw. */
public final class c {
    public final Throwable a;

    public c(Throwable exception) {
        this.a = exception;
    }
}
