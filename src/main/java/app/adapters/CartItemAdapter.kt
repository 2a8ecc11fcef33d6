/*
 * Shows cart products as cards in a RecyclerView list. Products are diffed by cart item id and
 * whole-object equality. When the adapter is editable, each row gets quantity controls whose
 * clicks and text edits are handled by separate listener and watcher classes that receive the
 * holder, the product and this adapter. Each bind first detaches the holder's previous quantity
 * watcher, writes the new text, and only then attaches a fresh watcher, so programmatic text
 * changes never reach a watcher. The configuration sheet reports back through an ActionListener,
 * and a result of 1 starts CartTotalTask in the background.
 */
package app.adapters

import android.content.Context
import android.os.AsyncTask
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ManageConfigSheet
import app.cart2.CartProduct
import app.binding.CartItemBinding
import app.listeners.ActionListener
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.Locale
import kotlin.math.floor
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * The editable flag is fixed for the adapter's lifetime, so every row takes the same editable or
 * read-only branch in onBindViewHolder.
 */
class CartItemAdapter(@JvmField val context: Context, val editable:Boolean)
    : ListAdapter<CartProduct,RecyclerView.ViewHolder>(CartItemDiffCallback){

    /**
     * Holds the generated binding plus the watcher currently attached to qtyLabel, so the next
     * bind can detach it.
     */
    inner class CartItemViewHolder(@JvmField val binding: CartItemBinding): RecyclerView.ViewHolder(binding.root) {
        // Watcher currently attached to qtyLabel for the bound item
        var qtyWatcher: TextWatcher? = null
        /**
         * Opens ManageConfigSheet for this product's cart item id. It passes null as the existing
         * item when isNewItem is true, and always passes an empty list.
         */
        fun openItemPicker(context:Context, item:CartProduct, isNewItem:Boolean) {
            ManageConfigSheet.show(context,item.cartItemId,if(isNewItem) null else item,
                ArrayList(), object : ActionListener {
                    override fun onAction(result: Int) {
                        // Only result 1 triggers a recalculation; any other result is ignored.
                        if (result == 1) {
                            // AsyncTask.execute runs the task on AsyncTask's shared serial
                            // background executor, so it does not block the sheet's callback
                            // thread.
                            AsyncTask.execute(CartTotalTask(1,this@CartItemViewHolder,this@CartItemAdapter,item))
                        }
                    }
                })

        }
    }
    /**
     * Rows keep their identity while cartItemId is unchanged, and they are redrawn whenever
     * CartProduct's equals reports any difference.
     */
    object CartItemDiffCallback : DiffUtil.ItemCallback<CartProduct>(){
        override fun areItemsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean {
            return oldItem.cartItemId == newItem.cartItemId
        }
        override fun areContentsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * Inflates cart_item and checks each required child with findChildViewById. The first absent
     * id throws a NullPointerException that names its resource. The two barriers, the perf label
     * and the stock label only have to exist; they are not passed into the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(R.layout.cart_item, parent, false)
        // Names the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        if ((ViewFinder.findChildViewById(view, R.id.barrier_bottom) as Barrier?) == null)
            throw missingView(R.id.barrier_bottom)
        if ((ViewFinder.findChildViewById(view, R.id.barrier_right) as Barrier?) == null)
            throw missingView(R.id.barrier_right)
        val cartItemImageView = ViewFinder.findChildViewById(view, R.id.cart_item_image_view) as ImageView?
            ?: throw missingView(R.id.cart_item_image_view)
        val minusButton = ViewFinder.findChildViewById(view, R.id.cart_item_minus_button) as ImageView?
            ?: throw missingView(R.id.cart_item_minus_button)
        if ((ViewFinder.findChildViewById(view, R.id.cart_item_perf_label) as TextView?) == null)
            throw missingView(R.id.cart_item_perf_label)
        val plusButton = ViewFinder.findChildViewById(view, R.id.cart_item_plus_button) as ImageView?
            ?: throw missingView(R.id.cart_item_plus_button)
        val productNameLabel = ViewFinder.findChildViewById(view, R.id.cart_item_product_name_label) as TextView?
            ?: throw missingView(R.id.cart_item_product_name_label)
        val qtyLabel = ViewFinder.findChildViewById(view, R.id.cart_item_qty_label) as EditText?
            ?: throw missingView(R.id.cart_item_qty_label)
        val quantityLabel = ViewFinder.findChildViewById(view, R.id.cart_item_quantity_label) as TextView?
            ?: throw missingView(R.id.cart_item_quantity_label)
        val removeButton = ViewFinder.findChildViewById(view, R.id.cart_item_remove_button) as ImageView?
            ?: throw missingView(R.id.cart_item_remove_button)
        if ((ViewFinder.findChildViewById(view, R.id.cart_item_stock_label) as TextView?) == null)
            throw missingView(R.id.cart_item_stock_label)
        val customSkuTag = ViewFinder.findChildViewById(view, R.id.custom_sku_tag) as ImageView?
            ?: throw missingView(R.id.custom_sku_tag)
        val qtyGroup = ViewFinder.findChildViewById(view, R.id.group_qty) as Group?
            ?: throw missingView(R.id.group_qty)
        val qtyUnit = ViewFinder.findChildViewById(view, R.id.qty_unit) as TextView?
            ?: throw missingView(R.id.qty_unit)
        val rewardPointLabel = ViewFinder.findChildViewById(view, R.id.reward_point_label) as TextView?
            ?: throw missingView(R.id.reward_point_label)
        val skuQuote = ViewFinder.findChildViewById(view, R.id.sku_quote) as ImageView?
            ?: throw missingView(R.id.sku_quote)
        val skuQuoteIndicator = ViewFinder.findChildViewById(view, R.id.sku_quote_indicator) as CircleImageView?
            ?: throw missingView(R.id.sku_quote_indicator)
        // The layout root must be a MaterialCardView, or the cast throws ClassCastException. The
        // arguments must follow CartItemBinding's constructor order.
        return CartItemViewHolder(
            CartItemBinding(view as MaterialCardView, cartItemImageView, minusButton, plusButton,
                productNameLabel, qtyLabel, quantityLabel, removeButton, customSkuTag, qtyGroup,
                qtyUnit, rewardPointLabel, skuQuote, skuQuoteIndicator)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CartItemViewHolder.
        val holder = holder as CartItemViewHolder
        val item = getItem(position)
        // When getItem yields null nothing is rebound, and the recycled view keeps its previous
        // content.
        item?.let {
            holder.binding.productNameLabel.text = it.productName
            holder.binding.quantityLabel.text = context.getString(R.string.quantity_, it.getQtyString())
            n0_2.T(R.drawable.default_image,holder.binding.cartItemImageView,it.trimmedProductImage)
            // Detaching the old watcher before setText keeps the text written for this product
            // from being reported against the product the holder showed before.
            holder.qtyWatcher?.let { w -> holder.binding.qtyLabel.removeTextChangedListener(w) }
            holder.qtyWatcher = null
            holder.binding.qtyLabel.setText(it.getQtyString())
            if(it.rewardPoints>0) {
                holder.binding.rewardPointLabel.isVisible = true
                // The points shown are floored after multiplying by the rounded quantity, for
                // example 2.5 points × 3 = 7.5, shown as 7.
                holder.binding.rewardPointLabel.text =
                    String.format(Locale.getDefault(), context.getString(R.string.n_points), floor(it.rewardPoints*it.roundedQty).toInt())
            }else{
                holder.binding.rewardPointLabel.isGone = true
            }
            // Visibility and the click listener are both set in each branch, so a recycled view
            // never keeps a custom item's listener.
            if(it.isCustom ==1){
                holder.binding.customSkuTag.isVisible=true
                // CartQuantityClickListener receives 0 here and 1 on qtyLabel, which tells the two
                // click sources apart.
                holder.binding.customSkuTag.setOnClickListener(CartQuantityClickListener(0,holder,this,it))
            }else{
                holder.binding.customSkuTag.isVisible=false
                holder.binding.customSkuTag.setOnClickListener(null)
            }
            // The quote icon, its indicator and its click handler are reset on every bind,
            // whatever the product.
            holder.binding.skuQuote.isVisible = false
            holder.binding.skuQuoteIndicator.isGone = true
            holder.binding.skuQuote.setOnClickListener(null)
            //Quantity controls are only wired up when the adapter is editable
            if(!editable) {
                // Read-only rows hide the quantity group and never get the watcher or the remove,
                // plus and minus listeners.
                holder.binding.qtyGroup.isGone = true
            } else{
                //Decimal input only when the item has a precision
                with(holder.binding.qtyLabel){
                    // For example, an effectivePrecision of 2 allows input such as "1.5", while 0
                    // allows digits only.
                    if(it.effectivePrecision>0){
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }else{
                        inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }
                //Order quantity type 2 shows the unit and disables typing
                if(it.orderQtyType == 2){
                    // With focus disabled the keyboard cannot open, so quantity changes for this
                    // type come from the click listener set further down.
                    holder.binding.qtyLabel.isFocusable = false
                    holder.binding.qtyLabel.isFocusableInTouchMode = false
                    if(!n0_2.Q(it.orderingUnitTrimmed)){
                        holder.binding.qtyUnit.isVisible = true
                        holder.binding.qtyUnit.text = it.orderingUnitTrimmed
                    }else{
                        holder.binding.qtyUnit.isVisible = false
                    }
                }else{
                    // Typing is allowed only for items that are neither custom nor order quantity
                    // type 2.
                    holder.binding.qtyLabel.isFocusable = it.isCustom !=1
                    holder.binding.qtyLabel.isFocusableInTouchMode = it.isCustom !=1
                    holder.binding.qtyUnit.isVisible = false
                }
                //Handling quantity label click
                if(it.isCustom ==1){
                    holder.binding.qtyLabel.setOnClickListener(CartQuantityClickListener(1,holder,this,it))
                }else if (it.orderQtyType == 2){
                    // This call passes (adapter, item, holder), while the plus button below passes
                    // (holder, item, adapter).
                    holder.binding.qtyLabel.setOnClickListener(CartIncrementClickListener(this,it,holder))
                } else{
                    holder.binding.qtyLabel.setOnClickListener(null)
                }
                holder.binding.removeButton.setOnClickListener(ActionClickListener(0,this,it))
                // The watcher is attached only after setText above and stored on the holder, so
                // the next bind can remove it.
                val watcher = QuantityTextWatcher2(holder,it,this)
                holder.binding.qtyLabel.addTextChangedListener(watcher)
                holder.qtyWatcher = watcher
                holder.binding.plusButton.setOnClickListener(CartIncrementClickListener(holder,it,this))
                holder.binding.minusButton.setOnClickListener(CartQuantityClickListener(holder,it,this))
            }
        }
    }

}
