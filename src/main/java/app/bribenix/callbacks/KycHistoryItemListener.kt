/*
 * Navigates from a tapped KYC history item to its form through ToBribeNixFragmentAction, passing
 * along the shared config model.
 */
package app.bribenix.callbacks

import androidx.navigation.fragment.NavHostFragment
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment
import app.listeners.ActionCallback

class KycHistoryItemListener(private val model: FormConfigModel, private val fragment: BribeNixFragment, private val items: List<KYCDataItem>) : ActionCallback {
    /**
     * Confirm does nothing for history items.
     */
    override fun onConfirm() {}

    override fun onItemClick(position: Int) {
        try {
            // Items without a bribeNix form are ignored. The tapped item is stored on the model
            // before navigating. An out-of-range position or a navigation error is caught and only
            // printed.
            items[position].bribeNix ?.let { form ->
                model.kycDataItem = items[position]
                NavHostFragment.findNavController(fragment).navigate(ToBribeNixFragmentAction(
                    form,
                    model,
                ))
            }
        }  catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
