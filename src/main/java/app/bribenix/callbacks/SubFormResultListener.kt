/*
 * Receives a fragment result Bundle. For the "subForm" action it stores the returned subforms on
 * the field with the given id in the fragment's form, then rebinds the header and the navigation
 * buttons. Any other action, or a missing one, is ignored.
 */
package app.bribenix.callbacks

import android.os.Bundle
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment

class SubFormResultListener(private val fragment: BribeNixFragment) : (String, Bundle) -> Unit {

    override fun invoke(key: String, value: Bundle) {
        when(value.getString("flex_form_listener_action")) {
            "subForm" -> {
                // getInt gives 0 when the key is absent, and the check fieldId > 0 below treats
                // that as no field; a missing list becomes empty.
                val fieldId = value.getInt("flex_form_listener_field_id")
                val forms = value.getParcelableArrayList<FormCoreData>("flex_form_listener_value") ?: arrayListOf()
                Gson().toJson(forms)
                if (fieldId > 0) {
                    fragment.viewModel.formCoreData?.apply {
                        formFields.firstOrNull { it.fieldId == fieldId }?.apply {
                            // Each subform contributes its first preview field's input; forms
                            // without one are dropped. Previews "A" and "B" give "A&and;B".
                            userInput = forms.mapNotNull {
                                it.formFields.firstOrNull { field -> field.useAsPreview == true ?: false }?.userInput
                            }.joinToString("&and;")
                            // The full subform list is stored next to the joined preview text, so
                            // userInput and userInputForms change together.
                            userInputForms = forms
                        }

                        // The rebind runs whenever formCoreData is present, even if no field had
                        // the id.
                        fragment.apply {
                            bindFormHeader(false)
                            updateNavigationButtons()
                        }
                    }
                }
            }
        }
    }
}
