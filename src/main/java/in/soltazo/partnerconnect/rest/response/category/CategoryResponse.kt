/*
 * Models one category row from the server and builds a tree of up to four levels from a flat list
 * of such rows. doCategoryManipulation takes rows whose parentId is 0 as roots and wraps each in a
 * CategoryModel. It fills the children through three nested lookups, and each lookup scans the
 * whole list for rows that name the current id as their parent. Each level is sorted by sequence,
 * and so are the roots. The lookups write subCategoryList on the shared row objects, while
 * isExpanded is UI state that is kept out of JSON.
 */
package `in`.soltazo.partnerconnect.rest.response.category

import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.models.category.CategoryModel

class CategoryResponse {

    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("sub_parent")
    var parentId = 0
        private set

    /**
     * Stored as a Byte, so sorting compares sequences as signed values from -128 to 127.
     */
    @SerializedName("sequence")
    var sequence:Byte = 0
        private set

    @SerializedName("active")
    @get:JvmName("getIsActive")
    var isActive = 0
        private set

    @SerializedName("uuid")
    var uuid = ""
        // the field can hold null after deserialization
        get() = (field as String?)?.trim { it <= ' ' } ?: ""
        private set

    @SerializedName("name")
    var categoryName = ""
        private set

    @SerializedName("disp_name")
    var displayName = ""
        private set

    @SerializedName("prd_desc")
    var description = ""
        private set

    @SerializedName("img")
    var image = ""
        private set

    @SerializedName("client_id")
    var clientId = ""
        private set

    /**
     * Kotlin's Transient marks the JVM field transient, which Gson skips by default, so the
     * expanded state is never read from JSON.
     */
    @Transient
    var isExpanded = false


    /**
     * Starts empty and is overwritten by the companion's lookups whenever a row is placed under a
     * parent.
     */
    var subCategoryList:List<CategoryResponse> = ArrayList()


    /**
     * Recursively clears isExpanded on every descendant; the category itself keeps its own flag.
     */
    fun collapseAllChild() {
        if (!subCategoryList.isEmpty()) {
            for (iterator in subCategoryList) {
                iterator.isExpanded = false
                iterator.collapseAllChild()
            }
        }
    }

    companion object{
        /**
         * Second level: returns the rows whose parentId equals categoryId, sorted by sequence,
         * after giving each one its own children. An id of 0 or less, or a null or empty list,
         * yields an empty list.
         */
        private fun checkIfAnySubCategoryAvailable(categoryId: Int, categoryList: List<CategoryResponse>?): List<CategoryResponse> {
            val categoryResponseList: MutableList<CategoryResponse> = java.util.ArrayList()
            if (categoryId > 0 && !categoryList.isNullOrEmpty()) {
                for (categoryData in categoryList) {
                    if (categoryId == categoryData.parentId) {
                        categoryData.subCategoryList = checkIfAnySubSubCategoryAvailable(categoryData.id, categoryList)
                        categoryResponseList.add(categoryData)
                    }
                }
            }
            return sortCategory(categoryResponseList)
        }

        /**
         * Third level: same matching as the level above, with each match given its fourth-level
         * children.
         */
        private fun checkIfAnySubSubCategoryAvailable(subSubCategoryId: Int, categoryList: List<CategoryResponse>?): List<CategoryResponse> {
            val categoryResponseList: MutableList<CategoryResponse> = java.util.ArrayList()
            if (subSubCategoryId > 0 && !categoryList.isNullOrEmpty()) {
                for (categoryData in categoryList) {
                    if (subSubCategoryId == categoryData.parentId) {
                        categoryData.subCategoryList = checkIfAnySubSubSubCategoryAvailable(categoryData.id, categoryList)
                        categoryResponseList.add(categoryData)
                    }
                }
            }
            return sortCategory(categoryResponseList)
        }

        /**
         * Deepest level: matches are added without a child lookup, so rows nested below this level
         * are not placed in the tree.
         */
        private fun checkIfAnySubSubSubCategoryAvailable(subSubSubCategoryId: Int, categoryList: List<CategoryResponse>?): List<CategoryResponse> {
            val categoryResponseList: MutableList<CategoryResponse> = java.util.ArrayList()
            if (subSubSubCategoryId > 0 && !categoryList.isNullOrEmpty()) {
                for (categoryData in categoryList) {
                    if (subSubSubCategoryId == categoryData.parentId) {
                        categoryResponseList.add(categoryData)
                    }
                }
            }
            return sortCategory(categoryResponseList)
        }

        /**
         * sortedWith is stable, so rows with equal sequence keep their order from the input list.
         */
        private fun sortCategory(categoryResponseList: List<CategoryResponse>): List<CategoryResponse> {
            return categoryResponseList.sortedWith(CategorySequenceComparator());
        }

        private fun sortParentCategory(categoryList: List<CategoryModel>): List<CategoryModel> {
            return categoryList.sortedWith(ParentCategorySequenceComparator())
        }

        /**
         * For rows A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 2), the result is one
         * model for A whose childCategoryList is [B], and B.subCategoryList is [C]. A row whose
         * parentId matches no row appears nowhere. A null or empty input returns an empty list.
         */
        fun doCategoryManipulation(categoryList: List<CategoryResponse>?): List<CategoryModel> {
            val categoryModelList: MutableList<CategoryModel> = java.util.ArrayList()
            if (!categoryList.isNullOrEmpty()) {
                for (categoryData in categoryList) {
                    if (categoryData.parentId == 0) {
                        val categoryModel = CategoryModel()
                        categoryModel.parentCategory = categoryData
                        categoryModel.childCategoryList = checkIfAnySubCategoryAvailable(categoryData.id, categoryList)
                        categoryModelList.add(categoryModel)
                    }
                }
            }
            return sortParentCategory(categoryModelList)
        }
    }
}
