/*
 * Cart listener that reloads the product description after an item is removed or a quantity is
 * chosen. It uses the cart product's SKU when a cart product is present and the response's SKU
 * otherwise.
 */
package product.detail

import app.cart2.CartProduct
import app.cart.CartUpdateListener
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment

class ProductSkuCallback(
    private val cartProduct: CartProduct?, private val productResponse: ProductResponse,
    private val fragment: ProductDescriptionFragment
) : CartUpdateListener {

    override fun onRemove() {
        fragment.loadDescriptionAsync(cartProduct?.getSkuId() ?: productResponse.skuId)
    }

    override fun onQuantitySelected(price: Double) {
        fragment.loadDescriptionAsync(cartProduct?.getSkuId() ?: productResponse.skuId)
    }
}
