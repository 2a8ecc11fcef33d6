/*
 * Gives adapter code typed access to the product card's image, name, quantity and reward-point
 * label views. inflate builds the layout and passes its root to bind. bind looks up each child by
 * ID, throws if one is missing, then stores them through the constructor. getRoot returns the
 * card, which meets the ViewBinding contract.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of order_detail_product_item.xml
 */
public final class OrderDetailProductItemBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView itemImage;
    public final TextView itemName;
    public final TextView itemQuantity;
    public final TextView rewardPointLabel;

    public OrderDetailProductItemBinding(MaterialCardView root, ImageView itemImage, TextView itemName, TextView itemQuantity, TextView rewardPointLabel) {
        this.root = root;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
        this.rewardPointLabel = rewardPointLabel;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container until it is added
     * somewhere.
     */
    public static OrderDetailProductItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderDetailProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the returned view is the layout
        // root rather than the parent; the cast in bind depends on that. With attachToParent true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.order_detail_product_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null lookup means the layout lacks that ID, and the exception names the resource; the
     * final cast assumes the layout root is a MaterialCardView.
     */
    public static OrderDetailProductItemBinding bind(View rootView) {
        ImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.item_image);
        if (itemImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_image));
        }
        TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
        if (itemName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_name));
        }
        TextView itemQuantity = ViewBindings.findChildViewById(rootView, R.id.item_quantity);
        if (itemQuantity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_quantity));
        }
        TextView rewardPointLabel = ViewBindings.findChildViewById(rootView, R.id.reward_point_label);
        if (rewardPointLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.reward_point_label));
        }
        return new OrderDetailProductItemBinding((MaterialCardView) rootView, itemImage, itemName, itemQuantity, rewardPointLabel);
    }
}
