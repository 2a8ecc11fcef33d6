/*
 * Holds the loaded product. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package product.detail

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

class ProductViewModel : ViewModel() {
    lateinit var product: ProductResponse;
}
