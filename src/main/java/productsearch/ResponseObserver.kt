package productsearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Clicks of the search screen: kind 0 (back button) hides the keyboard and goes back, any other
 * kind (cart frame) opens the cart. Navigation failures are printed and ignored.
 */
class ResponseObserver(private val fragment: SearchProductFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = fragment.context
                if (context != null) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.toCartFragment, Bundle(), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
