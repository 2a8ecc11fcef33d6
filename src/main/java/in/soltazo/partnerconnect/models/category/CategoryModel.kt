/*
 * Pairs a parent category with its children and an expansion flag, and can collapse the children.
 */
package `in`.soltazo.partnerconnect.models.category

import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse

class CategoryModel {
    var isExpanded = false
    lateinit var childCategoryList: List<CategoryResponse>
    lateinit var parentCategory: CategoryResponse

    fun collapseAllChild() {
        // childCategoryList must be assigned first; each child then collapses its own children
        // too.
        if (childCategoryList.isNotEmpty()) {
            for (category in childCategoryList) {
                category.isExpanded = false
                category.collapseAllChild()
            }
        }
    }
}
