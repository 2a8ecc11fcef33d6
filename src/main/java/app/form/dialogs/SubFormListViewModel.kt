package app.form.dialogs

import androidx.lifecycle.ViewModel
import app.util3.AppUtils

import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

class SubFormListViewModel: ViewModel() {
    /**
     * Entries are updated by index or appended by SubFormResultListener.
     */
    @JvmField
    val subForms = ArrayList<FormCoreData>()

    /** True once subForms has been filled from the fragment's arguments. */
    @JvmField
    var seeded = false

    /** A blank copy of the sub-form template for entry number index. */
    fun buildEmptySubForm(index: Int, template: FormCoreData): FormCoreData =
        AppUtils.deepCopy(template, FormCoreData::class.java)
}
