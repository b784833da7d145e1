package u0;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's sequence steps by mode: 0 distinctBy(selector), 1 sortedWith(comparator), 2 map(transform). */
public final class c implements Sequence<Object> {
    private final Sequence<Object> sequence;

    public c(Sequence<?> source, Object function, int mode) {
        Sequence<Object> values = (Sequence<Object>) source;
        switch (mode) {
            case 0:
                this.sequence = SequencesKt.distinctBy(values, (n0.l_2) function);
                break;
            case 1:
                this.sequence = SequencesKt.sortedWith(values, (Comparator<Object>) function);
                break;
            default:
                this.sequence = SequencesKt.map(values, (n0.l_2) function);
                break;
        }
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
