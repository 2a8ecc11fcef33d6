/*
 * Shows a paged list of orders, one row per OrderItem, with id, invoice number, formatted creation
 * date, earned points and a status name colored by status code. Rows whose item has not loaded yet
 * are blanked. Each loaded row gets a fresh ActionClickListener for its own item, so a recycled
 * row never keeps the previous order's click target.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.MultiLayoutBinding
import app.listeners.ActionListener
import androidx.paging.PagingDataAdapter as ItemListAdapter
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.order.OrderItem
import java.text.SimpleDateFormat
import java.util.Locale

class OrderAdapter() : ItemListAdapter<OrderItem, ViewHolder>(OrderDiffCallback.DIFF_CALLBACK) {
    
    @JvmField
    var clickListener: ActionListener? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MultiLayoutBinding.bindOrderHistoryItem(
            LayoutInflater.from(parent.context),
            parent
        )
        return OrderViewHolder(binding)
    }
   
    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        val orderHolder = p0 as OrderViewHolder
        // A null item clears the row and its click listener until the item is loaded.
        val item = getItem(p1) ?: run {
            with(OrderRowViews(orderHolder.binding)) {
                labelView.setText("")
                titleView.setText("")
                contentView.setText("")
                valueView.setText("")
                actionView.text = ""
            }
            orderHolder.itemView.setOnClickListener(null)
            return
        }
        with(OrderRowViews(orderHolder.binding)){
            labelView.setText(root.context.getString(R.string.order_id_, item.getId().toString()))
            titleView.setText(root.context.getString(R.string.order_id_, item.getInvoiceNo()))
            // The stored yyyy-MM-dd HH:mm:ss text is shown as day, short month name, year and
            // 12-hour time with AM/PM in the default locale. A missing date makes parse throw, and
            // any parse failure shows the raw text, or an empty string for null.
            contentView.setText(
                try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .let { inputFormat ->
                            SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
                                .format(inputFormat.parse(item.getDateCreated() ?: "") ?: "")
                        }
                } catch (e: Exception) {
                    item.getDateCreated() ?: ""
                }
            )
            valueView.setText(String.format("%s", item.getEarnedPoints()))
            actionView.text = item.getStatusName()
            // Status 2 or 3 is orange, 4 is green, 100 is red, and every other code uses the
            // primary color.
            when (item.getStatus()){
                2,
                3 -> actionView.setTextColor(orderHolder.orangeColor)
                4 -> actionView.setTextColor(orderHolder.greenColor)
                100 -> actionView.setTextColor(orderHolder.redColor)
                else -> actionView.setTextColor(orderHolder.primaryColor)
            } 
            // The listener is recreated on each bind so it carries the item now shown in this row.
            orderHolder.itemView.setOnClickListener(ActionClickListener(4, this@OrderAdapter, item))
        }
    }
    
    /**
     * Rows match by order id, and contents are compared with OrderItem's equals, so a changed item
     * with the same id is redrawn in place.
     */
    class OrderDiffCallback : DiffUtil.ItemCallback<OrderItem>() {
        companion object {
            /**
             * A single shared instance, passed to the paging adapter's constructor.
             */
            val DIFF_CALLBACK: OrderDiffCallback = OrderDiffCallback()
        }

        override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean = oldItem.getId() == newItem.getId()

        override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean = oldItem == newItem
    }
   /**
    * The four status colors are resolved once when the holder is created, not on every bind.
    */
   class OrderViewHolder(val binding: MultiLayoutBinding): ViewHolder(binding.root) {
        val primaryColor = ContextCompat.getColor(binding.root.context, R.color.primaryColor)
        val redColor = ContextCompat.getColor(binding.root.context, R.color.red)
        val greenColor = ContextCompat.getColor(binding.root.context, R.color.green)
        val orangeColor = ContextCompat.getColor(binding.root.context, R.color.orange)
    }
}
