package app.adapters

import android.view.View
import android.widget.TextView
import app.binding.MultiLayoutBinding
import `in`.soltazo.partnerconnect.rest.response.order.OrderItem

/**
 * The order-history row views of a MultiLayoutBinding (bindOrderHistoryItem), typed as the text
 * views they are.
 */
internal class OrderRowViews(binding: MultiLayoutBinding) {
    val root: View = binding.root
    val labelView = binding.labelView as TextView
    val titleView = binding.titleView as TextView
    val contentView = binding.contentView as TextView
    val valueView = binding.valueView as TextView
    val actionView = binding.actionView as TextView
}

// Getter-style reads of OrderItem for OrderAdapter.
internal fun OrderItem.getId(): Int = id
internal fun OrderItem.getInvoiceNo(): String = invoiceNo
internal fun OrderItem.getDateCreated(): String? = dateCreated
internal fun OrderItem.getEarnedPoints(): Int = earnedPoints
internal fun OrderItem.getStatusName(): String = statusName
internal fun OrderItem.getStatus(): Int = status
