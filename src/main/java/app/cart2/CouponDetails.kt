/*
 * Holds a coupon as mapped by Gson and passes it between Android components as a Parcelable. The
 * no-argument constructor fills in defaults, including coupon type 2 and an addedInCart timestamp
 * in local time. Gson keeps these defaults for any key missing from the JSON, because it builds
 * objects through that constructor. writeToParcel and the Parcel constructor must handle fields in
 * the same order and with matching types, since a Parcel is read by position.
 */
package app.cart2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponDetails : Parcelable {

    @SerializedName("title")

    private var title:String = ""
    @SerializedName("coupon_code")

    private var couponCode:String = ""
    @SerializedName("cp_type")

    private var couponType:Int = 0
    @SerializedName("sku_id")

    private var skuId:Int? = null
    @SerializedName("sku_factory_id")

    private var skuFactoryId:String? = null
    @SerializedName("disp_name")

    private var displayName:String? = null
    @SerializedName("expiry_date")

    private var expiryDate:String = ""
    @SerializedName("added_in_cart")

    private var addedInCart:String = ""

    fun setCouponType(couponType:Int) {
        this.couponType = couponType
    }

    @SerializedName("uid")
    private var uid:Long = 0

    fun setDisplayName(displayName:String?) {
        this.displayName = displayName
    }

    fun setExpiryDate(expiryDate:String) {
        this.expiryDate = expiryDate
    }

    @SerializedName("id")
    private var couponId:Int = 0

    fun setCouponId(couponId:Int) {
        this.couponId = couponId
    }

    fun setSkuFactoryId(skuFactoryId:String?) {
        this.skuFactoryId = skuFactoryId
    }

    fun setSkuId(skuId:Int?) {
        this.skuId = skuId
    }

    fun setTitle(title:String) {
        this.title = title
    }

    fun setUid(uid:Long) {
        this.uid = uid
    }

    @SerializedName("amount")
    private var amount:Double = 0.0
    @SerializedName("active")
    private var active:Int = 0

    fun getActive():Int {
        return active
    }

    fun getAddedInCart():String {
        return addedInCart
    }

    fun getAmount():Double {
        return amount
    }

    override fun describeContents():Int {
        return 0
    }

    fun getCouponCode():String {
        return couponCode
    }

    fun getCouponType():Int {
        return couponType
    }

    fun getDisplayName():String? {
        return displayName
    }

    fun getExpiryDate():String {
        return expiryDate
    }

    fun getCouponId():Int {
        return couponId
    }

    fun getSkuFactoryId():String? {
        return skuFactoryId
    }

    fun getSkuId():Int? {
        return skuId
    }

    fun getTitle():String {
        return title
    }

    fun getUid():Long {
        return uid
    }

    fun setActive(i:Int) {
        active = i
    }

    fun setAddedInCart(s:String) {
        addedInCart = s
    }

    fun setAmount(amount:Double) {
        this.amount = amount
    }

    /**
     * Lists every field for logging; string fields are wrapped in quotes, so a null skuFactoryId
     * shows as 'null'.
     */
    override fun toString():String {
        return "CouponDetails(uid=$uid, id=$couponId, title='$title', couponCode='$couponCode', couponType=$couponType, amount=$amount, skuId=$skuId, skuFactoryId='$skuFactoryId', displayName='$displayName', expiryDate='$expiryDate', active=$active, addedInCart=$addedInCart)"
    }

    constructor() {
        uid = 0
        couponId = 0
        title = ""
        couponCode = ""
        // Coupon type 2 is the default unless something else sets it, and skuId starts at 0 rather
        // than null.
        couponType = 2
        amount = 0.0
        skuId = 0
        skuFactoryId = ""
        displayName = ""
        expiryDate = ""

        try {
            // Formats the current time with the device's default locale and time zone using the
            // pattern yyyy-MM-dd HH:mm:ss; on any exception addedInCart falls back to an empty
            // string.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
            addedInCart = currentDateandTime
        } catch (e:Exception) {
            e.printStackTrace()
            addedInCart = ""
        }
    }

    fun setCouponCode(couponCode:String) {
        this.couponCode = couponCode
    }

    override fun writeToParcel(parcel:Parcel, flags:Int) {
        parcel.writeLong(uid)
        parcel.writeInt(couponId)
        parcel.writeString(title)
        parcel.writeString(couponCode)
        parcel.writeInt(couponType)
        parcel.writeDouble(amount)
        // writeValue keeps a null skuId distinct from 0; readValue in the Parcel constructor reads
        // it back the same way.
        parcel.writeValue(skuId)
        parcel.writeString(skuFactoryId)
        parcel.writeString(displayName)
        parcel.writeString(expiryDate)
        parcel.writeInt(active)
        parcel.writeString(addedInCart)
    }

    /**
     * Delegates to this() first, so the defaults and a new timestamp are set and then overwritten
     * by the parceled values, including the stored addedInCart.
     */
    constructor(parcel:Parcel) : this() {
        this.uid = parcel.readLong()
        this.couponId = parcel.readInt()
        // Non-null String fields turn a null read into an empty string, while skuFactoryId and
        // displayName stay nullable and take null as read.
        this.title = parcel.readString() ?: ""
        this.couponCode = parcel.readString() ?: ""
        this.couponType = parcel.readInt()
        this.amount = parcel.readDouble()
        // as? Int yields null instead of throwing when the written value was null or not an Int.
        this.skuId = parcel.readValue(Int::class.java.classLoader) as? Int
        this.skuFactoryId = parcel.readString()
        this.displayName = parcel.readString()
        this.expiryDate = parcel.readString() ?: ""
        this.active = parcel.readInt()
        this.addedInCart = parcel.readString() ?: ""
    }

    class CouponDetailsCreator : Parcelable.Creator<CouponDetails> {

        override fun createFromParcel(parcel:Parcel):CouponDetails? {
            return CouponDetails(parcel)
        }

        override fun newArray(size:Int):Array<CouponDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:CouponDetailsCreator = CouponDetailsCreator()
    }

}
