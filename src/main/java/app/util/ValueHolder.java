package app.util;

/** Kotlin's Ref.ObjectRef: a variable that a listener created later can read. */
public final class ValueHolder {
    public Object value;
}
