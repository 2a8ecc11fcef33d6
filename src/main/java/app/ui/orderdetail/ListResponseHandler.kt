/*
 * Handles a GenericResponse that carries a list for the order detail screen. After dismissing the
 * loader it needs a non-null, authorized response. An error status shows the server message or a
 * generic one. On success a non-empty list is passed with the fragment's context to n0_2.e0, and
 * an empty or missing list shows a no-data message.
 */
package app.ui.orderdetail

import android.content.Context
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment
import app.util3.AppUtils
import rewards.StringHelperNames as n0_2

class ListResponseHandler constructor(
    private val context: Context,
    private val fragment: OrderDetailFragment,
) : (GenericResponse<*>?) -> Unit {


    override fun invoke(response: GenericResponse<*>?) {
        LoaderDialogState.dismissLoader()
        // The constructor context is used only for the authorization check; all message text comes
        // from the fragment's strings.
        if (response != null && RestUtils.isAuthorized(context, response)) {
            if (!response.errorStatus) {
                // The cast checks only that the payload is a List; a non-null payload of another
                // type throws ClassCastException here.
                val mediaList = response.t as List<*>?
                var handled = false

                val ctx = fragment.context
                // A fragment that is not attached has a null context, so that case falls through
                // to the no-data message below.
                if (mediaList != null && ctx != null) {
                    handled = true

                    if (mediaList.isNotEmpty()) {
                        n0_2.e0(ctx, mediaList)
                    } else {
                        AppUtils.showMessage(fragment.getString(R.string.no_data_found_camelcase))
                    }
                }

                if (!handled) {
                    AppUtils.showMessage(fragment.getString(R.string.no_data_found_camelcase))
                }
            } else {
                // getString throws when the fragment is not attached, so on this error path the
                // failure is only printed and no message is shown.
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
