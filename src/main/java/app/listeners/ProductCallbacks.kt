package app.listeners

import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

/**
 * Product rows: a product was picked.
 */
fun interface ProductCallbacks {
    fun onProductClick(product: ProductResponse)
}
