/*
 * Holds the sub-form list screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads the keys sub_form, form_list and pjpData, which must all be present and
 * non-null. It also reads the optional booleans is_edit and open_form_by_default, which default to
 * true when absent. Any missing required key, null value or element of the wrong type ends in an
 * exception rather than partial arguments.
 */
package app.form.dialogs

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

import java.io.Serializable

data class SubFormListFragmentArgs(
    @get:JvmName("getSubForm")
    val subForm: FormCoreData,
    @get:JvmName("getFormList")
    val formList: Array<FormCoreData>,
    @get:JvmName("getPjpData")
    val pjpData: FormConfigModel,
    @get:JvmName("getIsEdit")
    val isEdit: Boolean,
    @get:JvmName("getOpenFormByDefault")
    val openFormByDefault: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SubFormListFragmentArgs {
            // The bundle must use this class's loader so the app's Parcelable and Serializable
            // types can be rebuilt from it.
            bundle.classLoader = SubFormListFragmentArgs::class.java.classLoader
            val __sub_form : FormCoreData?
            if (bundle.containsKey("sub_form")) {
                // The check is on the declared type, so when FormCoreData is neither Parcelable
                // nor Serializable, every call fails here even if the key is present.
                if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
                    __sub_form = bundle.get("sub_form") as FormCoreData?
                } else {
                    throw UnsupportedOperationException(FormCoreData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sub_form\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected separately from an absent key.
            if (__sub_form == null) {
                throw IllegalArgumentException("Argument \"sub_form\" is marked as non-null but was passed a null value.")
            }
            val __form_list : Array<FormCoreData>?
            if (bundle.containsKey("form_list")) {
                val __formList = bundle.getParcelableArray("form_list")
                if (__formList != null) {
                    // Each Parcelable in the array is cast to FormCoreData, so an element of
                    // another type throws ClassCastException.
                    __form_list = __formList.map { it as FormCoreData }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"form_list\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form_list\" is missing and does not have an android:defaultValue")
            }
            val __pjpData : FormConfigModel?
            if (bundle.containsKey("pjpData")) {
                if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
                    __pjpData = bundle.get("pjpData") as FormConfigModel?
                } else {
                    throw UnsupportedOperationException(FormConfigModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pjpData\" is missing and does not have an android:defaultValue")
            }
            if (__pjpData == null) {
                throw IllegalArgumentException("Argument \"pjpData\" is marked as non-null but was passed a null value.")
            }
            // Only the two booleans have defaults. For example, a bundle without is_edit yields
            // isEdit true.
            return SubFormListFragmentArgs(__sub_form, __form_list, __pjpData,
                    if (bundle.containsKey("is_edit")) bundle.getBoolean("is_edit") else true,
                    if (bundle.containsKey("open_form_by_default"))
                        bundle.getBoolean("open_form_by_default") else true)
        }
    }

    /**
     * Compares all five properties in declaration order and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubFormListFragmentArgs) return false

        if (subForm != other.subForm) return false
        if (formList != other.formList) return false
        if (pjpData != other.pjpData) return false
        if (isEdit != other.isEdit) return false
        if (openFormByDefault != other.openFormByDefault) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in declaration order as result = 31 * result + part. The array is
        // hashed by its contents, and each boolean counts as 1 for true and 0 for false.
        var result = subForm.hashCode()
        result = 31 * result + formList.contentHashCode()
        result = 31 * result + pjpData.hashCode()
        result = 31 * result + (if (isEdit) 1 else 0)
        result = 31 * result + (if (openFormByDefault) 1 else 0)
        return result
    }
}
