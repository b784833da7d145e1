package app.collection;

import kotlin.collections.CollectionsKt;

/** Kotlin's collectionSizeOrDefault(10), under the name the compiled files use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOf(Iterable<?> values) {
        return CollectionsKt.collectionSizeOrDefault(values, 10);
    }
}
