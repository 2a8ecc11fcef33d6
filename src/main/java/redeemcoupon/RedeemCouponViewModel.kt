package redeemcoupon

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.models.AddressData
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import repository.InvoiceRepository as ContextHolder
import app.redeem.getSettings

class RedeemCouponViewModel : ViewModel() {
    var address: AddressData? = null
    var upiHandles: List<UpiHandle> = ArrayList()
    var launcher: ContextHolder? = null
    /**
     * Holds both bank (type 1) and UPI (type 2) records. Listeners append to it directly.
     */
    val addedPaymentRecords = ArrayList<PartnerPaymentDetails>()
    var forms: List<FormCoreData> = ArrayList()

    /**
     * Read once when the view model is created. Without client settings, each limit defaults to
     * one record.
     */
    val maxUpiCount: Int = MyApplication.getSettings()?.getClientAppSettings()?.maxUpiCount ?: 1
    val maxBankCount: Int = MyApplication.getSettings()?.getClientAppSettings()?.maxBankCount ?: 1

    // 0: both limits still open, 2: only UPI left, 1: only bank left, 100: both reached
    /** Which payout kinds the add-payment sheet may still offer ("data_to_add"), as getLimitStatus. */
    fun dataToAdd(): Int = getLimitStatus()

    fun getLimitStatus(): Int {
        val bankCount =
            addedPaymentRecords.filter { it.paymentType == 1 }.size
        val upiCount =
            addedPaymentRecords.filter { it.paymentType == 2 }.size
        // Example: maxBankCount 1 and maxUpiCount 2, with one bank and one UPI record, gives 2.
        return if (bankCount < maxBankCount && upiCount < maxUpiCount) 0
        else if (upiCount < maxUpiCount) 2
        else if (bankCount < maxBankCount) 1
        else 100
    }

    /** 0 both kinds can still be added, 1 only a bank account, 2 only a UPI ID, 100 neither. */
    val limitStatus: Int
        @JvmName("limitStatusValue") get() = getLimitStatus()
}
