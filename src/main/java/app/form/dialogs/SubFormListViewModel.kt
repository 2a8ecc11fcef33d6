package app.form.dialogs

import androidx.lifecycle.ViewModel

import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

class SubFormListViewModel: ViewModel() {
    /**
     * Entries are updated by index or appended by SubFormResultListener.
     */
    val subForms = ArrayList<FormCoreData>()
}
