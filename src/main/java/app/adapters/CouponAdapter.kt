/*
 * Shows a list of coupons as cards and lets the user drop one while more than one is listed. Lists
 * submitted to the ListAdapter are diffed by CouponDiffCallback, which matches rows by couponId
 * and redraws a row when the two items differ by equals. onCreateViewHolder inflates the card and
 * packs its five child views into a CardFieldBinding held by CouponViewHolder. onBindViewHolder
 * fills those views from the CouponDetails at that position. A close tap is handed to
 * listener.removeCoupon, so listener must be assigned before any card is tapped.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.DateUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardFieldBinding
import app.cart2.CouponDetails
import callbacks.CouponListener
import com.google.android.material.card.MaterialCardView
import androidx.core.content.res.ResourcesCompat
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.util3.StringUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class CouponAdapter : ListAdapter<CouponDetails, RecyclerView.ViewHolder>(
    CouponDiffCallback
) {

    /**
     * Read only inside the close button's click handler. Binding works while it is unassigned, but
     * the first close tap then throws UninitializedPropertyAccessException.
     */
    lateinit var listener: CouponListener

    class CouponViewHolder(val binding: CardFieldBinding) :
        RecyclerView.ViewHolder(binding.root as MaterialCardView) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    object CouponDiffCallback : DiffUtil.ItemCallback<CouponDetails>() {

        override fun areItemsTheSame(oldItem: CouponDetails, newItem: CouponDetails): Boolean {
            // The same couponId means the same row, so a changed amount or title is shown as an
            // update in place rather than as a remove and an insert.
            return oldItem.couponId == newItem.couponId
        }

        override fun areContentsTheSame(oldItem: CouponDetails, newItem: CouponDetails): Boolean {
            // Any difference reported by CouponDetails equality triggers a rebind of that row.
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has only an else branch, so every view type gets the same card layout.
        when (viewType) {
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_coupon_item, parent, false)
                // Each required child is looked up in turn; the first missing one is reported
                var missingId = R.id.amountTV
                val amountTV = ViewFinder.findChildViewById(view, R.id.amountTV) as TextView?
                if (amountTV != null) {
                    missingId = R.id.close
                    val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
                    if (close != null) {
                        missingId = R.id.couponCode
                        val couponCode = ViewFinder.findChildViewById(view, R.id.couponCode) as TextView?
                        if (couponCode != null) {
                            // The title id comes from the Places library's R class rather than the
                            // app's, so the lookup only succeeds if the layout declares that same
                            // id.
                            missingId = com.google.android.libraries.places.R.id.title
                            val title = ViewFinder.findChildViewById(
                                view,
                                com.google.android.libraries.places.R.id.title
                            ) as TextView?
                            if (title != null) {
                                missingId = R.id.validTill
                                val validTill = ViewFinder.findChildViewById(view, R.id.validTill) as TextView?
                                if (validTill != null) {
                                    return CouponViewHolder(
                                        CardFieldBinding(
                                            view as MaterialCardView,
                                            amountTV,
                                            close,
                                            couponCode,
                                            title,
                                            validTill
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, a layout lacking
                // validTill after the other four were found reports validTill.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            else -> {
                holder as CouponViewHolder
                // A null item skips binding, so the recycled card keeps its previous contents.
                val item = getItem(position) as CouponDetails?

                if (item != null) {
                    holder.binding.couponCode.text = item.couponCode
                    holder.binding.title.text = item.title
                    // This is the default prefix for the amount text. It is kept for couponType 2
                    // and cleared for every other type.
                    var currency = "\u20B9"
                    when (item.couponType) {
                        2 -> {
                            // The drawables are reset explicitly because a recycled card may still
                            // carry the coin icon from an earlier binding.
                            holder.binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        }
                        else -> {
                            holder.binding.amountTV.setCompoundDrawablesWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(
                                    holder.binding.amountTV.resources,
                                    R.drawable.ic_coin_16,
                                    null
                                ),
                                null, null, null
                            )
                            // Coupons of any type other than 2 show the coin icon instead of the
                            // prefix. Their text therefore starts with a single space followed by
                            // the number.
                            currency = ""
                        }
                    }
                    // Builds the text as the prefix, a space, then the amount formatted with the
                    // grouped decimal pattern. The outer String.format with %s passes that
                    // formatted text through unchanged.
                    holder.binding.amountTV.text = "$currency ${String.format("%s", StringUtils.decimalFormat("#,##,##0.##").format(item.amount))}"
                    (holder.binding.root as MaterialCardView).context.getString(
                        R.string.valid_till_s,
                        DateUtils.formatTimestamp(item.expiryDate, "dd-MMM-yy")
                    ).also { (holder.binding.validTill as TextView).text = it }
                    when {
                        // itemCount is the size of the whole current list. With one coupon left,
                        // its close button is hidden, so the last coupon cannot be removed from
                        // here.
                        itemCount <= 1 -> {
                            (holder.binding.close as ImageView).visibility = View.GONE
                        }
                        else -> {
                            (holder.binding.close as ImageView).visibility = View.VISIBLE
                            (holder.binding.close as ImageView).setOnClickListener {
                                // Passes the item captured at bind time, so the listener receives
                                // the coupon this card was last bound to.
                                listener.removeCoupon(item)
                            }
                        }
                    }
                }
                return
            }
        }
    }


}
