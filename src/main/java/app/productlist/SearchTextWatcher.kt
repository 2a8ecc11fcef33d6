package app.productlist

import android.text.Editable
import android.text.TextWatcher
import base.BaseFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_search.SearchProductFragment

/**
 * Used by the product list and the product search screens; the fragment must be one of them.
 */
class SearchTextWatcher(private val fragment: BaseFragment) : TextWatcher {

    /**
     * Every edit reruns the search, so each changed character triggers a new search.
     */
    override fun afterTextChanged(editable: Editable) {
        when (fragment) {
            is ProductListFragment -> fragment.onSearchTextChanged()
            is SearchProductFragment -> fragment.onSearchTextChanged()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
}
