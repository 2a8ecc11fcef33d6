/*
 * Holds the sign-up screen's navigation arguments, the mobile number and the partner types, and
 * rebuilds them from a Bundle. In a data class an Array field is compared and hashed by identity.
 * For that reason toString, hashCode and equals are overridden to use the contents of partnerTypes
 * through java.util.Arrays. fromBundle requires both keys to be present and non-null, and throws
 * IllegalArgumentException otherwise.
 */
package app.signup

import android.os.Bundle
import `in`.soltazo.partnerconnect.rest.response.PartnerType
import androidx.navigation.NavArgs
import java.util.Arrays

data class SignupFragmentArgs(
  val mobile: String,
  val partnerTypes: Array<PartnerType>
) : NavArgs {

  override fun toString(): String {
    return "SignupFragmentArgs(mobile=" + mobile + ", partnerTypes=" + Arrays.toString(partnerTypes) + ")"
  }

  override fun hashCode(): Int {
    var result = mobile.hashCode()
    // Two instances with the same mobile and element-equal arrays give the same hash: 31 times the
    // mobile hash plus the array's content hash.
    result = 31 * result + (java.util.Arrays.hashCode(partnerTypes))
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is SignupFragmentArgs) {
      return false
    }
    if (mobile != other.mobile) {
      return false
    }
    if (!java.util.Arrays.equals(partnerTypes, other.partnerTypes)) {
      return false
    }
    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignupFragmentArgs {
      // The class loader is set before reading, so the Bundle can unparcel PartnerType objects
      // with this app's classes.
      bundle.classLoader = SignupFragmentArgs::class.java.classLoader
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      val __partnerTypes : Array<PartnerType>?
      if (bundle.containsKey("partnerTypes")) {
        // getParcelableArray returns Array<Parcelable>, which cannot be cast to Array<PartnerType>
        // as a whole. Each element is therefore cast and a new typed array is built; an element of
        // another type throws ClassCastException.
        __partnerTypes = bundle.getParcelableArray("partnerTypes")?.map{(it as PartnerType)}?.toTypedArray()
        if (__partnerTypes == null) {
          throw IllegalArgumentException("Argument \"partnerTypes\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partnerTypes\" is missing and does not have an android:defaultValue")
      }
      return SignupFragmentArgs(__mobile, __partnerTypes)
    }
  }
}
