/*
 * Wraps an iterator in one of two behaviours fixed by the constructor. Mode 0 pairs each element
 * with a running index as an IndexedValue. Mode 1 lazily skips the leading count elements of a
 * DroppingSequence and then yields the rest. Both hasNext and next run the skip loop, so whichever
 * is called first consumes the dropped elements.
 */
package app.common

import kotlin.collections.IndexedValue
import sequences.DroppingSequence
import support.Extensions

class IndexedIterator : Iterator<Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val iterator: Iterator<Any?>

    // Next index in mode 0, elements still to skip in mode 1.
    @JvmField
    var index1: Int = 0

    constructor(iterator: Iterator<Any?>) {
        this.mode = 0
        this.iterator = iterator
    }

    constructor(sequence: DroppingSequence) {
        this.mode = 1
        this.iterator = sequence.source.iterator()
        this.index1 = sequence.count
    }

    override fun hasNext(): Boolean {
        if (mode == 0) {
            return iterator.hasNext()
        }
        while (index1 > 0 && iterator.hasNext()) {
            iterator.next()
            index1 -= 1
        }
        return iterator.hasNext()
    }

    override fun next(): Any? {
        if (mode == 0) {
            val iteratorIndex = index1
            index1 = iteratorIndex + 1
            // The counter turns negative once more than Int.MAX_VALUE elements have been indexed,
            // and that case goes to Extensions.throwIndexOverflow before any element is paired.
            if (iteratorIndex < 0) {
                Extensions.throwIndexOverflow()
            }
            return IndexedValue(iteratorIndex, iterator.next())
        } else {
            while (index1 > 0 && iterator.hasNext()) {
                iterator.next()
                index1 -= 1
            }
            return iterator.next()
        }
    }
}
