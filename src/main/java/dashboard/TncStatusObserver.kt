package dashboard

import android.content.Context
import androidx.lifecycle.Observer
import app.util2.LoaderDialogState
import app.util3.showShortToast
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity

/**
 * Result of sending the T&C acceptance. On success the pending flag is cleared so the next resume
 * does not send it again; a failure shows the server message.
 */
class TncStatusObserver(private val context: Context) : Observer<GenericResponse<*>?> {

    override fun onChanged(value: GenericResponse<*>?) {
        // The "Updating…" loader the call showed closes on every outcome.
        LoaderDialogState.LoaderDialog.dismissLoader()
        if (value != null && !RestUtils.isAuthorized(context, value)) return
        if (value == null || value.throwable != null || value.errorStatus) {
            showShortToast(value?.message ?: context.getString(R.string.something_went_wrong_please_try_again))
        } else {
            DashboardActivity.statusUpdated = false
        }
    }
}
