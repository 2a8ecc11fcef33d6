package app.range

/**
 * The bounds come from ClosedRangeBounds as Int whatever T is.
 */
public interface ClosedRange<T : Comparable<T>> : ClosedRangeBounds<T> {
    public fun isValidRange() : Boolean

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    public fun isEmpty(): Boolean
}
