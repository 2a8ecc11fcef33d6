/*
 * Lists SKU configuration rows in a RecyclerView and diffs them by row id with a field-by-field
 * content check. A row with cartId 0 shows only a read-only quantity total. Any other row starts
 * CartItemLoadTask in the background, and when the adapter is editable it also gets an editable
 * quantity field, minus, plus and delete buttons. The diff callback builds a Bundle payload of the
 * changed quantity and select hash. The onBindViewHolder overload here takes no payload, so every
 * change still leads to a full rebind.
 */
package app.adapters

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart2.SkuConfig
import app.callbacks2.ProviderFactory
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import tasks.CartItemLoadTask
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Shares one stateless diff callback instance among all adapters instead of creating one per list.
 */
class CustomAttribAdapter(@JvmField val context: Context, val editable: Boolean) :
    ListAdapter<SkuConfig, RecyclerView.ViewHolder>(CustomAttribDiffCallback.instance) {

    class CustomAttribDiffCallback : DiffUtil.ItemCallback<SkuConfig>() {
        override fun areItemsTheSame(oldItem: SkuConfig, newItem: SkuConfig): Boolean {
            return oldItem.rowId == newItem.rowId
        }

        /**
         * Only these five fields decide whether a row is redrawn; a change limited to other
         * fields, such as displayAttribs, does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItem: SkuConfig, newItem: SkuConfig): Boolean {
            return oldItem.rowId == newItem.rowId
                    && oldItem.skuId == newItem.skuId
                    && oldItem.cartId == newItem.cartId
                    && oldItem.qty == newItem.qty
                    && oldItem.selectHash == newItem.selectHash
        }

        /**
         * For example, a quantity change from 2.0 to 3.0 with the same hash yields a Bundle
         * holding only "qty" = 3.0. When the contents differ only in skuId or cartId, the bundle
         * stays empty and null is returned.
         */
        override fun getChangePayload(oldItem: SkuConfig, newItem: SkuConfig): Any? {
            val bundle = Bundle()
            if (oldItem.qty != newItem.qty)
                bundle.putDouble("qty", newItem.qty)
            if (oldItem.selectHash != newItem.selectHash)
                bundle.putString("select_hash", newItem.selectHash)
            if (bundle.size() == 0)
                return null
            return bundle
        }

        companion object {
            val instance = CustomAttribDiffCallback()
        }
    }

    inner class CustomAttribViewHolder(@JvmField val binding: ProviderFactory):RecyclerView.ViewHolder(binding.cardView){
        @JvmField var item:SkuConfig? = null
        // The quantity watcher currently attached to qtyLabel, if any
        @JvmField var qtyWatcher: TextWatcher? = null

    }

    /**
     * Builds the read-only total from the qty_s string. For order quantity type 2, when n0_2.Q is
     * false for the unit, the unit is appended after a space, for example "… kg".
     */
    fun formatQuantity(skuConfig: SkuConfig): String {
        var quantityString = context.getString(R.string.qty_s,skuConfig.qtyText)
        if(skuConfig.orderQtyType == 2
            && !n0_2.Q(skuConfig.orderingUnitTrimmed)){
            quantityString= "$quantityString ${skuConfig.orderingUnitTrimmed}"
        }
        return quantityString
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as CustomAttribViewHolder)
        val item = getItem(position)
        item?.let { skuConfig ->
            holder.qtyWatcher?.let { holder.binding.qtyLabel.removeTextChangedListener(it) }
            holder.qtyWatcher = null
            val precision = skuConfig.precision
            //Setting input Type for qty EditText
            if (precision > 0) {
                holder.binding.qtyLabel.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                holder.binding.qtyLabel.inputType =
                    InputType.TYPE_CLASS_NUMBER
            }
            //Order quantity type 1 never shows the ordering unit
            if(skuConfig.orderQtyType == 1) {
                holder.binding.qtyUnit.isVisible =false
            }else{
                //Showing the ordering unit when one is provided
                if(!n0_2.Q(skuConfig.orderingUnitTrimmed)){
                    holder.binding.qtyUnit.isVisible = true
                    holder.binding.qtyUnit.text = skuConfig.orderingUnitTrimmed
                }else{
                    holder.binding.qtyUnit.isVisible = false
                }
            }
            //Without a cart id only the read-only total is shown
            if (skuConfig.cartId==0L) {
                // Safe to set directly because no watcher is attached at this point.
                holder.binding.qtyLabel.setText(skuConfig.qtyText)
                holder.binding.attribLabel.text = skuConfig.displayAttribs
                holder.binding.totalQty.text = formatQuantity(skuConfig)
                holder.binding.btnDelete.isGone = true
                holder.binding.qtyGroup.isGone =true
                holder.binding.totalQty.isVisible = true
            }else{
                // The cart item load runs on AsyncTask's background executor and finishes after
                // this method returns. qtyLabel's text is not set in this branch.
                val app = MyApplication
                val itemDao = app.pcDatabase.itemDao()
                AsyncTask.execute(CartItemLoadTask(holder,itemDao,item,this,1))
                if (!editable) {
                    holder.binding.qtyGroup.isGone = true
                    holder.binding.btnDelete.isGone = true
                    holder.binding.totalQty.isVisible = true
                } else {
                    // Visibility is set explicitly because a recycled holder may come from a
                    // cartId 0 row where these views were hidden.
                    holder.binding.qtyGroup.isGone = false
                    holder.binding.btnDelete.isVisible = true
                    holder.binding.totalQty.isGone = true
                    // Attached after the old watcher was removed, and stored so the next bind can
                    // detach it.
                    val watcher = QuantityTextWatcher4(holder, this)
                    holder.qtyWatcher = watcher
                    holder.binding.qtyLabel.addTextChangedListener(watcher)
                    // The minus and delete buttons share OrderLimitClickListener and are told apart
                    // by the last argument, 0 or 1.
                    holder.binding.btnOrderMinus.setOnClickListener(OrderLimitClickListener(holder,this,0))
                    // ActionClickListener is built with action code 6 for the plus button.
                    holder.binding.btnOrderPlus.setOnClickListener(ActionClickListener(6,holder,this))
                    holder.binding.btnDelete.setOnClickListener(OrderLimitClickListener(holder,this,1))
                }
            }

        }


    }

    /**
     * Inflates item_manage_custom_attr and requires all eight named children, throwing a
     * NullPointerException that names the first one missing. The root must be a MaterialCardView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_manage_custom_attr, parent, false)
        // Names the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val attribLabel = ViewFinder.findChildViewById(view, R.id.attrib_label) as TextView?
            ?: throw missingView(R.id.attrib_label)
        val btnDelete = ViewFinder.findChildViewById(view, R.id.btn_delete) as ImageView?
            ?: throw missingView(R.id.btn_delete)
        val qtyGroup = ViewFinder.findChildViewById(view, R.id.qtyGroup) as Group?
            ?: throw missingView(R.id.qtyGroup)
        val qtyLabel = ViewFinder.findChildViewById(view, R.id.qty_label) as EditText?
            ?: throw missingView(R.id.qty_label)
        val qtyMinusButton = ViewFinder.findChildViewById(view, R.id.qty_minus_button) as ImageView?
            ?: throw missingView(R.id.qty_minus_button)
        val qtyPlusButton = ViewFinder.findChildViewById(view, R.id.qty_plus_button) as ImageView?
            ?: throw missingView(R.id.qty_plus_button)
        val qtyUnit = ViewFinder.findChildViewById(view, R.id.qty_unit) as TextView?
            ?: throw missingView(R.id.qty_unit)
        val totalQty = ViewFinder.findChildViewById(view, R.id.total_qty) as TextView?
            ?: throw missingView(R.id.total_qty)
        val holder = ProviderFactory(view as MaterialCardView, attribLabel, btnDelete, qtyGroup, qtyLabel,
            qtyMinusButton, qtyPlusButton, qtyUnit, totalQty, 3)
        return CustomAttribViewHolder(holder)
    }

}
