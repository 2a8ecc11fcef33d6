/*
 * Orders categories by name without regard to case, lowercasing both names before comparing them.
 */
package `in`.soltazo.partnerconnect.rest.response.category

class CategoryNameComparator : Comparator<CategoryResponse> {
    override fun compare(lhs: CategoryResponse, rhs: CategoryResponse): Int {
        return compareValues(lhs.categoryName.lowercase(), rhs.categoryName.lowercase())
    }
}
