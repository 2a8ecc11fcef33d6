/*
 * Binds paged product data to cards showing name, image, description, reward points and a quantity
 * editor with add, plus and minus controls. Paging supplies items through getItem, and
 * ProductDiffCallback decides by skuId which rows across refreshes are the same product. Each bind
 * wires the row's controls to listener objects that receive the holder, the item and this adapter,
 * and it starts a ProductCartRunnable for the row on AsyncTask's executor. ProductViewHolder keeps
 * the row's cart item and quantity watcher, and its addToCart opens a configuration sheet before
 * queuing AddToCartRunnable.
 */
package app.adapters

import android.content.Context
import android.os.AsyncTask
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util3.StringUtils
import app.compat.names.productDescription
import com.google.android.material.card.MaterialCardView
import app.listeners.ActionListener
import app.listeners.ProductCallbacks
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import app.binding.CardRadioBinding
import app.cart2.CartProduct
import app.bottomsheet.ManageConfigSheet
import app.tasks.AddToCartRunnable
import java.util.Locale

class ProductAdapter(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val callbacks: ProductCallbacks,
) : PagingDataAdapter<ProductResponse, ProductAdapter.ProductViewHolder>(ProductDiffCallback) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        // PagingDataAdapter's getItem returns null for a placeholder whose page is not loaded yet;
        // such rows are left showing whatever the recycled view last held.
        if (item != null) {
            val binding = holder.binding
            val context = binding.root.context
            binding.subtitleView.text = item.displayname
            StringUtils.loadImage(R.drawable.default_image, binding.productItemImageView, item.productImage)
            binding.productItemDescriptionLabel.text = item.productDescription
            // Reward points show only when above zero; the count is formatted into
            // R.string.n_points using the default locale.
            if (item.rewardPoints > 0) {
                binding.rewardPointLabel.visibility = View.VISIBLE
                binding.rewardPointLabel.text = String.format(
                    Locale.getDefault(),
                    context.getString(R.string.n_points),
                    item.rewardPoints
                )
            } else {
                binding.rewardPointLabel.visibility = View.GONE
            }

            var price = item.priceDouble
            val offerPrice = item.offerPriceDouble
            if (item.isOfferPriceAvailable()) {
                price = offerPrice
            }

            holder.itemView.setOnClickListener(
                TimePickerClickListener(
                    this,
                    item,
                    holder, 0
                )
            )

            // Any positive precision enables decimal input, so precision 2 allows typing "1.5"
            // while 0 allows only whole numbers; the number of digits is not limited here.
            if (item.orderQtyPrecision > 0) {
                binding.cartItemQtyLabel.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                binding.cartItemQtyLabel.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // Runs on AsyncTask's shared background executor, so its work completes after this
            // method returns.
            AsyncTask.execute(ProductCartRunnable(holder, item, 0))
            // For orderQtyType 2 the quantity field cannot take focus, so taps reach its click
            // listener instead of opening a keyboard; the unit label shows only when orderingUnit
            // has text.
            if (item.orderQtyType == 2) {
                binding.cartItemQtyLabel.isFocusable = false
                binding.cartItemQtyLabel.isFocusableInTouchMode = false
                if (!StringUtils.isNullOrEmpty(item.orderingUnit)) {
                    binding.qtyUnit.visibility = View.VISIBLE
                    binding.qtyUnit.text = item.orderingUnit
                } else {
                    binding.qtyUnit.visibility = View.GONE
                }

                // Custom items route quantity taps to CartItemClickListener in both quantity
                // modes; other items use ProductActionClickListener here.
                if (item.isCustom == 1) {
                    binding.cartItemQtyLabel.setOnClickListener(CartItemClickListener(holder, context, 0))
                } else {
                    binding.cartItemQtyLabel.setOnClickListener(
                        ProductActionClickListener(
                            holder,
                            item,
                            context,
                            this, 0
                        )
                    )
                }
            } else {
                // In this mode only non-custom items can be typed into, and their click listener
                // is cleared so a recycled row does not keep a handler from an earlier bind.
                binding.cartItemQtyLabel.isFocusable = item.isCustom != 1
                binding.cartItemQtyLabel.isFocusableInTouchMode = item.isCustom != 1
                binding.qtyUnit.visibility = View.GONE
                if (item.isCustom == 1) binding.cartItemQtyLabel.setOnClickListener(CartItemClickListener(holder, context, 0))
                else binding.cartItemQtyLabel.setOnClickListener(null)
            }

            binding.addButton.setOnClickListener(ProductActionClickListener(context, holder, this, item))

            // The field is reused across binds, so the previous watcher must go first: without
            // this each rebind would add another watcher and one edit would run all of them.
            holder.qtyWatcher?.let { binding.cartItemQtyLabel.removeTextChangedListener(it) }
            val qtyWatcher = QuantityTextWatcher(holder, context)
            holder.qtyWatcher = qtyWatcher
            binding.cartItemQtyLabel.addTextChangedListener(qtyWatcher)

            // The plus and minus buttons are rewired on each bind so they act on this row's
            // current item.
            binding.cartItemPlusButton.setOnClickListener(
                CategoryClickHandler(
                    holder,
                    item,
                    context,
                    this, 1
                )
            )

            binding.cartItemMinusButton.setOnClickListener(
                ProductActionClickListener(
                    holder,
                    item,
                    context,
                    this, 2
                )
            )


        }
    }

    /**
     * Looks up the ten required children in a fixed order and builds CardRadioBinding only when
     * all are present; the root must be a MaterialCardView for the cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false)
        // Tracks the view being looked up so a missing one can be named in the error.
        var missingId = R.id.add_button
        val addButton = ViewBindings.findChildViewById<Button>(view, R.id.add_button)
        if (addButton != null) {
            missingId = R.id.add_cart_view
            val addCartView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.add_cart_view)
            if (addCartView != null) {
                missingId = R.id.cart_item_minus_button
                val minusButton = ViewBindings.findChildViewById<ImageView>(view, R.id.cart_item_minus_button)
                if (minusButton != null) {
                    missingId = R.id.cart_item_plus_button
                    val plusButton = ViewBindings.findChildViewById<ImageView>(view, R.id.cart_item_plus_button)
                    if (plusButton != null) {
                        missingId = R.id.cart_item_qty_label
                        val qtyLabel = ViewBindings.findChildViewById<EditText>(view, R.id.cart_item_qty_label)
                        if (qtyLabel != null) {
                            missingId = R.id.product_item_description_label
                            val descriptionLabel =
                                ViewBindings.findChildViewById<TextView>(view, R.id.product_item_description_label)
                            if (descriptionLabel != null) {
                                missingId = R.id.product_item_image_view
                                val imageView =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.product_item_image_view)
                                if (imageView != null) {
                                    missingId = R.id.product_item_name_label
                                    val nameLabel =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.product_item_name_label)
                                    if (nameLabel != null) {
                                        missingId = R.id.qty_unit
                                        val qtyUnit = ViewBindings.findChildViewById<TextView>(view, R.id.qty_unit)
                                        if (qtyUnit != null) {
                                            missingId = R.id.reward_point_label
                                            val rewardPointLabel =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.reward_point_label)
                                            if (rewardPointLabel != null) {
                                                val binding = CardRadioBinding(
                                                    view as MaterialCardView, addButton, addCartView, minusButton,
                                                    plusButton, qtyLabel, descriptionLabel, imageView, nameLabel,
                                                    qtyUnit, rewardPointLabel
                                                )
                                                return ProductViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; missingId then names the first view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * Lets PagingDataAdapter turn a new list into moves, inserts and changes instead of redrawing
     * every row.
     */
    object ProductDiffCallback : DiffUtil.ItemCallback<ProductResponse>() {

        override fun areItemsTheSame(
            oldItem: ProductResponse,
            newItem: ProductResponse,
        ): Boolean {
            // Rows count as the same product whenever skuId matches, even if other fields differ.
            return oldItem.skuId == newItem.skuId
        }

        override fun areContentsTheSame(
            oldItem: ProductResponse,
            newItem: ProductResponse,
        ): Boolean {
            // Uses ProductResponse's equals; when it is false for rows with the same skuId, that
            // row is rebound in place.
            return oldItem == newItem
        }

    }

    inner class ProductViewHolder(
        @JvmField val binding: CardRadioBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Nullable cart entry kept per row; the holder is passed to the row's listeners and
         * runnables, which can reach it here.
         */
        @JvmField
        var cartItem: CartProduct? = null

        // Watcher currently attached to the quantity field of this row.
        internal var qtyWatcher: TextWatcher? = null

        /**
         * Opens ManageConfigSheet for the given cart item with an empty extra list; only when the
         * sheet reports action 1 is AddToCartRunnable queued on AsyncTask's executor with the
         * item, this holder and the adapter, and any other action does nothing.
         */
        fun addToCart(context: Context, cartItem: CartProduct) {
            val addToCartCallback = object : ActionListener {
                override fun onAction(position: Int) {
                    if (position == 1) {
                        AsyncTask.execute(AddToCartRunnable(cartItem, this@ProductViewHolder, this@ProductAdapter))
                    }
                }
            }
            ManageConfigSheet.show(context, cartItem.cartItemId, cartItem, ArrayList(), addToCartCallback)
        }
    }
}
