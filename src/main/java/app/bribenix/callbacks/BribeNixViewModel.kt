/*
 * Keeps the form screen's state in a ViewModel: the current form, the selected positions, the
 * current step (starting at 1), the step list and the selected field.
 */
package app.bribenix.callbacks

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

class BribeNixViewModel : ViewModel() {
    @JvmField
    var formCoreData: FormCoreData? = null
    /**
     * Has no storage of its own; it reads and writes formCoreData.
     */
    var formData: FormCoreData?
        get() = formCoreData
        set(value) {
            formCoreData = value
        }
    var selectedPositions: MutableList<Int> = mutableListOf()
    var currentStep = 1
    var stepList: List<Int> = listOf()
    @JvmField
    var selectedField: BribeNixField? = null
}
