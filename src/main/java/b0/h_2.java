package b0;

import java.util.ArrayList;
import java.util.Arrays;

/** An array seen as a list (Kotlin's asList), under the name the compiled files use. */
public final class h_2 extends ArrayList<Object> {
    public h_2(Object[] values) {
        super(Arrays.asList(values));
    }
}
