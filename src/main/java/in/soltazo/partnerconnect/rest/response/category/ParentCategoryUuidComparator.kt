package `in`.soltazo.partnerconnect.rest.response.category

import `in`.soltazo.partnerconnect.models.category.CategoryModel

/**
 * Orders CategoryModel entries by the parent category's lowercased uuid, which its getter trims
 * and reads as empty when null.
 */
class ParentCategoryUuidComparator : Comparator<CategoryModel> {
    override fun compare(lhs: CategoryModel, rhs: CategoryModel): Int {
        return compareValues(lhs.parentCategory.uuid.lowercase(), rhs.parentCategory.uuid.lowercase())
    }
}
