package `in`.soltazo.partnerconnect.rest.response.category

/**
 * Orders categories by lowercased uuid, which the getter has already trimmed, reading null as
 * empty.
 */
class CategoryUuidComparator : Comparator<CategoryResponse> {
    override fun compare(lhs: CategoryResponse, rhs: CategoryResponse): Int {
        return compareValues(lhs.uuid.lowercase(), rhs.uuid.lowercase())
    }
}
