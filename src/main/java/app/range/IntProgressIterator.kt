/*
 * Yields Int values from first toward last by step, and stops after the value equal to last has
 * been returned.
 */
package app.range

import java.util.NoSuchElementException

class IntProgressIterator(first: Int, last: Int, val step: Int) : IntIterator() {

    val last = last

    var hasNextValue = if (step > 0) first <= last else first >= last
    var nextValue = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = nextValue
        // Reaching last ends iteration. An empty start sets nextValue to last, so the first call
        // then throws.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue = nextValue + step
        }

        return value
    }
}
