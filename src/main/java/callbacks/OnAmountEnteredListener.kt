package callbacks

import java.io.Serializable

/**
 * Receives the amount typed in AmountSelectionBottomSheet; it travels in the sheet's arguments, so
 * it is Serializable.
 */
interface OnAmountEnteredListener : Serializable {
    fun onAmountEntered(amount: Double)
}
