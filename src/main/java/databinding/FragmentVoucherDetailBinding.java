/*
 * Typed holder for the voucher detail screen's nineteen views, made by inflating
 * fragment_voucher_detail or by binding a tree that is already inflated. Both inflate overloads
 * end in bind. bind searches eighteen ids under the root in a fixed order and quits at the first
 * one the layout lacks. Otherwise it constructs the holder with the root cast to NestedScrollView.
 * Field values never change after construction, so the holder stays tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_voucher_detail.xml
 */
public final class FragmentVoucherDetailBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    /**
     * The dividers are only drawn lines, yet both are required lookups, so bind fails if either is
     * absent from the layout.
     */
    @NonNull
    public final MaterialDivider dividerOne;
    @NonNull
    public final MaterialDivider dividerTwo;
    @NonNull
    public final TextView maxQtyLabel;
    @NonNull
    public final TextView minQtyLabel;
    /**
     * productAdd and productRemove are typed ImageView. The layout entries must be ImageView or a
     * subclass, or the assignment from findChildViewById fails with ClassCastException.
     */
    @NonNull
    public final ImageView productAdd;
    @NonNull
    public final TextView productAmount;
    @NonNull
    public final TextView productDescription;
    @NonNull
    public final TextView productExpiry;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productPrice;
    @NonNull
    public final TextView productQty;
    @NonNull
    public final ImageView productRemove;
    @NonNull
    public final TextView productSelectQtyLabel;
    @NonNull
    public final TextView productStock;
    @NonNull
    public final TextView productTnc;
    @NonNull
    public final MaterialButton redeemNowButton;
    @NonNull
    public final TextView totalAmountLabel;

    /**
     * Stores the arguments as given. Only the ids searched in bind tie each field to its entry in
     * fragment_voucher_detail.
     */
    public FragmentVoucherDetailBinding(@NonNull NestedScrollView root, @NonNull MaterialDivider dividerOne, @NonNull MaterialDivider dividerTwo, @NonNull TextView maxQtyLabel, @NonNull TextView minQtyLabel, @NonNull ImageView productAdd, @NonNull TextView productAmount, @NonNull TextView productDescription, @NonNull TextView productExpiry, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productQty, @NonNull ImageView productRemove, @NonNull TextView productSelectQtyLabel, @NonNull TextView productStock, @NonNull TextView productTnc, @NonNull MaterialButton redeemNowButton, @NonNull TextView totalAmountLabel) {
        this.root = root;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.maxQtyLabel = maxQtyLabel;
        this.minQtyLabel = minQtyLabel;
        this.productAdd = productAdd;
        this.productAmount = productAmount;
        this.productDescription = productDescription;
        this.productExpiry = productExpiry;
        this.productImage = productImage;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productQty = productQty;
        this.productRemove = productRemove;
        this.productSelectQtyLabel = productSelectQtyLabel;
        this.productStock = productStock;
        this.productTnc = productTnc;
        this.redeemNowButton = redeemNowButton;
        this.totalAmountLabel = totalAmountLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent, so no container layout parameters are applied
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind must receive.
        // Attachment, if asked for, happens just below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it names the failing id when control leaves the labeled
        // block.
        int id;
        // break missingId skips everything left in the block, including the return, so the throw
        // after it is reached only when a view is missing.
        missingId: {
            id = R.id.divider_one;
            MaterialDivider dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.divider_two;
            MaterialDivider dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.max_qty_label;
            TextView maxQtyLabel = ViewBindings.findChildViewById(rootView, id);
            if (maxQtyLabel == null) {
                break missingId;
            }

            id = R.id.min_qty_label;
            TextView minQtyLabel = ViewBindings.findChildViewById(rootView, id);
            if (minQtyLabel == null) {
                break missingId;
            }

            id = R.id.product_add;
            ImageView productAdd = ViewBindings.findChildViewById(rootView, id);
            if (productAdd == null) {
                break missingId;
            }

            id = R.id.product_amount;
            TextView productAmount = ViewBindings.findChildViewById(rootView, id);
            if (productAmount == null) {
                break missingId;
            }

            id = R.id.product_description;
            TextView productDescription = ViewBindings.findChildViewById(rootView, id);
            if (productDescription == null) {
                break missingId;
            }

            id = R.id.product_expiry;
            TextView productExpiry = ViewBindings.findChildViewById(rootView, id);
            if (productExpiry == null) {
                break missingId;
            }

            // Example: if product_image is absent, the eight lookups before it succeed, id is set
            // to R.id.product_image and the break fires. The nine ids after it are never searched,
            // and the message ends with id/product_image.
            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_price;
            TextView productPrice = ViewBindings.findChildViewById(rootView, id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_qty;
            TextView productQty = ViewBindings.findChildViewById(rootView, id);
            if (productQty == null) {
                break missingId;
            }

            id = R.id.product_remove;
            ImageView productRemove = ViewBindings.findChildViewById(rootView, id);
            if (productRemove == null) {
                break missingId;
            }

            id = R.id.product_select_qty_label;
            TextView productSelectQtyLabel = ViewBindings.findChildViewById(rootView, id);
            if (productSelectQtyLabel == null) {
                break missingId;
            }

            id = R.id.product_stock;
            TextView productStock = ViewBindings.findChildViewById(rootView, id);
            if (productStock == null) {
                break missingId;
            }

            id = R.id.product_tnc;
            TextView productTnc = ViewBindings.findChildViewById(rootView, id);
            if (productTnc == null) {
                break missingId;
            }

            id = R.id.redeem_now_button;
            MaterialButton redeemNowButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemNowButton == null) {
                break missingId;
            }

            id = R.id.total_amount_label;
            TextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountLabel == null) {
                break missingId;
            }

            // Runs only after all eighteen lookups succeed. A root that is not a NestedScrollView
            // fails here with ClassCastException rather than with the missing-view message.
            return new FragmentVoucherDetailBinding((NestedScrollView) rootView, dividerOne, dividerTwo, maxQtyLabel, minQtyLabel, productAdd, productAmount, productDescription, productExpiry, productImage, productName, productPrice, productQty, productRemove, productSelectQtyLabel, productStock, productTnc, redeemNowButton, totalAmountLabel);
        }
        // getResourceName gives the full package:id/entry form, so the message points at the
        // missing layout entry by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
