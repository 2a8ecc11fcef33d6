/*
 * Action listener that, for any index it receives, reloads the description of the product it was
 * built with through the fragment's loadDescriptionAsync.
 */
package product.detail

import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment

class ProductIndexCallback(
    private val productResponse: ProductResponse, private val fragment: ProductDescriptionFragment
) : ActionListener {
    override fun onAction(index: Int) {
        fragment.loadDescriptionAsync(productResponse.skuId)
    }
}
