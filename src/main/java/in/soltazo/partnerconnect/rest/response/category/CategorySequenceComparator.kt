package `in`.soltazo.partnerconnect.rest.response.category

/**
 * Orders categories by ascending sequence; equal sequences compare as 0.
 */
class CategorySequenceComparator : Comparator<CategoryResponse> {
    override fun compare(lhs: CategoryResponse, rhs: CategoryResponse): Int {
        return compareValues(lhs.sequence, rhs.sequence)
    }
}
