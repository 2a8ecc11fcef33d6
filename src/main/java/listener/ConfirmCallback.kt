package listener

/**
 * A confirm button was pressed (ActionClickListener kind 10 calls it, then closes the dialog).
 */
fun interface ConfirmCallback {
    fun onConfirm()
}
