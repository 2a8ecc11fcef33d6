/*
 * Turns a tap on a category row into navigation to the product list. The index is checked against
 * the fragment's categoryAdapter list, so an out-of-range position is ignored. The chosen model's
 * parentCategory supplies the id and name passed through ToProductListFragment.
 */
package app.categories

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.catalogue.CatalogueFragment

class CategoryClickListener(private val fragment: CatalogueFragment, private val recyclerView: RecyclerView) :ActionListener{

    override fun onAction(index: Int) {
        val adapter = fragment.categoryAdapter
        val value = if (index >= 0 && index < adapter.categoryModelList.size) adapter.categoryModelList[index] else null
        if (value != null) {
            val category: CategoryResponse = value.parentCategory
            // Any exception thrown by navigation is caught and printed, and the user stays on the
            // current screen.
            try {
                Navigation.findNavController(recyclerView).navigate(
                    ToProductListFragment(category.id, category.categoryName)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
