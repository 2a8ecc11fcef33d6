/*
 * Holds the fetched KYC items across configuration changes for the fragment's handler and click
 * listener.
 */
package kyc

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem

class KycViewModel : ViewModel() {
    val kycFormDataList: ArrayList<KYCDataItem> = ArrayList()
}
