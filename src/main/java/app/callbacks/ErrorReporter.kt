package app.callbacks

/**
 * Receivers of error messages (DispatchTask kind 11 delivers one).
 */
interface ErrorReporter {
    fun interface Listener {
        fun onError(message: String)
    }
}
