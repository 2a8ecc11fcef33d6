/*
 * Checks an amount entered for redemption against the wallet limits, and navigates from
 * PelriRaFragment to the redeem-coupon screen when the amount is within them.
 */
package pelrira

import callbacks.OnAmountEnteredListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.WalletConfig
import `in`.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment
import androidx.navigation.fragment.NavHostFragment as ViewFinder

class RedeemAmountListener(
    private val walletConfig: WalletConfig,
    private val pelriRaFragment: PelriRaFragment,
) : OnAmountEnteredListener {

    override fun onAmountEntered(amount: Double) {

        // Both limits are inclusive. For example, with a minimum of 100 and a maximum of 5000,
        // amounts of 100 and 5000 navigate, while 99.5 shows the below-minimum message.
        when {
            amount < walletConfig.minTransactionLimit -> pelriRaFragment.showMessage(
                pelriRaFragment.getString(
                    R.string.can_not_redeem_less_than_rs,
                    walletConfig.minTransactionLimit
                )
            )
            amount > walletConfig.maxTransactionLimit -> pelriRaFragment.showMessage(
                pelriRaFragment.getString(
                    R.string.can_not_redeem_more_than_rs, walletConfig.maxTransactionLimit
                )
            )
            else                                      -> try {
                // The amount is converted to Float and sent with type 0. Navigation errors are
                // printed and swallowed, leaving the user on the current screen.
                val direction = ToRedeemCouponFragment(amount.toFloat(), 0)
                ViewFinder.findNavController(pelriRaFragment).navigate(direction)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
