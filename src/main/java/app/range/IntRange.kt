/*
 * Closed Int range with step 1 that exposes first and last as start and endInclusive. All empty
 * ranges compare equal and share hash -1.
 */
package app.range

public class IntRange(start: Int, endInclusive: Int) : IntRangeBase(start, endInclusive, 1),
    ClosedRangeBounds<Int> {

    override val start: Int
        get() = getStartValue()
    override val endInclusive: Int
        get() = getEndValue()

    override fun equals(other: Any?): Boolean {
        // Any two empty ranges are equal whatever their bounds. For example, 1..0 equals 5..3,
        // while non-empty ranges must match both ends.
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    fun getStartValue(): Int = first

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first + last)
    }

    public override fun isEmpty(): Boolean = first > last

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    public operator fun contains(value: Int): Boolean {
        return first <= value && value <= last
    }
    fun getEndValue(): Int {
        return last
    }

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
