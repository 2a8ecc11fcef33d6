/*
 * Navigation directions to the form screen, carrying the form data and its config under the "form"
 * and "configData" keys.
 */
package kyc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.io.Serializable

data class ToBribeNixFragment(
    val form: FormCoreData,
    val configData: FormConfigModel
) : NavDirections {
    override val actionId: Int = R.id.toBribeNixFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The declared class is checked, not the runtime object, with Parcelable tried before
        // Serializable. If a type implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException("${FormCoreData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putParcelable("configData", this.configData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putSerializable("configData", this.configData as Serializable)
        } else {
            throw UnsupportedOperationException("${FormConfigModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

}
