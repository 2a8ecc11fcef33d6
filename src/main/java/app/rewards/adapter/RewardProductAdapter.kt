/*
 * Shows a paged catalogue of reward products as cards. onCreateViewHolder inflates
 * adapter_reward_item_new, looks up its eight required child views in a fixed order and stores
 * them in a CardItemBinding, and the private getters at the end read them back under the layout's
 * names. onBindViewHolder fills name, description, points, an optional cash amount, the product
 * image or a placeholder, and a stock line colored by available units. Taps go to the
 * RewardItemClickCallback listener.
 */
package app.rewards.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import app.rewards.descriptionHTML
import rewards.StringHelperNames as n0_2
import callback.RewardItemClickCallback as OrderSummaryBinding
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings as BindingViews
import androidx.core.content.ContextCompat as ColorCompat
import androidx.paging.PagingDataAdapter as PagingAdapter

class RewardProductAdapter : PagingAdapter<RewardProductItem, RecyclerView.ViewHolder>(ProductDiffCallback) {

    companion object {
        const val defaultType = 0
    }

    var listener: OrderSummaryBinding? = null

    object ProductDiffCallback : DiffUtil.ItemCallback<RewardProductItem>() {

        override fun areItemsTheSame(
            oldItem: RewardProductItem,
            newItem: RewardProductItem
        ): Boolean {
            // Rows match by id, and areContentsTheSame then relies on RewardProductItem's equals
            // to decide whether to rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: RewardProductItem,
            newItem: RewardProductItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    inner class ProductViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val redColor = ColorCompat.getColor(binding.root.context, R.color.red)
        val greenColor = ColorCompat.getColor(binding.root.context, R.color.green)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = e_2.a(parent, R.layout.adapter_reward_item_new, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cash_badge
        // Each lookup runs only after the previous one succeeded, and it sets missingId first, so
        // the exception names the first absent view. If item_desc is missing, the message names it
        // and item_image and the later ids are never looked up.
        val cashBadge = BindingViews.findChildViewById(view, R.id.cash_badge) as TextView?
        if (cashBadge != null) {
            missingId = R.id.image_type
            val imageType = BindingViews.findChildViewById(view, R.id.image_type) as TextView?
            if (imageType != null) {
                missingId = R.id.item_coupon_amount
                val itemCouponAmount = BindingViews.findChildViewById(view, R.id.item_coupon_amount) as TextView?
                if (itemCouponAmount != null) {
                    missingId = R.id.item_desc
                    val itemDesc = BindingViews.findChildViewById(view, R.id.item_desc) as TextView?
                    if (itemDesc != null) {
                        missingId = R.id.item_image
                        val itemImage = BindingViews.findChildViewById(view, R.id.item_image) as ImageView?
                        if (itemImage != null) {
                            missingId = R.id.item_name
                            val itemName = BindingViews.findChildViewById(view, R.id.item_name) as TextView?
                            if (itemName != null) {
                                missingId = R.id.item_points
                                val itemPoints = BindingViews.findChildViewById(view, R.id.item_points) as TextView?
                                if (itemPoints != null) {
                                    missingId = R.id.item_stock
                                    val itemStock = BindingViews.findChildViewById(view, R.id.item_stock) as TextView?
                                    if (itemStock != null) {
                                        // The inflated root must be a MaterialCardView, or this
                                        // cast throws ClassCastException.
                                        val binding = CardItemBinding(view as MaterialCardView, cashBadge, imageType,
                                                itemCouponAmount, itemDesc, itemImage, itemName, itemPoints, itemStock)
                                        return ProductViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ProductViewHolder. A null item, a
        // placeholder not yet loaded, binds nothing.
        val vHolder = holder as ProductViewHolder
        val item = getItem(position)
        item?.let {
            val binding = vHolder.binding

            val points = n0_2.Y(item.points)
            vHolder.binding.itemName.text = item.name
            vHolder.binding.itemName.isSelected = true

            val descHTML = item.description
            // The visibility test runs on the raw description, while the text shown is the
            // descriptionHTML value.
            if (n0_2.Q(descHTML)) {
                vHolder.binding.itemDesc.visibility = View.GONE
            } else {
                vHolder.binding.itemDesc.visibility = View.VISIBLE
                vHolder.binding.itemDesc.text = item.descriptionHTML
            }
            vHolder.binding.itemPoints.text = String.format("%s", points)

            // Type 3 shows the cash badge and cashValue after a rupee sign, and other types hide
            // both. Setting visibility on both branches keeps a recycled card from showing the
            // previous item's badge.
            if (item.type == 3) {
                vHolder.binding.cashBadge.visibility = View.VISIBLE
                vHolder.binding.itemCouponAmount.visibility = View.VISIBLE
                vHolder.binding.itemCouponAmount.text = String.format("\u20B9%s", n0_2.y(item.cashValue, 0))
            } else {
                vHolder.binding.cashBadge.visibility = View.GONE
                vHolder.binding.itemCouponAmount.visibility = View.GONE
            }

            // When n0_2.Q(item.image) is false, the placeholder id, the image view and the image
            // value go to n0_2.T. Otherwise Glide loads the placeholder drawable directly, with
            // automatic disk caching.
            if (!n0_2.Q(item.image)) {
                n0_2.T(R.drawable.no_image_placeholder, binding.itemImage, item.image)
            } else {
                Glide.with(vHolder.binding.itemImage.context)
                        .load(R.drawable.no_image_placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.itemImage)
            }

            // The stock text comes from availableStatus and its color from availableUnit. Anything
            // above 5 units is green and everything else is red, so 0 and 3 both give red while 6
            // gives green.
            val units = item.availableUnit
            vHolder.binding.itemStock.text = item.availableStatus
            if (units <= 0) {
                vHolder.binding.itemStock.setTextColor(vHolder.redColor)
            } else if (units > 5) {
                vHolder.binding.itemStock.setTextColor(vHolder.greenColor)
            } else {
                vHolder.binding.itemStock.setTextColor(vHolder.redColor)
            }
            vHolder.itemView.setOnClickListener{ listener?.onClick(it, item) }
        }
    }
}

// adapter_reward_item_new views, by the slots CardItemBinding's card constructor stores them in
private val CardItemBinding.cashBadge: TextView get() = titleView
/**
 * Slots of other view types are cast back to TextView. Each cast succeeds only while the
 * constructor call in onCreateViewHolder stores the matching TextView in that slot. Otherwise,
 * binding a row throws ClassCastException.
 */
private val CardItemBinding.itemCouponAmount: TextView get() = detailsView as TextView
private val CardItemBinding.itemDesc: TextView get() = actionView
private val CardItemBinding.itemImage: ImageView get() = iconView
private val CardItemBinding.itemName: TextView get() = guideline as TextView
private val CardItemBinding.itemPoints: TextView get() = toolbar as TextView
private val CardItemBinding.itemStock: TextView get() = scannerView as TextView

// A row tap opens the reward item.
private fun OrderSummaryBinding.onClick(view: View, item: RewardProductItem) = onRewardItemClick(item)

// Glide's default disk caching for the placeholder image.
private object CachePolicy {
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}

private fun <T> RequestBuilder<T>.f(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)
