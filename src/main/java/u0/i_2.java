package u0;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's Sequence.toList() under the name the compiled files use. */
public final class i_2 {
    private i_2() {
    }

    public static List<Object> L(Sequence<?> sequence) {
        return SequencesKt.toList((Sequence<Object>) sequence);
    }
}
