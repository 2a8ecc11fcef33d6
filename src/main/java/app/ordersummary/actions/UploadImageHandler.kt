/*
 * Handles the response to an image upload for the order summary screen and always dismisses the
 * loader first. An authorized response with an error status shows its message, or a generic
 * fallback. An authorized success reads the body as the uploaded path, adds it to the media
 * adapter, and clears the pending photo file and URI. A success with a null body shows a no-data
 * toast. A null response, or one that fails the authorization check, shows its message or the
 * fallback.
 */
package app.ordersummary.actions

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment

class UploadImageHandler(
    private val context: Context,
    private val fragment: OrderSummaryFragment
) : (GenericResponse<*>?) -> Unit {
    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialog.dismissLoader()
        // Both a null response and one that isAuthorized rejects fall through to the else branch.
        if (response != null && RestUtils.isAuthorized(context, response)) {
            if (response.errorStatus) {
                try {
                    var errorMsg: String? = response.message
                    if (errorMsg == null) {
                        errorMsg = fragment.getString(R.string.something_went_wrong_please_try_again)
                    }
                    AppUtils.showToast(errorMsg)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                // The body must be a String or null; any other type makes this cast throw.
                val responseToken: String? = response.t as String?
                var isUploaded: Boolean = false
                if (responseToken != null) {
                    AppUtils.showToast(fragment.getString(R.string.image_upload_successfully))
                    // Without a media adapter, the path is not recorded, yet the success toast
                    // still shows and the photo state is still cleared.
                    if (fragment.mediaAdapter != null) {
                        val productMedia: ProductMedia = ProductMedia()
                        productMedia.path = responseToken
                        fragment.mediaAdapter?.addMedia(productMedia)
                    }
                    // Cleared only after a successful upload, so the captured photo is kept when
                    // the upload fails.
                    fragment.photoUri = null
                    fragment.photoFile = null
                    isUploaded = true
                }
                if (!isUploaded) {
                    AppUtils.showToast(fragment.getString(R.string.no_data_found_camelcase))
                }
            }
        } else {
            // The message is null for a null response, so the fallback text is shown instead.
            var errorMsg2: String? = response?.message
            if (errorMsg2 == null) {
                errorMsg2 = fragment.getString(R.string.something_went_wrong_please_try_again)
            }
            AppUtils.showToast(errorMsg2)
        }
    }
}
