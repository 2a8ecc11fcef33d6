package app.productlist

import android.text.Editable
import android.text.TextWatcher
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_list.ProductListFragment

class SearchTextWatcher(private val fragment: ProductListFragment) : TextWatcher {

    /**
     * Every edit reruns the search, so each changed character triggers a new search.
     */
    override fun afterTextChanged(editable: Editable) {
        fragment.onSearchTextChanged()
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
}
