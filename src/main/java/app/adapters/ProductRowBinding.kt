package app.adapters

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.binding.CardRadioBinding
import com.google.android.material.card.MaterialCardView

// ProductAdapter builds CardRadioBinding with the product_item views in this order: card, add
// button, add-to-cart view, minus, plus, quantity field, description, image, name, unit, points.
// These names read them back.

internal val CardRadioBinding.root: MaterialCardView get() = card
internal val CardRadioBinding.addButton: Button get() = barrierTop as Button
internal val CardRadioBinding.addCartView: View get() = barrierMiddle
internal val CardRadioBinding.cartItemMinusButton: ImageView get() = iconView
internal val CardRadioBinding.cartItemPlusButton: ImageView get() = secondIconView
internal val CardRadioBinding.cartItemQtyLabel: EditText get() = barrierBottom as EditText
internal val CardRadioBinding.quantity: EditText get() = barrierBottom as EditText
internal val CardRadioBinding.productItemDescriptionLabel: TextView get() = titleView
internal val CardRadioBinding.productItemImageView: ImageView get() = radioButton as ImageView
internal val CardRadioBinding.qtyUnit: TextView get() = valueView
internal val CardRadioBinding.rewardPointLabel: TextView get() = actionView
internal val CardRadioBinding.qty: EditText get() = barrierBottom as EditText
