/*
 * Handles a GenericResponse delivered as a callback result and shows the KYC history it carries.
 * The loader is dismissed first. An error status, a null payload, or a null or unauthorized
 * response each end in a message dialog. A non-empty list of KYCDataItem opens a
 * KycDataBottomSheet, and taps in that sheet go to a KycHistoryItemListener built on a history,
 * view-only form config.
 */
package app.bribenix.callbacks

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util3.AppUtils
import app.kyc.KycDataBottomSheet
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment

class BribeNixHistoryResponseHandler(
    private val context: Context,
    private val fragment: BribeNixFragment,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        val response = obj as GenericResponse<*>?

        LoaderDialog.dismissLoader()

        // The also block runs only for a non-null response that RestUtils.isAuthorized accepts;
        // the run fallback at the end covers a null response and any response that this check
        // rejects.
        response?.takeIf { RestUtils.isAuthorized(context, it) }?.also {
            if (it.errorStatus) {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                fragment.showMessageDialog(message, false)
                return
            }

            // A null t is reported the same way as an error status, using the server message when
            // there is one; the cast to List<KYCDataItem> is unchecked.
            val data: List<KYCDataItem> = it.t ?.let { it as List<KYCDataItem> } ?: run {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                fragment.showMessageDialog(message, false)
                return
            }

            if (data.isNotEmpty()) {
                // isHistory and isViewOnly are set on the object that AppUtils.convert returns,
                // not on fragment.args.configData.
                val configData = AppUtils.convert(
                    fragment.args.configData,
                    fragment.args.configData.javaClass
                )

                configData.isHistory = true
                configData.isViewOnly = true
                fragment.context?.apply {
                    val items = data
                    val listener = KycHistoryItemListener(configData, fragment, items)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("flex_forms", items as ArrayList<KYCDataItem>)
                    bundle.putParcelable("config_data", configData)
                    // The listener is assigned on the class rather than passed in the bundle, so
                    // each call replaces any listener set earlier.
                    KycDataBottomSheet.sheetListener = listener
                    val sheet = KycDataBottomSheet()
                    sheet.arguments = bundle
                    sheet.isCancelable = true
                    sheet.show((this as AppCompatActivity).supportFragmentManager, "c")
                }
            }
            else {
                AppUtils.showMessage("${fragment.getString(R.string.no_data_found)}.")
            }

        } ?: run {
            val message = response?.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showMessageDialog(message, false)
        }
    }

}
