/*
 * Navigation action that carries a form and its config to the destination with id
 * toBribeNixFragment. The bundle is built anew on each read of arguments. Equality covers both
 * values, so equal actions also hash alike.
 */
package app.bribenix.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.io.Serializable

class ToBribeNixFragmentAction(
    public val form: FormCoreData,
    public val configData: FormConfigModel
) : NavDirections {
    override val actionId: Int = R.id.toBribeNixFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared class each time arguments is read. A Parcelable
        // FormCoreData goes in with putParcelable and a Serializable one with putSerializable;
        // either way the key is "form".
        if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            // Thrown when arguments is read, not when the action is built, so construction
            // succeeds and the error only appears on the first read.
            throw UnsupportedOperationException(FormCoreData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The same rule applies to configData, under the key "configData".
        if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putParcelable("configData", this.configData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putSerializable("configData", this.configData as Serializable)
        } else {
            throw UnsupportedOperationException(FormConfigModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBribeNixFragmentAction) return false
        if (form != other.form) return false
        if (configData != other.configData) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines form's hash with configData's using the usual 31 multiplier, over the same two
        // fields that equals compares.
        var result = form.hashCode()
        result = result * 31 + configData.hashCode()
        return result
    }

    override fun toString(): String =
        "ToBribeNixFragment(form=" + form + ", configData=" + configData + ")"
}
