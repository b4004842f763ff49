/*
 * Copies a collection into an array, taking size only as a first guess and following the iterator
 * for the real count. Both toObjectArray functions fill until the array is full, then grow it by
 * half if elements remain, and trim when the iterator ends early.
 */
package collections

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

// Grows the capacity by half, capped at MAX_ARRAY_SIZE
private fun newSizeForCollectionCapacity(oldSize: Int): Int {
    // Example: oldSize 10 gives (31 ushr 1) = 15.
    val newSize = (oldSize * 3 + 1) ushr 1
    if (newSize <= oldSize) {
        if (oldSize >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
        return MAX_ARRAY_SIZE
    }
    return newSize
}

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0)
        return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The size can claim elements the iterator no longer yields.
    if (!iterator.hasNext())
        return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var count = 0
    while (true) {
        result[count++] = iterator.next()
        if (count >= result.size) {
            if (!iterator.hasNext()) return result
            result = result.copyOf(newSizeForCollectionCapacity(count))
        } else if (!iterator.hasNext()) {
            // Example: size 5 but only 3 elements yields a copy of length 3.
            return result.copyOf(count)
        }
    }
}

fun toObjectArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var count = 0
    while (true) {
        result[count++] = iterator.next()
        if (count >= result.size) {
            if (!iterator.hasNext()) return result
            result = result.copyOf(newSizeForCollectionCapacity(count))
        } else if (!iterator.hasNext()) {
            // When the caller's array was filled, the slot after the last element is nulled, e.g.
            // index 3 after 3 elements.
            return if (result !== array) result.copyOf(count) else result.also { it[count] = null }
        }
    }
}
