/*
 * Shows a paged history of reward orders, one card per RewardOrderHistoryItem. onCreateViewHolder
 * inflates adapter_reward_order_item, looks up each required child view and builds the row
 * binding, throwing as soon as one is missing. The private getters at the end expose the binding's
 * fields under the names onBindViewHolder uses. Each bind fills name, points, order id, date and
 * status, shows a cash amount only for one redemption type and colors the status by code. Taps
 * report the order's id through ActionListener.
 */
package app.rewards.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.reward.history.RewardOrderHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale
import rewards.StringHelperNames as n0_2
import androidx.core.content.ContextCompat as ColorCompat
import app.binding.RewardOrderItemBinding as ProviderFactory
import app.listeners.ActionListener
import androidx.paging.PagingDataAdapter as PagingAdapter
import androidx.viewbinding.ViewBindings as BindingViews

class RewardOrderHistoryAdapter : PagingAdapter<RewardOrderHistoryItem, RecyclerView.ViewHolder>(
    OrderDiffCallback) {

    companion object {
        const val defaultType = 0
    }

    @JvmField
    var listener: ActionListener? = null


    object OrderDiffCallback : DiffUtil.ItemCallback<RewardOrderHistoryItem>() {

        override fun areItemsTheSame(
            oldItem: RewardOrderHistoryItem,
            newItem: RewardOrderHistoryItem
        ): Boolean {
            // Identity is the id alone. The contents check below decides whether a matched row
            // gets rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: RewardOrderHistoryItem,
            newItem: RewardOrderHistoryItem
        ): Boolean {
            // Only these four fields count as a content change. If just name, rewardPoints,
            // statusName or amount differ while id, orderId, lastUpdated and status match,
            // DiffUtil treats the row as unchanged and does not rebind it.
            return oldItem.id == newItem.id && oldItem.orderId == newItem.orderId &&
                    oldItem.lastUpdated == newItem.lastUpdated && oldItem.status == newItem.status
        }

    }

    inner class OrderViewHolder(val binding: ProviderFactory) :
        RecyclerView.ViewHolder(binding.cardView) {
        val primaryColor = ColorCompat.getColor(binding.cardView.context, R.color.primaryColor)
        val redColor = ColorCompat.getColor(binding.cardView.context, R.color.red)
        val greenColor = ColorCompat.getColor(binding.cardView.context, R.color.green)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = e_2.a(parent, R.layout.adapter_reward_order_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cash_badge
        // Each lookup runs only after the previous one succeeded, and it sets missingId first, so
        // the exception names the first absent view in this order. For example, with cash_badge
        // present and rel_layout missing, the message names rel_layout and the later ids are never
        // looked up.
        val cashBadge = BindingViews.findChildViewById(view, R.id.cash_badge) as TextView?
        if (cashBadge != null) {
            missingId = R.id.rel_layout
            val relLayout = BindingViews.findChildViewById(view, R.id.rel_layout) as RelativeLayout?
            if (relLayout != null) {
                missingId = R.id.reward_amount
                val rewardAmount = BindingViews.findChildViewById(view, R.id.reward_amount) as TextView?
                if (rewardAmount != null) {
                    missingId = R.id.reward_history_date
                    val historyDate = BindingViews.findChildViewById(view, R.id.reward_history_date) as TextView?
                    if (historyDate != null) {
                        missingId = R.id.reward_history_id
                        val historyId = BindingViews.findChildViewById(view, R.id.reward_history_id) as TextView?
                        if (historyId != null) {
                            missingId = R.id.reward_history_points
                            val historyPoints = BindingViews.findChildViewById(view, R.id.reward_history_points) as TextView?
                            if (historyPoints != null) {
                                missingId = R.id.reward_history_title
                                val historyTitle = BindingViews.findChildViewById(view, R.id.reward_history_title) as TextView?
                                if (historyTitle != null) {
                                    missingId = R.id.reward_status
                                    val rewardStatus = BindingViews.findChildViewById(view, R.id.reward_status) as TextView?
                                    if (rewardStatus != null) {
                                        // The inflated root must be a MaterialCardView, or this
                                        // cast throws ClassCastException.
                                        val binding = ProviderFactory(view as MaterialCardView, cashBadge, relLayout,
                                                rewardAmount, historyDate, historyId, historyPoints, historyTitle,
                                                rewardStatus, 1)
                                        return OrderViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns OrderViewHolder.
        val vHolder = holder as OrderViewHolder
        val item = getItem(position)
        item?.let {
            val amount = item.rewardPoints
            vHolder.binding.timerSupplier.text = item.name
            vHolder.binding.clockSupplier.text = String.format("%s", amount)

            // The order id is the format argument of the order_id_ string resource.
            vHolder.binding.eventSupplier.text = vHolder.binding.cardView.context.getString(R.string.order_id_, item.orderId)
            // A successful parse is rewritten from "yyyy-MM-dd HH:mm:ss" to day, short month, year
            // and 12-hour time with AM/PM in the default locale. If parsing or formatting throws,
            // the catch shows dateCreated unchanged.
            try {
                vHolder.binding.executorSupplier.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(item.dateCreated ?: "")?.let {
                            SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(
                                    it)
                        }
            } catch (e: Exception) {
                vHolder.binding.executorSupplier.text = item.dateCreated
            }
            vHolder.binding.cacheSupplier.text = item.statusName

            // Redemption type 3 shows the cash badge and the amount after a rupee sign, and every
            // other type hides both. Visibility is set on both branches because recycled rows
            // would otherwise keep the previous item's state.
            if (item.redemptionType == 3) {
                vHolder.binding.settingsSupplier.visibility = View.VISIBLE
                vHolder.binding.repositorySupplier.visibility = View.VISIBLE
                vHolder.binding.repositorySupplier.text = String.format("\u20B9%s", n0_2.y(item.amount, 0))
            } else {
                vHolder.binding.settingsSupplier.visibility = View.GONE
                vHolder.binding.repositorySupplier.visibility = View.GONE
            }

            // Status 2 is green, 100 is red and any other code gets the primary color. These
            // colors differ from PelriRaAdapter, where 2 is orange.
            when (item.status) {
                2 -> {
                    vHolder.binding.cacheSupplier.setTextColor(vHolder.greenColor)
                }
                100 -> {
                    vHolder.binding.cacheSupplier.setTextColor(vHolder.redColor)
                }
                else -> {
                    vHolder.binding.cacheSupplier.setTextColor(vHolder.primaryColor)
                }
            }
            vHolder.itemView.setOnClickListener { listener?.onAction(it, item) }
        }
    }
}

// adapter_reward_order_item views under the names the row binding code uses
private val ProviderFactory.timerSupplier get() = historyTitle
/**
 * The getters only rename: each returns a view captured in onCreateViewHolder. For example,
 * clockSupplier is the reward_history_points view and settingsSupplier is the cash badge.
 */
private val ProviderFactory.clockSupplier get() = historyPoints
private val ProviderFactory.eventSupplier get() = historyId
private val ProviderFactory.executorSupplier get() = historyDate
private val ProviderFactory.cacheSupplier get() = rewardStatus
private val ProviderFactory.settingsSupplier get() = cashBadge
private val ProviderFactory.repositorySupplier get() = rewardAmount

// A row tap reports the reward order's id.
private fun ActionListener.onAction(view: View, item: RewardOrderHistoryItem) = onAction(item.id)
