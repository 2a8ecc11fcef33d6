/*
 * Holds the two navigation arguments the fragment later reads as args.form and args.configData,
 * and rebuilds them from a Bundle. fromBundle reads "form" first and then "configData". It throws
 * on the first key that is missing, null or of a type that is neither Parcelable nor Serializable,
 * so a returned instance always has both values set.
 */
package app.bribenix.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.io.Serializable

data class BribeNixFragmentArgs(
    val form: FormCoreData,
    val configData: FormConfigModel,
) : NavArgs {
    /**
     * formData and config are aliases that both return the same configData instance.
     */
    val formData: FormConfigModel
        get() = configData
    val config: FormConfigModel
        get() = configData

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BribeNixFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel the custom
            // FormCoreData and FormConfigModel classes.
            bundle.classLoader = BribeNixFragmentArgs::class.java.classLoader
            val __form : FormCoreData?
            if (bundle.containsKey("form")) {
                // This checks the declared class, not the stored value, so it gives the same
                // result on every call; a stored value of another type fails at the cast with
                // ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
                    __form = bundle.get("form") as FormCoreData?
                } else {
                    throw UnsupportedOperationException(FormCoreData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected with its own message,
                // separate from a missing key.
                if (__form == null) {
                    throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            val __configData : FormConfigModel?
            if (bundle.containsKey("configData")) {
                if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
                    __configData = bundle.get("configData") as FormConfigModel?
                } else {
                    throw UnsupportedOperationException(FormConfigModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__configData == null) {
                    throw IllegalArgumentException("Argument \"configData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"configData\" is missing and does not have an android:defaultValue")
            }
            return BribeNixFragmentArgs(__form, __configData)
        }
    }
}
