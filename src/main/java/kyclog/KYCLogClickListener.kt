package kyclog

import androidx.lifecycle.ViewModel

/** View model of the KYC comments screen; the logs live in the screen's adapter. */
class KYCLogClickListener : ViewModel()
