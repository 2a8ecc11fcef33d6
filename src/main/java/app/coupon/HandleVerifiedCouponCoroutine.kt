/*
 * Stamps a verified coupon with the current local time and stores it through the dashboard view
 * model's repository dao. If a row with the same coupon code exists, the new details take that
 * row's uid and replace it; otherwise the coupon is inserted. The age of the old row's timestamp
 * picks the toast in the update case. The dao calls run on the caller's dispatcher, and only the
 * toast and navigation to the multi-coupon redemption screen switch to Main.
 * HandleVerifiedCouponCoroutine wraps this as a suspend block that DashboardActivity can launch.
 */
package app.coupon

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util3.AppUtils
import app.cart2.CouponDetails

suspend fun CoroutineScope.handleVerifiedCoupon(
    response: VerifyCouponResponse,
    activity: DashboardActivity
) {
    val couponDetails = response.couponDetails
    // The stamp uses the pattern "yyyy-MM-dd HH:mm:ss" in the default locale, which is the same
    // pattern parsed back below; a formatting failure leaves an empty string.
    couponDetails.added_in_cart = try {
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(Date(System.currentTimeMillis()))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    // With no repository or dao this is null, so control takes the insert branch, where the safe
    // call skips the insert but the toast and navigation still run.
    val existingInvoice = activity.viewModel.repository?.dao?.findByNumber(couponDetails.couponCode)
    if (existingInvoice != null) {
        // Example: stored 2020-01-01 12:00:00, now 12:07:30 gives 450000 ms. An unparseable stamp
        // yields 0, so it counts as just added; a null parse subtracts 0 and gives a very large
        // age.
        val diffInMillis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).let { sdf ->
            try {
                val date1 = sdf.parse(existingInvoice.added_in_cart)
                System.currentTimeMillis() - (date1?.time ?: 0)
            } catch (e: ParseException) {
                e.printStackTrace()
                0L
            }
        }
        // toMinutes truncates, so 10 minutes 59 seconds becomes 10 and still counts as within the
        // window.
        val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)

        // Copying the stored uid makes update target the existing row instead of adding another.
        couponDetails.uid = existingInvoice.uid
        couponDetails.added_in_cart = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        activity.viewModel.repository?.dao?.update(couponDetails)

        withContext(Dispatchers.Main) {
            // The same coupon was already added within the last 10 minutes
            if (diffInMinutes <= 10) {
                AppUtils.showToast(activity.getString(R.string.scanned_coupon_already_added_for_redemption))
            } else {
                AppUtils.showToast(activity.getString(R.string.coupon_updated_for_redemption))
            }
            DashboardActivity.navigateToRedeemMultiCoupon(activity)
        }
    } else {
        activity.viewModel.repository?.dao?.insert(couponDetails)
        withContext(Dispatchers.Main) {
            AppUtils.showToast(activity.getString(R.string.coupon_added_for_redemption))
            DashboardActivity.navigateToRedeemMultiCoupon(activity)
        }
    }
}

/**
 * The coroutine block DashboardActivity launches for a verified coupon; it runs
 * handleVerifiedCoupon in the launching scope.
 */
class HandleVerifiedCouponCoroutine(
    private val response: VerifyCouponResponse,
    private val activity: DashboardActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the dao work and the Main-thread toast and navigation have finished.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.handleVerifiedCoupon(response, activity)
    }
}

// Scanned-coupon fields under the names this file uses (CouponDetails keeps them private behind
// getters and setters).
private var CouponDetails.added_in_cart: String
    get() = getAddedInCart()
    set(value) = setAddedInCart(value)
private var CouponDetails.uid: Long
    get() = getUid()
    set(value) = setUid(value)
private val CouponDetails.couponCode: String
    get() = getCouponCode()
