package app.bottomsheet

import android.os.Handler
import android.os.Looper
import callbacks.CountdownCallback
import `in`.soltazo.partnerconnect.eaglecoats.R

/**
 * Ticks arrive on the Timer's thread. Both callbacks post to the main looper because they touch
 * views and timer state, and skip a dialog that is no longer added.
 */
class TimerListenerImpl(
    private val dialog: OtpVerificationDialog
) : CountdownCallback {

    override fun onFinish() {
        Handler(Looper.getMainLooper()).post {
            if (!dialog.isAdded) return@post
            dialog.resetTimer()
        }
    }

    override fun onTick(value: Int) {
        Handler(Looper.getMainLooper()).post {
            if (!dialog.isAdded) return@post
            dialog.binding?.resendLabel?.text = dialog.getString(R.string.resend_in_s, value)
        }
    }
}
