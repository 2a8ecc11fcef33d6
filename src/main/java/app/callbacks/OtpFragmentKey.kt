package app.callbacks

/**
 * Outcome of an OTP check: the value checked (OTP or mobile), a message, and whether it passed.
 */
fun interface OtpFragmentKey {
    fun onResult(value: String, message: String?, success: Boolean)
}
