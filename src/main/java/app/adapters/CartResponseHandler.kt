/*
 * Handles the reply to a product-configuration request as a function object. It first closes the
 * loader. For an authorized, error-free reply that carries a payload, it opens the configuration
 * bottom sheet with the cart data and the returned attribute list. An AdapterActionListener is
 * attached so the row can be redrawn afterwards. Error replies toast the server message, and a
 * null reply toasts a generic retry message.
 */
package app.adapters

import android.content.Context
import app.skuconfig.SkuConfigAttrib
import app.adapters.ProductAdapter as CartAdapter
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import app.bottomsheet.CustomConfigBottomSheet
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils

class CartResponseHandler(val context: Context, val holder: CartAdapter.ProductViewHolder, val adapter: CartAdapter, val response: ProductResponse) : (GenericResponse<*>?) -> Unit {
    override operator  fun invoke(genericResponse: GenericResponse<*>?)  {
        // This runs before any check, so the loader closes on every path, including null and
        // unauthorized replies.
        LoaderDialog.dismissLoader()

        if (genericResponse != null) {
            if (RestUtils.isAuthorized(context, genericResponse)) {
                if (!genericResponse.errorStatus && genericResponse.t != null
                ) {
                    genericResponse.t.toString()
                    @Suppress("UNCHECKED_CAST")
                    CustomConfigBottomSheet.Companion.Launcher.show(
                        context,
                        response.cartData,
                        genericResponse.t as ArrayList<SkuConfigAttrib>,
                        AdapterActionListener(adapter, holder)
                    )

                } else {
                    AppUtils.showToast(genericResponse.message)
                }
            }
        } else {
            AppUtils.showToast(context.getString(R.string.something_went_wrong_please_try_again))
        }

    }
}
