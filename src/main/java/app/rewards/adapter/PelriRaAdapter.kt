/*
 * Shows a paged list of reward point transactions, one card per PelriRa, using the order-history
 * row from MultiLayoutBinding. PagingDataAdapter feeds items in pages and asks
 * TransactionDiffCallback which rows to rebind. onBindViewHolder fills the label, title, a
 * reformatted creation date, the status text colored by status code and the points text, then
 * routes taps to the navigation listener. The private View extensions at the end let the binding's
 * View-typed slots be used as TextViews.
 */
package app.rewards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.PelriRa
import java.text.SimpleDateFormat
import java.util.Locale
import callbacks.NavigationCallback as KYCLogBinding
import android.widget.TextView
import app.util3.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import androidx.paging.PagingDataAdapter as PagingAdapter

class PelriRaAdapter : PagingAdapter<PelriRa, RecyclerView.ViewHolder>(TransactionDiffCallback) {

    companion object {
        const val defaultType = 0
    }

    /**
     * The click lambda reads this field when the tap happens, so a listener set after binding
     * still receives taps. While it is null, taps do nothing.
     */
    @JvmField
    var listener: KYCLogBinding? = null


    object TransactionDiffCallback : DiffUtil.ItemCallback<PelriRa>() {

        override fun areItemsTheSame(
            oldItem: PelriRa,
            newItem: PelriRa
        ): Boolean {
            // Rows are matched by id alone, so an item that keeps its id is rebound in place
            // instead of being removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PelriRa,
            newItem: PelriRa
        ): Boolean {
            // Content equality is delegated to PelriRa's equals.
            return oldItem == newItem
        }

    }

    inner class TransactionViewHolder(val binding: MultiLayoutBinding) :
        RecyclerView.ViewHolder(binding.rootCard) {
        /**
         * Colors are resolved once per holder from the card's context, not on every bind.
         */
        val primaryColor = ColorCompat.getColor(binding.rootCard.context, R.color.primaryColor)
        val redColor = ColorCompat.getColor(binding.rootCard.context, R.color.red)
        val greenColor = ColorCompat.getColor(binding.rootCard.context, R.color.green)
        val orangeColor = ColorCompat.getColor(binding.rootCard.context, R.color.orange)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MultiLayoutBinding.bindOrderHistoryItem(LayoutInflater.from(parent.context), parent)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TransactionViewHolder, whatever
        // the viewType.
        val vHolder = holder as TransactionViewHolder
        // getItem returns null for a placeholder that has not loaded yet, and then no field is
        // bound.
        val item = getItem(position)
        item?.let {
            vHolder.binding.labelView.text = String.format("#%s", item.transId)
            vHolder.binding.titleView.text = item.comments

            // A null dateCreated leaves the text null. Otherwise the "yyyy-MM-dd HH:mm:ss" value
            // is rewritten as day, short month name, year and 12-hour time with AM/PM, with the
            // month name in the device's default locale. If parsing or formatting throws, the raw
            // string is shown unchanged.
            vHolder.binding.contentView.text = item.dateCreated?.let {
                try {
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val date = formatter.parse(it)

                    val outputPattern = "dd MMM yyyy hh:mm a"
                    val outputFormatter = SimpleDateFormat(outputPattern, Locale.getDefault())
                    outputFormatter.format(date)
                } catch (e: Exception) {
                    it
                }
            }

            vHolder.binding.actionView.visibility = View.VISIBLE
            vHolder.binding.actionView.text = item.statusName

            // Every branch sets a color, so a recycled row never keeps its previous item's color.
            // Status 2 is orange, 3 is green, 4, 100 and 101 are red, and any other code gets the
            // primary color.
            when (item.status) {
                2 -> {
                    vHolder.binding.actionView.setTextColor(vHolder.orangeColor)
                }
                3 -> {
                    vHolder.binding.actionView.setTextColor(vHolder.greenColor)
                }
                4, 100, 101 -> {
                    vHolder.binding.actionView.setTextColor(vHolder.redColor)
                }
                else -> {
                    vHolder.binding.actionView.setTextColor(vHolder.primaryColor)
                }
            }

            // valueView is held as a View, so it is cast before points, type and pointsType are
            // passed on to AppUtils.
            AppUtils.setPointsText(vHolder.binding.valueView as TextView, item.points, item.type, item.pointsType)
            vHolder.itemView.setOnClickListener{ listener?.onClick(it, item) }
        }
    }
}

// A row tap opens the detail screen of the transaction's source (order, reward order or coupon).
private fun KYCLogBinding.onClick(view: View, item: PelriRa) = navigateToDetail(item.source, item.sourceId)

// The transaction row's views are TextViews held in the shared binding's View slots.
private var View.text: CharSequence?
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

/**
 * Like the text property, this cast throws ClassCastException if the slot holds a view that is not
 * a TextView.
 */
private fun View.setTextColor(color: Int) = (this as TextView).setTextColor(color)
