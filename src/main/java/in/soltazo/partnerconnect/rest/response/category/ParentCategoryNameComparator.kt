package `in`.soltazo.partnerconnect.rest.response.category

import `in`.soltazo.partnerconnect.models.category.CategoryModel

/**
 * Orders CategoryModel entries by the lowercased name of each entry's parent category, so letter
 * case does not affect the order.
 */
class ParentCategoryNameComparator : Comparator<CategoryModel> {
    override fun compare(lhs: CategoryModel, rhs: CategoryModel): Int {
        return compareValues(lhs.parentCategory.categoryName.lowercase(), rhs.parentCategory.categoryName.lowercase())
    }
}
