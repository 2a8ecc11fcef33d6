package promotions

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import app.util3.showShortToast
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PromotionResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.promo.PromotionFragment

/**
 * Stores the fetched promotions in the view model and shows them. A failed call leaves the list
 * empty, so the no-promotions message is shown.
 */
class PromotionsHandler(private val context: Context, private val fragment: PromotionFragment) :
    (GenericResponse<PromotionResponse>?) -> Unit {

    override fun invoke(response: GenericResponse<PromotionResponse>?) {
        LoaderDialog.dismissLoader()
        if (response != null && !RestUtils.isAuthorized(context, response)) {
            return
        }
        if (response == null || response.throwable != null || response.errorStatus) {
            showShortToast(response?.message ?: context.getString(R.string.something_went_wrong_please_try_again))
        } else {
            fragment.viewModel?.items = ArrayList(response.t?.promotionList ?: ArrayList())
        }
        fragment.showPromotions()
    }
}
