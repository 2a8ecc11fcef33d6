package cart

/**
 * Told when the cart contents changed.
 */
fun interface CartUpdateListener {
    fun onCartUpdated()
}
