/*
 * Turns SMS Retriever result broadcasts into one app-local broadcast that carries a success flag,
 * the status code and a message. onReceive ignores other actions, reads the Status from the extras
 * and picks the message by status code, and sendOtpBroadcast then builds and sends the outgoing
 * intent.
 */
package `in`.soltazo.partnerconnect.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras: Bundle? = intent?.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                // Success counts only when the retrieved text is non-empty; a missing message
                // becomes "" and is sent with otpStatus false.
                CommonStatusCodes.SUCCESS -> {
                    val message  = extras!!.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                    sendOtpBroadcast(
                        context,
                        otpStatus = message.isNotEmpty(),
                        status.statusCode,
                        message
                    )
                }

                // Timeout and every other code send false; only timeout gets the fixed "Timeout"
                // message, and the rest send an empty one.
                CommonStatusCodes.TIMEOUT -> {
                    sendOtpBroadcast(
                        context,
                        false,
                        status.statusCode,
                        "Timeout"
                    )
                }

                else -> sendOtpBroadcast(
                    context,
                    false,
                    status.statusCode,
                    ""
                )
            }
        }
    }

    companion object{
        @JvmStatic
        fun sendOtpBroadcast(context: Context?, otpStatus: Boolean, otpStatusCode: Int, otpMessage: String) {
            val intent = Intent("in.soltazo.partnerconnect.eaglecoats.otp")
            // Limits delivery to this app's own package; with a null context the package is null
            // and sendBroadcast is skipped, so nothing is sent.
            intent.setPackage(context?.packageName)
            intent.putExtra("otp_status", otpStatus)
            intent.putExtra("otp_status_code", otpStatusCode)
            intent.putExtra("otp_message", otpMessage)
            context?.sendBroadcast(intent)
        }
    }

}
