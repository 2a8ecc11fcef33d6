/*
 * Gson model of contact details whose computed getters turn the nullable raw fields into display
 * strings. Each getter checks fields with AppUtils.hasValue and reads them through AppUtils.safe.
 * When nothing passes the check, it falls back to "-", so screens reading these getters never get
 * null.
 */
package `in`.soltazo.partnerconnect.rest.response

import app.util3.AppUtils
import com.google.gson.annotations.SerializedName

class ContactDataItem {
    /**
     * The defaults hold only when the JSON omits a key; an explicit null replaces them, which is
     * why the getters check again.
     */
    @SerializedName("email")
    var email: String? = "-"

    @SerializedName("contact_no")
    var contactNo: String? = "-"

    @SerializedName("contact_no2")
    var contactNo2: String? = "-"

    @SerializedName("website")
    var website: String? = "-"

    @SerializedName("street_addr")
    var streetAddr: String? = ""

    @SerializedName("street_addr2")
    var streetAddr2: String? = ""

    @SerializedName("city")
    var city: String? = ""

    @SerializedName("state")
    var state: String? = ""

    @SerializedName("zip")
    var zip: Int? = 0

    @SerializedName("company_name")
    var companyName: String? = "-"

    @SerializedName("date_created")
    var dateCreated: String? = ""

    val multiplePhone: String
        get() {
            var multiPhoneNo = ""
            // Two numbers give "a\nb" and one number gives that number alone. For example,
            // contactNo "111" with contactNo2 missing yields "111".
            if (AppUtils.hasValue(contactNo) && AppUtils.hasValue(contactNo2)) multiPhoneNo =
                AppUtils.safe(contactNo).toString() + "\n" + AppUtils.safe(
                    contactNo2
                ) else if (AppUtils.hasValue(contactNo)) multiPhoneNo =
                AppUtils.safe(contactNo) else if (AppUtils.hasValue(
                    contactNo2
                )
            )
                multiPhoneNo = AppUtils.safe(contactNo2)
            return if (AppUtils.hasValue(multiPhoneNo)) multiPhoneNo else "-"
        }

    val nullSafeAddress: String?
        get() {
            // Street, second street line, city and state are joined with newlines. If the first
            // street line is missing, the result starts with "\n".
            val nullSafeAddress = StringBuilder()
            if (AppUtils.hasValue(streetAddr)) nullSafeAddress.append(
                AppUtils.safe(streetAddr)
            )
            if (AppUtils.hasValue(streetAddr2)) nullSafeAddress.append(
                "\n" + AppUtils.safe(
                    streetAddr2
                )
            )
            if (AppUtils.hasValue(city)) nullSafeAddress.append(
                "\n" + AppUtils.safe(
                    city
                )
            )
            if (AppUtils.hasValue(state)) nullSafeAddress.append(
                "\n" + AppUtils.safe(
                    state
                )
            )
            // A null zip counts as 0 and is skipped. Street "A St", city "B" and zip 411001 give
            // "A St\nB - 411001".
            if ((zip ?: 0) > 0) nullSafeAddress.append(" - $zip")
            val address = nullSafeAddress.toString()
            return if (AppUtils.hasValue(address)) address else "-"
        }

    val nullSafeCompanyName: String
        get() = if (AppUtils.hasValue(companyName)) AppUtils.safe(companyName) else "-"

    val nullSafeEmailID: String
        get() = if (AppUtils.hasValue(email)) AppUtils.safe(email) else "-"

    val nullSafeWebSite: String
        get() = if (AppUtils.hasValue(website)) AppUtils.safe(website) else "-"
}
