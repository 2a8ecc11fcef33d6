/*
 * Receives fragment results from the sub-form screen, folds them into the list's view model and
 * then refreshes the list.
 */
package app.form.dialogs

import android.os.Bundle

import com.google.gson.Gson

import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list.SubFormListFragment

import app.util3.AppUtils

class SubFormResultListener(val formList: SubFormListFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val anEvent: String? = bundle.getString("flex_form_listener_action")
        // Results with another action, or with a null or empty value, leave the list unchanged.
        if (anEvent != null) {
            if (anEvent == "subForm") {
                val value: String? = bundle.getString("flex_form_listener_value")

                val identiFier: Long = bundle.getLong("flex_form_listener_identifier")

                if (AppUtils.isNotEmpty(value)) {
                    val coreData = Gson().fromJson(value, FormCoreData::class.java)
                    with(formList) {
                        // An identifier of 0 or more updates the completion flag and fields of the
                        // entry at that index, while a negative one appends the parsed form.
                        // Bundle.getLong gives 0 for a missing key, so such a result updates entry
                        // 0.
                        if (identiFier >= 0) {
                            viewModel?.subForms?.get(identiFier.toInt())?.isCompleted =
                                coreData.isCompleted
                            viewModel?.subForms?.get(identiFier.toInt())?.formFields =
                                coreData.formFields
                        } else viewModel?.subForms?.add(coreData)
                        refreshList()
                    }
                }
            }
        }
    }
}
