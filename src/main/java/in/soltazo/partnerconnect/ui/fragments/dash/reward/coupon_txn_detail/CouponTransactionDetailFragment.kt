/*
 * Shows the detail of one coupon transaction. onCreateView builds a CouponTransactionDetailRequest
 * from the couponId navigation argument, asks RewardService for the detail, and hands each result
 * to a CouponDetailHandler that is tied to the view lifecycle. The binding and view model are
 * created once per fragment instance. showMessageAndNavigateUp shows a text and then leaves the
 * screen.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.coupon_txn_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import coupondetail.CouponDetailHandler
import `in`.soltazo.partnerconnect.eaglecoats.databinding.FragmentCouponTransactionDetailBinding
import `in`.soltazo.partnerconnect.rest.RewardService
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.CouponTransactionDetailRequest
import coupondetail.CouponTransactionDetailViewModel as KYCLogViewModel
import coupondetail.CouponTransactionDetailFragmentArgs as ResponseObserver
import app.util3.AppUtils

class CouponTransactionDetailFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The message is shown before navigating, so it still appears if navigateUp fails. A
         * failure, such as findNavController finding no controller, is only printed.
         */
        fun showMessageAndNavigateUp(
            fragment: CouponTransactionDetailFragment,
            it: String
        ) {
            AppUtils.showMessage(it)
            try {
                fragment.findNavController()
                    .navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    /**
     * The navArgs delegate reads the fragment's arguments on first use and throws if no arguments
     * bundle was set.
     */
    private val navArgs:ResponseObserver by navArgs()
    lateinit var binding: FragmentCouponTransactionDetailBinding
    lateinit var viewModel: KYCLogViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every call, including when the cached view is returned below.
        setupScreen(this)
        // When the fragment's view is recreated, for example on returning from the back stack, the
        // earlier root is returned and the request is not sent again.
        if (::binding.isInitialized && ::viewModel.isInitialized) {
            return binding.root
        }
        viewModel = ViewModelProvider(this).get(KYCLogViewModel::class.java)
        binding = FragmentCouponTransactionDetailBinding.inflate(inflater, container, false)

        val requestData = CouponTransactionDetailRequest()
        requestData.couponId  = navArgs.couponId
        // Without a context no request is made, but the inflated view is still returned.
        context?.let { ctx ->
            RewardService.getCouponTransactionDetail(ctx,requestData)
                .observe(this.viewLifecycleOwner, CouponDetailHandler(ctx,this))
        }

        return binding.root
    }



}
