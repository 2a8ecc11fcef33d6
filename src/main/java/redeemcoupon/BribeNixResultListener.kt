/*
 * Takes the result of one flex form, copies its completion flag and fields into the pending list
 * at the given index, and reopens the forms dialog with that list. Only the "COUPON_REDEEM" action
 * is handled, and any other action does nothing.
 */
package redeemcoupon

import android.os.Bundle
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import `in`.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment

class BribeNixResultListener(private val fragment: RedeemMultiCouponFragment, private val formCoreDataList: List<FormCoreData>, private val index: Int) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val action: String? = bundle.getString("flex_form_listener_action")
        val value: String? = bundle.getString("flex_form_listener_value")
        if (action != null) {
            when (action) {
                "COUPON_REDEEM" -> {
                    value?.let {
                        val formCoreData = Gson().fromJson(value, FormCoreData::class.java)
                        formCoreData.meta.formId
                        formCoreData.formFields.forEach { formField ->
                            formField.key
                            formField.userInput
                        }
                        // The entry is changed in place, so showFlexFormsDialog sees the edits. An
                        // index outside the list throws.
                        formCoreDataList[index].isCompleted = formCoreData.isCompleted
                        formCoreDataList[index].formFields = formCoreData.formFields
                    }
                    // The dialog reopens even when no value came back, with the list unchanged.
                    fragment.showFlexFormsDialog(formCoreDataList)
                }
            }
        }
    }
}
