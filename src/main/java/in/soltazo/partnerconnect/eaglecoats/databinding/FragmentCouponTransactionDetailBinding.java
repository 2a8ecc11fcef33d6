/*
 * Binds the coupon transaction detail view: a NestedScrollView root and ten TextViews for title,
 * code, transaction ID, amount, status, creation and update times, reference ID, comments and
 * address. bind finds them in that order and throws on the first missing one; inflate builds the
 * tree and delegates to bind. Unlike bind, the public constructor takes the views directly and
 * checks nothing, so a binding built that way has non-null fields only when its caller passes
 * non-null views.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_coupon_transaction_detail.xml
 */
public final class FragmentCouponTransactionDetailBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; both give the same object.
     */
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final TextView couponTitle;
    @NonNull
    public final TextView couponCode;
    @NonNull
    public final TextView transactionId;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView createDate;
    @NonNull
    public final TextView lastUpdated;
    @NonNull
    public final TextView referenceId;
    @NonNull
    public final TextView comments;
    @NonNull
    public final TextView address;

    public FragmentCouponTransactionDetailBinding(@NonNull NestedScrollView root, @NonNull TextView couponTitle, @NonNull TextView couponCode, @NonNull TextView transactionId, @NonNull TextView amount, @NonNull TextView status, @NonNull TextView createDate, @NonNull TextView lastUpdated, @NonNull TextView referenceId, @NonNull TextView comments, @NonNull TextView address) {
        this.root = root;
        this.couponTitle = couponTitle;
        this.couponCode = couponCode;
        this.transactionId = transactionId;
        this.amount = amount;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdated = lastUpdated;
        this.referenceId = referenceId;
        this.comments = comments;
        this.address = address;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCouponTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout parameters; the manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_coupon_transaction_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponTransactionDetailBinding bind(@NonNull View rootView) {
        // id starts unassigned; Java's definite-assignment rule is met because every path that
        // reaches the throw has set id inside the block.
        int id;
        // Each check breaks out with id naming the view just tried. Example: if amount is missing,
        // id is R.id.amount and the five views after it are never searched.
        missingId: {
            id = R.id.coupon_title;
            TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
            if (couponTitle == null) {
                break missingId;
            }

            id = R.id.coupon_code;
            TextView couponCode = ViewBindings.findChildViewById(rootView, id);
            if (couponCode == null) {
                break missingId;
            }

            id = R.id.transaction_id;
            TextView transactionId = ViewBindings.findChildViewById(rootView, id);
            if (transactionId == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.create_date;
            TextView createDate = ViewBindings.findChildViewById(rootView, id);
            if (createDate == null) {
                break missingId;
            }

            id = R.id.last_updated;
            TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdated == null) {
                break missingId;
            }

            id = R.id.reference_id;
            TextView referenceId = ViewBindings.findChildViewById(rootView, id);
            if (referenceId == null) {
                break missingId;
            }

            id = R.id.comments;
            TextView comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast requires the layout root to be a
            // NestedScrollView.
            return new FragmentCouponTransactionDetailBinding((NestedScrollView) rootView, couponTitle, couponCode, transactionId, amount, status, createDate, lastUpdated, referenceId, comments, address);
        }
        // A local variable may share the block label's name because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
