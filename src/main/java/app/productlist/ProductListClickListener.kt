/*
 * Handles three click actions of the product list, picked by the action code given at
 * construction. Code 0 hides the keyboard and navigates up, 1 opens the cart, and any other value
 * opens the filter bottom sheet. Navigation errors are printed and swallowed, so a failed click
 * leaves the screen unchanged.
 */
package app.productlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.bottomsheet.FilterBottomSheet
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class ProductListClickListener(private val fragment: ProductListFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val context = fragment.context
                if (context != null) {
                    // Hides the keyboard before leaving so it does not stay open over the previous
                    // screen.
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.toCartFragment, Bundle(), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Without a context, for example once the fragment is detached, the filter click
                // does nothing.
                val context = fragment.context
                if (context != null) {
                    val args = fragment.args
                    val categoryId = args.categoryId
                    val currentFilter = fragment.filters
                    // The sheet receives a FilterResultListener, so applied filters flow back into
                    // this fragment's request and adapter, along with the current filter ids and
                    // the category id.
                    val listener = FilterResultListener(fragment)
                    val filterSheet = FilterBottomSheet()
                    val filterArgs = Bundle().apply {
                        putSerializable("listener", listener)
                        putIntegerArrayList("filters", currentFilter)
                        putInt("category_id", categoryId)
                    }
                    filterSheet.setArguments(filterArgs)
                    // The context must be an AppCompatActivity; any other host throws
                    // ClassCastException here.
                    val activity = context as AppCompatActivity
                    val fm = activity.supportFragmentManager
                    filterSheet.show(fm, "FilterDialogFragment")
                }
            }
        }
    }
}
