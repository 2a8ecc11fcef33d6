package kyc

import `in`.soltazo.partnerconnect.ui.fragments.dash.kyc.log.KYCLogFragment

/** Told by KycLogBottomSheet once a comment was added; the log list is fetched again. */
class KycLogListener(private val fragment: KYCLogFragment) {
    fun onLogAdded() {
        fragment.loadLogs()
    }
}
