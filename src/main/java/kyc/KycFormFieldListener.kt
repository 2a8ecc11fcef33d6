/*
 * Handles field events from the KYC list fragment's forms. Only onImageSelected acts: it opens the
 * zoom screen for the given path with internalImage set to false. Every other callback is a no-op.
 */
package kyc

import app.listeners.ChangeListener
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.KYCListFragment
import androidx.navigation.fragment.NavHostFragment

class KycFormFieldListener(private val fragment: KYCListFragment) : ChangeListener {
    override fun onImageSelected(imagePath: String) {
        try {
            NavHostFragment.findNavController(fragment)
                .navigate(
                    ToZoomImageFragment(imagePath, false)
                )

        } catch (ex: Exception) {
            // Navigation errors, such as a missing controller or an action not valid from the
            // current destination, are only printed, so the click does nothing.
            ex.printStackTrace()
        }
    }

    override fun onFileFieldClicked(formField: BribeNixField) {

    }

    override fun onNestedDropDownRequested(value: Long, formField: BribeNixField) {
    }

    override fun onSubFormRequested(formField: BribeNixField) {
    }

    override fun onParentInputChanged(formField: BribeNixField) {
    }

    override fun onItemRemoved(selectedField: BribeNixField, item: String) {

    }
}
