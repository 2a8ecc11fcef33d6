package app.productlist

import android.view.View
import app.bottomsheet.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

/**
 * Action 0 clears the search input (the text watcher then drops the search term). Any other value
 * opens the sort dialog; DialogClickListener's default mode applies the chosen option index, the
 * one ProductListViewModel.sortParam reads.
 */
class ListClickListener(private val fragment: ProductListFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.binding.searchInput.setText("")
            else -> {
                val context = fragment.context ?: return
                val options = fragment.resources.getStringArray(R.array.product_sort_options)
                MaterialAlertDialogBuilder(context)
                    .setSingleChoiceItems(options, fragment.sortPosition, DialogClickListener(7, fragment))
                    .show()
            }
        }
    }
}
