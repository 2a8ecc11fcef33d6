package kyc

import app.listeners.ChangeListener
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.KYCListFragment
import z5.a_2

class KycFormFieldListener(private val fragment: KYCListFragment) : ChangeListener {
    /**
     * Opens the zoom view with internalImage false. Any exception from navigation is only printed.
     */
    override fun onImagePicked(imagePath: String) {
        try {
            a_2.s(fragment)
                .n(
                    ToZoomImageFragment(imagePath, false)
                )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The list screen reacts only to image picks. All other field events are left empty.
     */
    override fun onFieldFocused(formField: BribeNixField) {

    }

    override fun onValueChanged(value: Long, formField: BribeNixField) {
    }

    override fun onFieldEdited(formField: BribeNixField) {
    }

    override fun onFieldCleared(formField: BribeNixField) {
    }

    override fun onOptionSelected(selectedField: BribeNixField, item: String) {

    }
}
