/*
 * Handles a tap on a child category: only a category without subcategories opens the product list,
 * passing its id and a two-line name of parent and child, so "Paints" and "Primer" give
 * "Paints\nPrimer".
 */
package app.adapters

import android.os.Bundle
import androidx.navigation.Navigation
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse

class CategoryItemClickListener(
    private val categories: List<CategoryResponse>,
    private val parentCategory: CategoryResponse,
    private val holder: CategoryAdapter.CategoryViewHolder
) : ActionListener {
    
    override fun onAction(i: Int) {
        val selectCategory = categories[i]
        if (selectCategory.subCategoryList.isEmpty()) {
            val categoryName =
                parentCategory.categoryName + "\n" + selectCategory.categoryName
            // Navigation failures, such as no NavController for the row's view, are caught and
            // printed, so the tap does nothing.
            try {
                Navigation.findNavController(holder.binding.root)
                    .navigate(R.id.toProductListFragment, Bundle().apply {
                        putInt("category_id", selectCategory.id)
                        putString("category_name", categoryName)
                    }, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
