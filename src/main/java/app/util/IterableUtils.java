package app.util;

import java.util.Collection;

/** Sizing helper for lists built from an iterable. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The iterable's size when it is a collection, otherwise the given default. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
