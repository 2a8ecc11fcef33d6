/*
 * Handles the KYC list response after the loader closes. A null or unauthorized response, an error
 * status, or an empty payload each shows an error status and leaves the list as it was. Any other
 * response clears the status and replaces the view model list, which then goes to the adapter.
 */
package kyc

import android.content.Context
import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.KYCListFragment

class KycListResponseHandler(
    private val context: Context,
    private val fragment: KYCListFragment
) : (GenericResponse<*>?) -> Unit {
    override fun invoke(statusResponse: GenericResponse<*>?) {
        // The loader is dismissed first, so every early return below still closes it.
        LoaderDialogState.LoaderDialog.dismissLoader()
        if (statusResponse == null || !RestUtils.isAuthorized(context, statusResponse)) {
            // The server message is used when present, and the generic retry text otherwise.
            val errorMsg = statusResponse?.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showStatus(errorMsg, true)
            return
        }

        if (statusResponse.errorStatus) {
            val errorMsg = statusResponse.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            fragment.showStatus(errorMsg, true)
        } else {
            val data = statusResponse.t as List<KYCDataItem>?

            if (data.isNullOrEmpty()) {
                val errorMsg =
                    fragment.getString(R.string.KYC_data_not_found_please_try_again)
                fragment.showStatus(errorMsg, true)
                return
            }

            fragment.showStatus("", false)

            // Clear and addAll keep the same list instance that the adapter and
            // KycItemClickListener read by position.
            fragment.viewModel.kycFormDataList.clear()
            fragment.viewModel.kycFormDataList.addAll(data)
            fragment.adapter.setItems(fragment.viewModel.kycFormDataList)
        }
    }
}
