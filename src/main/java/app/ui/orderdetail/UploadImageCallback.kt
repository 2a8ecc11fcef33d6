/*
 * Handles the response to an image upload on the order detail screen. After dismissing the loader
 * it needs a non-null, authorized response. On success the returned path is announced and added to
 * the fragment's media adapter as a new ProductMedia, when the adapter exists. The fragment's
 * pending photo Uri and file are then cleared. A null path shows a no-data message, and an error
 * status shows the server message or a generic one.
 */
package app.ui.orderdetail

import android.content.Context
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment
import app.util3.AppUtils

class UploadImageCallback constructor(
    private val context: Context,
    private val fragment: OrderDetailFragment
) : (GenericResponse<*>?) -> Unit {


    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        if (response != null && RestUtils.isAuthorized(context, response)) {
            if (!response.errorStatus) {
                // A null payload is allowed, but a non-String payload throws ClassCastException
                // here.
                val path: String? = response.t as String?
                var handled = false

                if (path != null) {
                    handled = true

                    AppUtils.showMessage(fragment.getString(R.string.image_uploaded_successfully))


                    // When there is no adapter, the path is only announced and does not appear in
                    // the list.
                    if (fragment.mediaAdapter != null) {
                        val media = ProductMedia()
                        media.path = path
                        fragment.mediaAdapter?.addMedia(media)

                    }

                    // Only a returned path clears the pending photo; after an error or a null
                    // path, photoUri and photoFile keep their values.
                    fragment.photoUri = null
                    fragment.photoFile = null
                }

                if (!handled) {
                    AppUtils.showMessage(fragment.getString(R.string.no_data_found_camelcase))
                }
            } else {
                // getString throws when the fragment is not attached, so the failure is only
                // printed and no message is shown.
                try {
                    val message = response.message
                        ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                    AppUtils.showMessage(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // Reached for a null or unauthorized response; a missing message falls back to the
            // generic retry text.
            val message = response?.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showMessage(message)
        }
    }
}
