/*
 * Binary searches over the first size elements of ascending Int and Long arrays, shared empty
 * arrays, and throw helpers typed Nothing so callers can use them where a value is expected.
 */
package app.util

import java.util.NoSuchElementException

fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // ushr keeps the midpoint non-negative even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val value = array[mid]
        if (value < key) {
            low = mid + 1
        } else if (value > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // A miss returns -(insertion point) - 1; searching 5 in [1, 3, 7] moves low to 2, then high to
    // 1, so low.inv() gives -3.
    return low.inv()
}

fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
    var high = size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val value = array[mid]
        if (value < key) {
            low = mid + 1
        } else if (value > key) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // Same encoding as binarySearchLongs: a negative result means not found, and its inverse is
    // where key would go.
    return low.inv()
}

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_LONGS = LongArray(0)

@JvmField
val EMPTY_OBJECTS = emptyArray<Any?>()

fun throwNoSuchElement(message: String): Nothing {
    throw NoSuchElementException(message)
}

fun throwIndexOutOfBounds(message: String): Nothing {
    throw IndexOutOfBoundsException(message)
}

fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}
