package `in`.soltazo.partnerconnect.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.dialogs.BaseActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import `in`.soltazo.partnerconnect.eaglecoats.R

/**
 * Hosts the login and signup screens (navigation graph nav_auth, start loginFragment) and listens
 * for the OTP SMS that MySMSBroadcastReceiver passes on.
 */
class AuthActivity : BaseActivity() {
    companion object {
        /** True while this activity exists. */
        @JvmField
        var isActive = false

        /** The T&C answer the terms page returned (request 121). */
        @JvmField
        var acceptStatus = false

        /** True once the terms page has returned an answer. */
        @JvmField
        var termsAccepted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActive = true
        setContentView(R.layout.activity_auth)
        startSmsRetriever()
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }

    /** A wrong OTP was entered: listen again for the next OTP SMS. */
    fun onInvalidOtp() {
        startSmsRetriever()
    }

    private fun startSmsRetriever() {
        try {
            SmsRetriever.getClient(this).startSmsRetriever()
        } catch (e: Exception) {
            Log.w("AuthActivity", "SMS retriever not started", e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 121 && resultCode == RESULT_OK) {
            acceptStatus = data?.getBooleanExtra("updateStatus", false) ?: false
            termsAccepted = true
        }
        supportFragmentManager.findFragmentById(R.id.nav_auth_fragment)?.childFragmentManager?.fragments?.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
