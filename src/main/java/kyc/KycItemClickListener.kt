/*
 * Turns a click on a KYC list row into navigation to the form screen. The position is looked up in
 * the view model list that KycListResponseHandler fills, and the row's form meta and edit state go
 * into a FormConfigModel.
 */
package kyc

import app.listeners.ActionCallback
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.KYCListFragment
import androidx.navigation.fragment.NavHostFragment

class KycItemClickListener(private val fragment: KYCListFragment) : ActionCallback {
    override fun onItemClick(position: Int) {
        // This lookup sits outside the try, so a position outside the list's range throws from the
        // listener.
        val kycFormData = fragment.viewModel.kycFormDataList[position]
        try {
            val formData = kycFormData.bribeNix

            // Items without a bribeNix ignore the click.
            formData?.let {
                val formConfigModel = FormConfigModel()
                formConfigModel.formId = formData.meta.formId
                formConfigModel.isKYC = true
                formConfigModel.kycDataItem = kycFormData
                // The KYC id is converted to Long so the form screen can use it as its identifier.
                formConfigModel.identifier = kycFormData.kycId.toLong()
                // Rows that cannot be edited open in view-only mode.
                formConfigModel.isViewOnly = !kycFormData.isEditable

                NavHostFragment.findNavController(fragment)
                    .navigate(
                        ToBribeNixFragment(
                            formData,
                            formConfigModel
                        )
                    )

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onConfirm() {}
}
