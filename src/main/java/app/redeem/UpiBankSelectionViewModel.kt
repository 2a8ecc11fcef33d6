/*
 * Holds the payout selection screen's state: limits from app settings, the partner's saved payment
 * details, the entry fields and the item being redeemed. addPaymentDetails tags UPI entries as
 * type 2 and bank entries as type 1. getSelectionState counts each type against its limit to
 * report what may still be added.
 */
package app.redeem

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

class UpiBankSelectionViewModel : ViewModel() {

    /**
     * Each limit falls back to 1 when the settings or any nested level is null.
     */
    val maxUpiCount: Int = MyApplication.settings?.clientAppSettings?.maxUpiCount ?: 1
    val maxBankCount: Int = MyApplication.settings?.clientAppSettings?.maxBankCount ?: 1

    var upiHandles: List<UpiHandle> = mutableListOf()
    val paymentDetails: ArrayList<PartnerPaymentDetails> = ArrayList()

    var upiVpa: String = ""
    var upiName: String = ""
    var bankAccount: String = ""
    var bankName: String = ""
    var bankIfsc: String = ""

    /** What is being redeemed: the withdrawal amount, the reward item or the verified coupon. */
    @JvmField
    var amount: Double = 0.0
    @JvmField
    var rewardProductItem: RewardProductItem? = null
    @JvmField
    var verifyCouponResponse: VerifyCouponResponse? = null


    /** Which payout kinds the add-payment sheet may still offer ("data_to_add"), as getSelectionState. */
    fun dataToAdd(): Int = getSelectionState()

    fun getSelectionState(): Int {

        // payment type 1 = bank
        val hasBank: Boolean =
            paymentDetails.filter { it.paymentType == 1 }
                .size >= maxBankCount

        // payment type 2 = UPI
        val hasUPI: Boolean =
            paymentDetails.filter { it.paymentType == 2 }
                .size >= maxUpiCount

        var disabledField = 0

        // With the bank limit reached and UPI below its limit, the result is 2, so only UPI is
        // left. The reverse gives 1. Both limits reached give 100, and neither gives 0. For
        // example, maxBankCount 1 with one type-1 entry and no type-2 entries returns 2.
        if (hasBank || hasUPI) {
            if (!hasUPI) {
                disabledField = 2
            } else if (!hasBank) {
                disabledField = 1
            } else {
                disabledField = 100
            }
        }

        return disabledField
    }

    fun addPaymentDetails(
        upiData: ArrayList<PartnerPaymentDetails>,
        bankData: ArrayList<PartnerPaymentDetails>
    ) {
        // Sets paymentType on the passed objects themselves and appends them. Earlier entries are
        // kept, so repeated calls count the same entries again toward the limits.
        paymentDetails.addAll(upiData.map {
            it.paymentType = 2
            it
        })

        paymentDetails.addAll(bankData.map {
            it.paymentType = 1
            it
        })
    }
}
