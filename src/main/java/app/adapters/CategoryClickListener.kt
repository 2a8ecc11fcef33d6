/*
 * Handles taps in a nested category list: tapping a category that has no subcategories opens the
 * product list for its id, labeled with the parent path plus its own name.
 */
package app.adapters

import androidx.navigation.Navigation
import app.categories.ToProductListFragment as ToProductListAction
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse

class CategoryClickListener(
    val categories: List<CategoryResponse>,
    val parentName: String,
    val holder: CategoryAdapter2.CategoryViewHolder,
) : ActionListener {
    override fun onAction(position: Int) {
        val item = categories[position]
        if (item.subCategoryList.isEmpty()) {
            val catName = "$parentName\n${item.categoryName}"
            // Failures from finding the row's NavController or from navigating are printed instead
            // of crashing the tap.
            try {
                Navigation.findNavController(holder.binding.root)
                    .navigate(ToProductListAction(item.id, catName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
