package callbacks

/**
 * Opens the detail screen of a reward transaction row: type 2 order, 3 reward order, 4 coupon
 * transaction.
 */
interface NavigationCallback {
    fun navigateToDetail(type: Int, orderId: Int)
}
