package u0;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's filter (keep true) or filterNot (keep false) over a sequence. */
public final class e_2 implements Sequence<Object> {
    private final Sequence<Object> sequence;

    public e_2(Sequence<?> source, boolean keep, n0.l_2 predicate) {
        Sequence<Object> values = (Sequence<Object>) source;
        kotlin.jvm.functions.Function1<Object, Boolean> test = value -> (Boolean) predicate.f(value);
        this.sequence = keep ? SequencesKt.filter(values, test) : SequencesKt.filterNot(values, test);
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
