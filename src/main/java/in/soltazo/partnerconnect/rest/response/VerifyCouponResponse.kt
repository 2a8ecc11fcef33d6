/*
 * Extends PartnerBankData with the coupon details returned when a coupon is verified, and makes
 * the whole object Parcelable. writeToParcel writes the parent's data first and the coupon after
 * it, so the Parcel constructor reads in that same order.
 */
package `in`.soltazo.partnerconnect.rest.response

import android.os.Parcel
import android.os.Parcelable
import app.cart2.CouponDetails
import com.google.gson.annotations.SerializedName

open class VerifyCouponResponse : PartnerBankData {

    @SerializedName("coupon_details")
    var couponDetails: CouponDetails = CouponDetails()

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        // The coupon is written after the parent's data, so the reading constructor must consume
        // the parent's part before reading it.
        parcel.writeParcelable(this.couponDetails, i)
    }

    constructor(parcel: Parcel) : this() {
        // Skips the int that PartnerBankData.writeToParcel writes first.
        parcel.readInt()
        // The nested Parcelable is rebuilt with the class loader of the CREATOR's class.
        val couponDetails = parcel.readParcelable<CouponDetails>(CouponDetails.CREATOR.javaClass.classLoader)
        // A null coupon from the parcel falls back to an empty CouponDetails, so the property
        // stays non-null.
        this.couponDetails = couponDetails ?: CouponDetails();
    }

    companion object CREATOR : Parcelable.Creator<VerifyCouponResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyCouponResponse {
            return VerifyCouponResponse(parcel)
        }

        override fun newArray(size: Int): Array<VerifyCouponResponse?> {
            return arrayOfNulls(size)
        }
    }
}
