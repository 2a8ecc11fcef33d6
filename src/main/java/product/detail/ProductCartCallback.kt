/*
 * Receives the SKU attribute reply and always dismisses the loader first. It then either opens the
 * configuration bottom sheet with the product's cart data or shows an error message. The sheet is
 * given a ProductIndexCallback built from the same response and fragment.
 */
package product.detail

import android.content.Context
import app.bottomsheet.CustomConfigBottomSheet
import app.util2.LoaderDialogState
import app.util3.AppUtils
import app.skuconfig.SkuConfigAttrib
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment

/**
 * Handles the SKU configuration response and opens the configuration for the product's cart data.
 */
class ProductCartCallback(val context: Context, val response: ProductResponse, val fragment: ProductDescriptionFragment) :
    Function1<GenericResponse<List<SkuConfigAttrib>>?, Unit> {
    override fun invoke(it: GenericResponse<List<SkuConfigAttrib>>?) {
        // Dismissed before any check, so the loader closes on every outcome, including a null
        // reply.
        LoaderDialogState.dismissLoader();
        if (it != null) {
            if (RestUtils.isAuthorized(context, it)) {
                // When the reply has an error status or no list, nothing is shown and the method
                // simply returns.
                if (!it.errorStatus && it.t != null) {
                    it.t.toString();
                    val skuList = it.t as ArrayList<SkuConfigAttrib>;
                    CustomConfigBottomSheet.Companion.Launcher.show(context,
                        response.cartData,
                        skuList,
                        ProductIndexCallback(response, fragment));
                }

            } else {
                // Shown when RestUtils.isAuthorized rejects the reply, using the server's own
                // message.
                AppUtils.showMessage(it.message)
            }
        } else {
            // A null reply is treated as a server failure.
            AppUtils.showMessage(fragment.getString(R.string.ops_server_error_occurred_please_try_again))
        }
    }

}
