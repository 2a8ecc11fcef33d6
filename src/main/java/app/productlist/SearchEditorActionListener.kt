/*
 * Reacts to the keyboard's search action on either the product list or the product search screen,
 * chosen by kind. Kind 0 means the target is a ProductListFragment, and any other value means a
 * SearchProductFragment. On search it hides the keyboard and tells the fragment to run its search
 * with the current text.
 */
package app.productlist

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import base.BaseFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

class SearchEditorActionListener(private val target: BaseFragment, private val kind: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // If kind does not match the target's real type, this cast throws
                // ClassCastException.
                val fragment = target as ProductListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val context = fragment.context
                    if (context != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(textView.windowToken, 0)
                    }
                    fragment.onSearchTextChanged()
                    // Returning true consumes the search action; other action ids return false, so
                    // the default editor handling still runs.
                    return true
                }
                return false
            }
            else -> {
                val fragment = target as SearchProductFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val context = fragment.context
                    if (context != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(textView.windowToken, 0)
                    }
                    fragment.onSearchTextChanged()
                    return true
                }
                return false
            }
        }
    }
}
