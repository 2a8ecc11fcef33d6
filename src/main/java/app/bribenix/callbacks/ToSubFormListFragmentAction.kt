/*
 * Navigation action to toSubFormListFragment that packs a sub form, the full form list, a config
 * model and two flags into a bundle. Each read of arguments builds a new bundle. equals, hashCode
 * and toString cover all five values.
 */
package app.bribenix.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import java.io.Serializable

class ToSubFormListFragmentAction(
    public val subForm: FormCoreData,
    formList: Array<FormCoreData>,
    public val pjpData: FormConfigModel,
    public val isEdit: Boolean,
    public val openFormByDefault: Boolean
) : NavDirections {
    /**
     * Holds the caller's array itself, so changes made to it after construction appear in later
     * bundles.
     */
    public val formList: Array<FormCoreData> = formList

    override val actionId: Int = R.id.toSubFormListFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The sub form goes in under "sub_form", using the same type check as the other form
        // values.
        if (Parcelable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putParcelable("sub_form", this.subForm as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormCoreData::class.java)) {
            result.putSerializable("sub_form", this.subForm as Serializable)
        } else {
            throw UnsupportedOperationException(FormCoreData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // putParcelableArray accepts this array only because FormCoreData is a Parcelable type, so
        // the check above always takes its first branch.
        result.putParcelableArray("form_list", this.formList)
        if (Parcelable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putParcelable("pjpData", this.pjpData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormConfigModel::class.java)) {
            result.putSerializable("pjpData", this.pjpData as Serializable)
        } else {
            throw UnsupportedOperationException(FormConfigModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The flag keys use snake_case while the config key is "pjpData". getBoolean under any
        // other spelling returns the default false.
        result.putBoolean("is_edit", this.isEdit)
        result.putBoolean("open_form_by_default", this.openFormByDefault)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToSubFormListFragmentAction) return false
        if (subForm != other.subForm) return false
        // Arrays are compared by reference here
        if (formList != other.formList) return false
        if (pjpData != other.pjpData) return false
        if (isEdit != other.isEdit) return false
        return openFormByDefault == other.openFormByDefault
    }

    override fun hashCode(): Int {
        var result = subForm.hashCode()
        // contentHashCode hashes the elements. Two actions holding distinct arrays with the same
        // content are unequal under equals but still get the same hash, which equals and hashCode
        // allow.
        result = result * 31 + formList.contentHashCode()
        result = result * 31 + pjpData.hashCode()
        // Each flag folds in as 1 or 0. With isEdit true and openFormByDefault false, the last two
        // steps give (h*31+1)*31+0.
        result = result * 31 + (if (isEdit) 1 else 0)
        result = result * 31 + (if (openFormByDefault) 1 else 0)
        return result
    }

    /**
     * contentToString prints the elements rather than the array's identity.
     */
    override fun toString(): String =
        "ToSubFormListFragment(subForm=" + subForm + ", formList=" + formList.contentToString() +
                ", pjpData=" + pjpData + ", isEdit=" + isEdit + ", openFormByDefault=" + openFormByDefault + ")"
}
