package app.range

/**
 * An arithmetic progression of Int values from start towards endInclusive by step; the base of
 * [IntRange]. last is the last value actually reached, so 1..10 by 4 ends at 9.
 */
open class IntRangeBase(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    val last: Int = lastElement(start, endInclusive, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressIterator(first, last, step)

    private companion object {
        private fun mod(a: Int, b: Int): Int = ((a % b) + b) % b

        private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

        fun lastElement(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            else -> if (start <= end) end else end + differenceModulo(start, end, -step)
        }
    }
}
