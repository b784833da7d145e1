package b0;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

/** Kotlin's Iterable.asSequence() under the name the compiled files use. */
public final class p_2 implements Sequence<Object> {
    private final Sequence<Object> sequence;

    public p_2(int kind, Iterable<?> values) {
        this.sequence = CollectionsKt.asSequence((Iterable<Object>) values);
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
