package app.range

/**
 * Bounds are typed Int, not T, so T does not constrain them.
 */
public interface ClosedRangeBounds<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    public val start: Int

    /**
     * The maximum value in the range.
     */
    public val endInclusive: Int
}
