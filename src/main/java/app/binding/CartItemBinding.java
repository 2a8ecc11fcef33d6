/*
 * Holds every view of one cart row and finds them in its static factories. inflate builds the
 * layout and hands it to bind, which looks up each child by id and throws on the first one that is
 * absent. The quantity EditText is published under four field names that all refer to one view, so
 * text set through qtyText appears in etQuantity too. bind also casts the root to
 * MaterialCardView, so only a layout whose top element is a card can be bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import de.hdodenhof.circleimageview.CircleImageView;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of cart_item.xml
 */
public final class CartItemBinding implements ViewBinding {
    /**
     * The root is typed as the card itself, so getRoot returns MaterialCardView and callers can
     * style the card without a cast.
     */
    public final MaterialCardView root;
    public final ImageView cartItemImageView;
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final TextView productNameLabel;
    public final EditText qtyLabel;
    // Other callers read the quantity field under these names.
    public final EditText qtyText;
    public final EditText etQuantity;
    public final EditText quantityInput;
    public final TextView quantityLabel;
    public final ImageView removeButton;
    public final ImageView customSkuTag;
    /**
     * qtyGroup is a ConstraintLayout Group, so setting its visibility shows or hides every view it
     * references at once.
     */
    public final Group qtyGroup;
    public final TextView qtyUnit;
    public final TextView rewardPointLabel;
    public final ImageView skuQuote;
    public final CircleImageView skuQuoteIndicator;

    /**
     * The constructor takes views that were already found and checks none of them; bind is the
     * path that ensures none is null.
     */
    public CartItemBinding(MaterialCardView root, ImageView cartItemImageView, ImageView minusButton, ImageView plusButton, TextView productNameLabel, EditText qtyLabel, TextView quantityLabel, ImageView removeButton, ImageView customSkuTag, Group qtyGroup, TextView qtyUnit, TextView rewardPointLabel, ImageView skuQuote, CircleImageView skuQuoteIndicator) {
        this.root = root;
        this.cartItemImageView = cartItemImageView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.productNameLabel = productNameLabel;
        this.qtyLabel = qtyLabel;
        // The three extra names receive the same qtyLabel object, not copies, so listeners or text
        // set through any of them act on one field.
        this.qtyText = qtyLabel;
        this.etQuantity = qtyLabel;
        this.quantityInput = qtyLabel;
        this.quantityLabel = quantityLabel;
        this.removeButton = removeButton;
        this.customSkuTag = customSkuTag;
        this.qtyGroup = qtyGroup;
        this.qtyUnit = qtyUnit;
        this.rewardPointLabel = rewardPointLabel;
        this.skuQuote = skuQuote;
        this.skuQuoteIndicator = skuQuoteIndicator;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * With a null parent, no container is available to turn the layout's own layout attributes
     * into params, and the row is left unattached for the caller to place.
     */
    public static CartItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the row itself rather than the parent, which bind
        // needs; attaching happens by hand just after.
        View view = inflater.inflate(R.layout.cart_item, parent, false);
        // When attachToParent is true, parent must be non-null. The one-argument inflate always
        // passes false, so a null parent is acceptable there.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Every id is required. The first absent one throws a NullPointerException naming its
     * resource, and the ids after it are not looked up.
     */
    public static CartItemBinding bind(View rootView) {
        ImageView cartItemImageView = ViewBindings.findChildViewById(rootView, R.id.cart_item_image_view);
        if (cartItemImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_image_view));
        }
        ImageView minusButton = ViewBindings.findChildViewById(rootView, R.id.cart_item_minus_button);
        if (minusButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_minus_button));
        }
        ImageView plusButton = ViewBindings.findChildViewById(rootView, R.id.cart_item_plus_button);
        if (plusButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_plus_button));
        }
        TextView productNameLabel = ViewBindings.findChildViewById(rootView, R.id.cart_item_product_name_label);
        if (productNameLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_product_name_label));
        }
        EditText qtyLabel = ViewBindings.findChildViewById(rootView, R.id.cart_item_qty_label);
        if (qtyLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_qty_label));
        }
        TextView quantityLabel = ViewBindings.findChildViewById(rootView, R.id.cart_item_quantity_label);
        if (quantityLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_quantity_label));
        }
        ImageView removeButton = ViewBindings.findChildViewById(rootView, R.id.cart_item_remove_button);
        if (removeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_item_remove_button));
        }
        ImageView customSkuTag = ViewBindings.findChildViewById(rootView, R.id.custom_sku_tag);
        if (customSkuTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.custom_sku_tag));
        }
        // group_qty is required as well, even though a Group draws nothing itself; a layout
        // without it cannot be bound.
        Group qtyGroup = ViewBindings.findChildViewById(rootView, R.id.group_qty);
        if (qtyGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_qty));
        }
        TextView qtyUnit = ViewBindings.findChildViewById(rootView, R.id.qty_unit);
        if (qtyUnit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.qty_unit));
        }
        TextView rewardPointLabel = ViewBindings.findChildViewById(rootView, R.id.reward_point_label);
        if (rewardPointLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reward_point_label));
        }
        ImageView skuQuote = ViewBindings.findChildViewById(rootView, R.id.sku_quote);
        if (skuQuote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sku_quote));
        }
        CircleImageView skuQuoteIndicator = ViewBindings.findChildViewById(rootView, R.id.sku_quote_indicator);
        if (skuQuoteIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sku_quote_indicator));
        }
        // The cast throws ClassCastException if the bound layout's root is not a MaterialCardView,
        // and it runs only after all child lookups have succeeded.
        return new CartItemBinding((MaterialCardView) rootView, cartItemImageView, minusButton, plusButton, productNameLabel, qtyLabel, quantityLabel, removeButton, customSkuTag, qtyGroup, qtyUnit, rewardPointLabel, skuQuote, skuQuoteIndicator);
    }
}
