/*
 * Handles the wallet screen's two buttons. Withdraw opens an amount sheet wired with the client
 * wallet config and a redeem listener. The balance title opens a points dialog built from the home
 * stats summary.
 */
package pelrira

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.AmountSelectionBottomSheet
import app.bottomsheet.RewardDetailDialog
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsSummary
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment

/**
 * Wallet screen clicks: kind 0 (withdraw) asks for the amount within the wallet limits, kind 1
 * (balance title) shows the points summary.
 */
class RewardClickListener(
    private val fragment: PelriRaFragment,
    private val summary: HomeStatsSummary,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A fragment without a context drops the click.
        val context = fragment.context ?: return
        when (kind) {
            0 -> {
                // The config comes from the app-wide settings. If any link of this chain is null,
                // the user sees a generic error instead of the sheet.
                val walletConfig = MyApplication.AppHelper.settings?.clientSettings?.walletConfig
                if (walletConfig == null) {
                    fragment.showMessage(fragment.getString(R.string.something_went_wrong_please_try_again))
                    return
                }
                val sheet = AmountSelectionBottomSheet()
                sheet.arguments = Bundle().apply {
                    // Both values are stored with putSerializable, so the listener and the config
                    // travel to the sheet as Serializable arguments.
                    putSerializable("listener", RedeemAmountListener(walletConfig, fragment))
                    putSerializable("wallet_config", walletConfig)
                }
                // The sheet is shown on the activity's manager, so the context must be an
                // AppCompatActivity or this cast throws.
                sheet.show((context as AppCompatActivity).supportFragmentManager, "amount_selection")
            }
            else -> {
                val builder = RewardDetailDialog.RewardDialogBuilder(context)
                builder.title = fragment.getString(R.string.balance_summary)
                builder.pendingPoints = summary.pendingPoints
                builder.redeemablePoints = summary.confirmedPoints
                // The total is pending plus confirmed; for example, 120 pending and 80 confirmed
                // show 200.
                builder.totalPoints = summary.pendingPoints + summary.confirmedPoints
                builder.show()
            }
        }
    }
}
