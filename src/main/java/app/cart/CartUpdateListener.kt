package app.cart

/**
 * Result of the quantity sheet: the item is to be removed, or a new quantity was chosen.
 */
interface CartUpdateListener {
    fun onRemove()

    fun onQuantitySelected(qty: Double)
}
