/*
 * Shows the detail screen of one reward item taken from the navigation arguments and lets the user
 * pick a quantity and start a redemption. onCreateView stores the item in the view model and
 * copies its points, quantity limits and stock into companion fields. It then fills the name,
 * description, price, image, cash amount, expiry and stock text, and shows or hides the quantity
 * and redeem controls by stock. The click listeners get this fragment, and the public methods
 * below read or rewrite the quantity, the total and a message dialog. The companion fields belong
 * to the class rather than to an instance, so they keep the values of the last item opened.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.product_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.FragmentVoucherDetailBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.text.DecimalFormat
import java.util.Locale
import rewards.QtyChangeClickListener
import app.rewards.RedeemClickListener
import app.click.ClickDispatcher
import app.rewards.RewardViewModel
import app.rewards.descriptionHTML
import rewards.StringHelperNames as n0_2
import app.rewards.RewardProductItemFragmentArgs as RewardProductItemArgs
import app.util3.AppUtils
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class RewardProductItemFragment : BaseFragment() {

    lateinit var binding: FragmentVoucherDetailBinding
    lateinit var viewModel: RewardViewModel
    val args: RewardProductItemArgs by navArgs()

    /** The navigation arguments, read on first use. */
    val navArgs: Lazy<RewardProductItemArgs>
        get() = lazy { args }

    // Points, quantity limits and stock of the item being shown
    companion object {
        /**
         * Points for the minimum quantity: minQty 2 at 500 points gives 1000.
         */
        var minPoints = 0
        var maxQty = 0
        var minQty = 0
        var availableStock = 0
        // Points of the quantity last chosen with the plus/minus buttons
        var totalPoints = 0
        const val MIN_POINTS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs setupScreen on the host before the layout is inflated.
        configure()
        viewModel = ViewModelProvider(this).get(RewardViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_voucher_detail, container, false)
        binding = FragmentVoucherDetailBinding.bind(view)

        // The item is stored in the view model before the listeners are set and before updateQty
        // reads it back.
        val rewardItem = args.rewardItem
        viewModel.rewardItem = rewardItem

        binding.productAdd.setOnClickListener(QtyChangeClickListener(this, 0))
        binding.productRemove.setOnClickListener(ClickDispatcher(24, this))
        binding.redeemNowButton.setOnClickListener(RedeemClickListener(this))
        binding.productTnc.setOnClickListener(QtyChangeClickListener(this, 1))

        // When the view model holds no item, the elvis branch shows a toast and leaves the screen.
        // The try stops an exception from navigation or the toast from escaping onCreateView.
        viewModel.rewardItem?.let { item ->

            minPoints = item.minQty * item.points
            maxQty = item.maxQty
            minQty = item.minQty
            availableStock = item.availableUnit

            // Besides the text, updateQty writes the starting quantity into the item, so the
            // screen opens at minQty.
            updateQty(minQty)
            binding.productName.text = item.name
            binding.productDescription.text = item.descriptionHTML
            binding.productPrice.text = "%s".format(n0_2.Y(item.points))
            // The starting total is the points for the minimum quantity, e.g. 2 × 500 shows 1000.
            updateTotal(item.minQty * item.points)

            // When Q returns false for the image, T is called with the placeholder. Otherwise
            // Glide loads the placeholder drawable itself.
            if (!n0_2.Q(item.image)) {
                n0_2.T(R.drawable.no_image_placeholder, binding.productImage, item.image)
            } else {
                Glide.with(binding.productImage.context).load(R.drawable.no_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.productImage)
            }

            // Only items whose type equals 3 show the cash amount; every other type hides the
            // view.
            if (item.type == 3){
                binding.productAmount.visibility = View.VISIBLE
                binding.productAmount.text = "₹${n0_2.y(item.cashValue, 0)}"
            }
            else{
                binding.productAmount.visibility = View.GONE
            }

            binding.productExpiry.text = getString(R.string.available_till_s, item.tillDateFormatted)
            binding.productStock.text = item.availableStatus

            // Stock above 5 is green, 1 to 5 is red_light, and 0 or less is red with every
            // quantity and redeem control hidden.
            if (availableStock > 0) {
                if (availableStock > 5) {
                    binding.productStock.setTextColor(resources.getColor(R.color.green))
                } else {
                    binding.productStock.setTextColor(resources.getColor(R.color.red_light))
                }

                // A limit of 0 or less hides its label.
                if (minQty > 0) {
                    binding.minQtyLabel.visibility = View.VISIBLE
                    binding.minQtyLabel.text = String.format(Locale.getDefault(), getString(R.string.min_quantity_d), minQty)
                } else {
                    binding.minQtyLabel.visibility = View.GONE
                }

                if (maxQty > 0) {
                    binding.maxQtyLabel.visibility = View.VISIBLE
                    binding.maxQtyLabel.text = String.format(Locale.getDefault(), getString(R.string.max_quantity_d), maxQty)
                } else {
                    binding.maxQtyLabel.visibility = View.GONE
                }

                // The same views are listed in the else branch, so adding or removing one here
                // needs the same change there.
                listOf<View>(
                    binding.productSelectQtyLabel,
                    binding.minQtyLabel,
                    binding.maxQtyLabel,
                    binding.productQty,
                    binding.productRemove,
                    binding.productAdd,
                    binding.redeemNowButton,
                    binding.dividerTwo,
                    binding.dividerOne,
                    binding.totalAmountLabel,
                    binding.productExpiry
                ).forEach {
                    it.visibility = View.VISIBLE
                }
            } else {
                binding.productStock.setTextColor(resources.getColor(R.color.red))
                listOf<View>(
                    binding.productSelectQtyLabel,
                    binding.minQtyLabel,
                    binding.maxQtyLabel,
                    binding.productQty,
                    binding.productRemove,
                    binding.productAdd,
                    binding.redeemNowButton,
                    binding.dividerTwo,
                    binding.dividerOne,
                    binding.totalAmountLabel,
                    binding.productExpiry
                ).forEach {
                    it.visibility = View.GONE
                }
            }
        } ?: try {
            AppUtils.showToast(getString(R.string.something_went_wrong_please_try_again))
            NavHostFragment.findNavController(this).popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }

    /** The quantity shown on screen. */
    val qty: Int
        /**
         * JvmName is needed because the default getter name would clash on the JVM with the getQty
         * function declared below.
         */
        @JvmName("qtyValue") get() = getQty()

    /**
     * Text that fails the Q check gives 0, as does text that won't parse: "3" gives 3 and "abc"
     * gives 0.
     */
    fun getQty(): Int {
        val qtyText = n0_2.J(binding.productQty)
        return if (!n0_2.Q(qtyText)) {
            try {
                qtyText.toInt()
            } catch (ignored: Exception) {
                0
            }

        } else {
            0
        }
    }

    /**
     * Without a context no dialog appears. Because the dialog can't be cancelled, only OK closes
     * it, and goBack then pops this screen.
     */
    fun showMessageDialog(message: String, goBack: Boolean) {
        context?.let {
            AlertDialogBuilder(it, R.style.DialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    if (goBack) {
                        NavHostFragment.findNavController(this@RewardProductItemFragment).popBackStack()
                    }
                }.setNegativeButton(null, null)
                .create().show()
        }
    }

    /**
     * If the view model has no item, only the displayed text changes.
     */
    fun updateQty(newQty: Int) {
        viewModel.rewardItem?.apply {
            qty = newQty
        }
        binding.productQty.text = "$newQty"
    }

    fun updateTotal(yourValue: Int) {
        // DecimalFormat uses the last grouping interval of the pattern, so digits are grouped in
        // threes with the default locale's symbols: 1234567 becomes 1,234,567.
        binding.totalAmountLabel.text = getString(R.string.total_s_pts, "%s".format(DecimalFormat("#,##,###").format(yourValue)))
    }

}

// Prepares the host's chrome for this screen.
private fun BaseFragment.configure() = setupScreen()
