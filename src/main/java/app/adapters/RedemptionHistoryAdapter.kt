/*
 * Shows paged redemption history as cards listing the title, coupon code, transaction number,
 * amount, date and a coloured status. PagingDataAdapter supplies the items and compares them
 * through RedemptionDiffCallback, first by id and then by equality. onCreateViewHolder inflates
 * the card and gathers its six text views into an ItemFormBinding. onBindViewHolder fills those
 * views and sends a card tap, with the item's id, to navigator, so navigator must be assigned
 * before any card is tapped.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFormBinding
import androidx.paging.PagingDataAdapter as PagedItemAdapter
import app.listeners.ItemClickListener as Navigator
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat as ColorCompat
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem
import java.text.DateFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import app.util3.setAmountString
import androidx.viewbinding.ViewBindings as ViewFinder

class RedemptionHistoryAdapter : PagedItemAdapter<RedemptionItem, RecyclerView.ViewHolder>(RedemptionDiffCallback) {

    /**
     * Touched only in the click handler. Binding works without it, but a tap before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator

    class RedemptionViewHolder(val binding: ItemFormBinding) :
        RecyclerView.ViewHolder(binding.root as MaterialCardView) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    object RedemptionDiffCallback : DiffUtil.ItemCallback<RedemptionItem>() {

        override fun areItemsTheSame(oldItem: RedemptionItem, newItem: RedemptionItem): Boolean {
            // Rows keep their identity across page loads by id, so refreshed data updates an
            // existing card in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RedemptionItem, newItem: RedemptionItem): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only an else branch, so all view types share this layout.
        when (viewType) {
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_redemption_history_item, parent, false)
                // Each required child is looked up in turn; the first missing one is reported
                var missingId = R.id.amount
                val amount = ViewFinder.findChildViewById(view, R.id.amount) as TextView?
                if (amount != null) {
                    missingId = R.id.coupon_code
                    val couponCode = ViewFinder.findChildViewById(view, R.id.coupon_code) as TextView?
                    if (couponCode != null) {
                        missingId = R.id.date
                        val date = ViewFinder.findChildViewById(view, R.id.date) as TextView?
                        if (date != null) {
                            missingId = R.id.status
                            val status = ViewFinder.findChildViewById(view, R.id.status) as TextView?
                            if (status != null) {
                                // The title lookup uses the Places library's R.id.title, so the
                                // layout has to declare that same id.
                                missingId = com.google.android.libraries.places.R.id.title
                                val title = ViewFinder.findChildViewById(
                                    view,
                                    com.google.android.libraries.places.R.id.title
                                ) as TextView?
                                if (title != null) {
                                    missingId = R.id.transaction_id
                                    val transactionId =
                                        ViewFinder.findChildViewById(view, R.id.transaction_id) as TextView?
                                    if (transactionId != null) {
                                        return RedemptionViewHolder(
                                            ItemFormBinding(
                                                view as MaterialCardView,
                                                amount,
                                                couponCode,
                                                date,
                                                status,
                                                title,
                                                transactionId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the last id tried, which is the first child found missing. When
                // all six children are present, this line is never reached.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            else -> {
                holder as RedemptionViewHolder
                // getItem returns null for placeholders that have not loaded yet. Such cards keep
                // whatever they showed before.
                val item = getItem(position) as RedemptionItem?

                if (item != null) {
                    (holder.binding.iconView as TextView).text = item.title
                    val root = holder.binding.root as MaterialCardView
                    // The coupon code goes into subtitleView through the coupon_code_s string, and
                    // the transaction id goes into titleView with a leading #. For example,
                    // transId 1042 shows as #1042.
                    root.context.getString(R.string.coupon_code_s, item.couponCode).also { code ->
                        holder.binding.subtitleView.text = code
                    }
                    ("#" + item.transId).also { holder.binding.titleView.text = it }
                    // couponType 2 uses the amount__ label and every other type uses the points__
                    // label. The amount, 0, the type and the label are all handed to
                    // setAmountString.
                    val amountLabel = root.context.getString(
                        if (item.couponType == 2) R.string.amount__ else R.string.points__
                    )
                    (holder.binding.actionIconView as TextView).setAmountString(
                        item.amount,
                        0,
                        item.couponType,
                        amountLabel
                    )
                    val createDate = item.createDate
                    // Input is read as year-month-day with 24-hour time. It is shown as day, short
                    // month name, year and 12-hour time with AM/PM, so a time of 14:07:00 comes
                    // out as 02:07 PM. Month names and AM/PM follow the device locale.
                    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val dateFormat: Format = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
                    // Falls back to the raw date text when it cannot be parsed
                    val formattedDate = try {
                        // A null createDate is parsed as an empty string, which throws, so the
                        // card shows an empty date.
                        val date = formatter.parse(createDate ?: "")
                        dateFormat.format(date ?: "")
                    } catch (e: Exception) {
                        createDate ?: ""
                    }
                    holder.binding.buttonView.text = formattedDate

                    // Statuses 1 to 4 each set a label and a colour: pending in primaryColor,
                    // success in dark_green, and failed and cancelled both in red. Any other value
                    // sets neither, so a recycled card keeps its last status.
                    when (item.status) {
                        1 -> {
                            holder.binding.editText.text = root.context.getString(R.string.pending_uppercase)
                            holder.binding.editText.setTextColor(
                                ColorCompat.getColor(root.context, R.color.primaryColor)
                            )
                        }
                        2 -> {
                            holder.binding.editText.text = root.context.getString(R.string.success_uppercase)
                            holder.binding.editText.setTextColor(
                                ColorCompat.getColor(root.context, R.color.dark_green)
                            )
                        }
                        3 -> {
                            holder.binding.editText.text = root.context.getString(R.string.failed_uppercase)
                            holder.binding.editText.setTextColor(
                                ColorCompat.getColor(root.context, R.color.red)
                            )
                        }
                        4 -> {
                            holder.binding.editText.text = root.context.getString(R.string.cancelled_uppercase)
                            holder.binding.editText.setTextColor(
                                ColorCompat.getColor(root.context, R.color.red)
                            )
                        }
                    }
                    // The whole card is the tap target, and only the item's id is passed on,
                    // together with the fixed first argument.
                    holder.itemView.setOnClickListener {
                        navigator.onItemClick(4, item.id)
                    }
                }
                return
            }
        }
    }
}
