package `in`.soltazo.partnerconnect.rest.response.category

import `in`.soltazo.partnerconnect.models.category.CategoryModel

/**
 * Orders CategoryModel entries by their parent category's sequence, ascending;
 * doCategoryManipulation uses it to sort the roots.
 */
class ParentCategorySequenceComparator : Comparator<CategoryModel> {
    override fun compare(lhs: CategoryModel, rhs: CategoryModel): Int {
        return compareValues(lhs.parentCategory.sequence, rhs.parentCategory.sequence)
    }
}
