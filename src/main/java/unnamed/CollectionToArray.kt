/*
 * Copies a collection's elements into an array. The reported size is used only as the starting
 * capacity: if the iterator yields more, the array grows by about half each time, and if it yields
 * fewer, the result is trimmed to the count actually read.
 */
package unnamed

import java.util.Arrays

/**
 * One shared zero-length array returned for every empty input.
 */
private val EMPTY = arrayOfNulls<Any>(0)

internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY
    }

    // The size may be stale, so an iterator that is already exhausted is also treated as empty.
    val it = collection.iterator()
    if (!it.hasNext()) {
        return EMPTY
    }

    var i = 0
    var r: Array<Any?> = arrayOfNulls<Any?>(size)
    while (true) {
        r[i] = it.next()
        i++
        if (i >= r.size) {
            if (!it.hasNext()) {
                return r
            }
            // grow by about half
            var newSize = (i * 3) + 1 ushr 1
            // Example: i=4 gives (13 ushr 1)=6. A size not above i only arises when 3i+1 wraps
            // near Int.MAX_VALUE. The array is then capped at MAX_SIZE, or OutOfMemoryError is
            // thrown if it is already that large.
            if (newSize <= i) {
                if (i >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            r = Arrays.copyOf(r, newSize)
        } else {
            if (!it.hasNext()) {
                return Arrays.copyOf(r, i)
            }
        }
    }
}

private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Fills the caller's array when the elements fit. Otherwise it allocates a new array of the same
 * component type. When the caller's array is used and has room to spare, a null is written right
 * after the last element.
 */
internal fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }

    // Chosen once from the reported size. Growth later replaces r with a copy, after which r !==
    // array.
    var r = if (size <= array.size)
        array
    else
        @Suppress("UNCHECKED_CAST")
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var i = 0
    while (true) {
        r[i] = it.next()
        i++
        if (i >= r.size) {
            if (!it.hasNext()) {
                return r
            }
            // grow by about half
            var newSize = (i * 3) + 1 ushr 1
            if (newSize <= i) {
                if (i >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            r = Arrays.copyOf(r, newSize)
        } else {
            if (!it.hasNext()) {
                if (r !== array) {
                    return Arrays.copyOf(r, i)
                }
                r[i] = null
                return r
            }
        }
    }
}
