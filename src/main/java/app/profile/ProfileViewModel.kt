/*
 * Keeps ProfileFragment's profile, payment list, image and tab state across configuration changes,
 * and reports which payment slots are still free.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.PartnerProfileData
import java.io.File

class ProfileViewModel : ViewModel() {
    var profile: PartnerProfileData? = null
    var paymentDetails: ArrayList<PartnerPaymentDetails>? = null
    var imageName: String? = null
    @JvmField
    var imageUri: Uri? = null
    @JvmField
    var imageFile: File? = null
    /**
     * Both limits are read once at construction and fall back to 1 when settings are missing.
     */
    val maxUpiCount: Int = MyApplication.getSettings()?.clientAppSettings?.maxUpiCount ?: 1
    val maxBankCount: Int = MyApplication.getSettings()?.clientAppSettings?.maxBankCount ?: 1
    var upiHandles: List<UpiHandle> = ArrayList()
    var tab: String? = null

    /**
     * Returns 0 when both kinds are open, 2 when only UPI is open, 1 when only bank is open, and
     * 100 when both are full. For example, maxBank 1 and maxUpi 2 with one of each gives 2. A null
     * list counts as zero and gives 0.
     */
    fun getSlotStatus(): Int {
        val bankCount: Int = paymentDetails?.filter { it.paymentType == 1 }?.size ?: 0
        val upiCount: Int = paymentDetails?.filter { it.paymentType == 2 }?.size ?: 0
        return when {
            bankCount < maxBankCount && upiCount < maxUpiCount -> 0
            upiCount < maxUpiCount -> 2
            bankCount < maxBankCount -> 1
            else -> 100
        }
    }
}
