/*
 * Builds the navigation step to the form screen, used when a sub-form entry is opened. It packs
 * the form and its config into the arguments bundle under the keys form and configData.
 */
package app.form.dialogs

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

import java.io.Serializable

/**
 * Action with id toBribeNixFragment that carries a form and its config.
 */
data class ToBribeNixFragmentAction(
    @get:JvmName("getForm")
    val form: FormCoreData,
    @get:JvmName("getConfigData")
    val configData: FormConfigModel
) : NavDirections {
    override val actionId: Int = R.id.toBribeNixFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable, and a type implementing neither throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormCoreData::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putParcelable("configData", this.configData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putSerializable("configData", this.configData as Serializable)
        } else {
            throw UnsupportedOperationException(FormConfigModel::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }


    /**
     * Names the action in the text rather than the class.
     */
    override fun toString(): String = "ToBribeNixFragment(form=$form, configData=$configData)"
}
