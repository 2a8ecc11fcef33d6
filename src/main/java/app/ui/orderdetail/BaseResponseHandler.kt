/*
 * Handles a BaseResponse callback for the order detail screen. It first dismisses the shared
 * loader. A null response or one carrying a throwable shows a generic retry message, a false
 * errorStatus reloads the order detail, and any other case shows the server's message. Because it
 * is a function type, an instance can be passed wherever a (BaseResponse?) -> Unit callback is
 * expected.
 */
package app.ui.orderdetail

import app.util2.LoaderDialogState
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment
import app.util3.AppUtils

class BaseResponseHandler(
    private val fragment: OrderDetailFragment
) : (BaseResponse?) -> Unit {
    override fun invoke(response: BaseResponse?) {
        LoaderDialogState.dismissLoader()
        if (response == null) {
            AppUtils.showMessage(MyApplication.getAppContext().getString(R.string.something_went_wrong_please_try_again))
        } else if (response.throwable != null) {
            AppUtils.showMessage(MyApplication.getAppContext().getString(R.string.something_went_wrong_please_try_again))
        } else if (!response.errorStatus) {
            val defaultIndex = OrderDetailFragment.DEFAULT_INDEX
            fragment.loadOrderDetail()
        } else {
            AppUtils.showMessage(response.message)
        }
    }
}

// The application, as the context for messages shown after the screen may be gone.
private fun MyApplication.Companion.getAppContext(): MyApplication = instance
