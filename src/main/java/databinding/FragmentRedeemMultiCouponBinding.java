/*
 * Typed holder for the multi-coupon redeem screen's eleven views, root included, made by inflating
 * fragment_redeem_multi_coupon or by binding a tree that is already inflated. Both inflate
 * overloads go through bind. bind looks up ten ids under the root in a fixed order and stops at
 * the first absent one. Otherwise it passes the found views, with the root cast to
 * ConstraintLayout, to the constructor. All fields are final, so a holder keeps pointing at the
 * tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_redeem_multi_coupon.xml
 */
public final class FragmentRedeemMultiCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton addPayment;
    /**
     * A Barrier is a ConstraintLayout helper that positions other views and draws nothing. It is
     * still a required lookup, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrierTop;
    /**
     * A ConstraintLayout nested somewhere under the root. It is a separate field from root even
     * though both have the same type.
     */
    @NonNull
    public final ConstraintLayout consPayment;
    @NonNull
    public final TextView errorMsg;
    @NonNull
    public final RecyclerView recyclerCoupons;
    @NonNull
    public final RecyclerView recyclerPayment;
    @NonNull
    public final MaterialButton redeemButton;
    @NonNull
    public final MaterialButton scanMoreButton;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView totalPoints;

    public FragmentRedeemMultiCouponBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton addPayment, @NonNull Barrier barrierTop, @NonNull ConstraintLayout consPayment, @NonNull TextView errorMsg, @NonNull RecyclerView recyclerCoupons, @NonNull RecyclerView recyclerPayment, @NonNull MaterialButton redeemButton, @NonNull MaterialButton scanMoreButton, @NonNull TextView totalAmount, @NonNull TextView totalPoints) {
        this.root = root;
        this.addPayment = addPayment;
        this.barrierTop = barrierTop;
        this.consPayment = consPayment;
        this.errorMsg = errorMsg;
        this.recyclerCoupons = recyclerCoupons;
        this.recyclerPayment = recyclerPayment;
        this.redeemButton = redeemButton;
        this.scanMoreButton = scanMoreButton;
        this.totalAmount = totalAmount;
        this.totalPoints = totalPoints;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRedeemMultiCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout parameters and no attach; the caller adds getRoot()
        // to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRedeemMultiCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root and not parent.
        // When attaching is asked for, addView does it next, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_redeem_multi_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRedeemMultiCouponBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, the throw below names the id that
        // was not found.
        int id;
        missingId: {
            // Lookups follow field order. Example: with scan_more_button missing, the seven
            // lookups before it succeed and the break skips total_amount and total_points; the
            // message ends with id/scan_more_button.
            id = R.id.add_payment;
            MaterialButton addPayment = ViewBindings.findChildViewById(rootView, id);
            if (addPayment == null) {
                break missingId;
            }

            id = R.id.barrier_top;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.cons_payment;
            ConstraintLayout consPayment = ViewBindings.findChildViewById(rootView, id);
            if (consPayment == null) {
                break missingId;
            }

            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.recycler_coupons;
            RecyclerView recyclerCoupons = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCoupons == null) {
                break missingId;
            }

            id = R.id.recycler_payment;
            RecyclerView recyclerPayment = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPayment == null) {
                break missingId;
            }

            id = R.id.redeem_button;
            MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
            if (redeemButton == null) {
                break missingId;
            }

            id = R.id.scan_more_button;
            MaterialButton scanMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (scanMoreButton == null) {
                break missingId;
            }

            id = R.id.total_amount;
            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.total_points;
            TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
            if (totalPoints == null) {
                break missingId;
            }

            // Reached only with all ten views found. If the layout's top element is another type,
            // the root cast throws ClassCastException here instead of the missing-view message.
            return new FragmentRedeemMultiCouponBinding((ConstraintLayout) rootView, addPayment, barrierTop, consPayment, errorMsg, recyclerCoupons, recyclerPayment, redeemButton, scanMoreButton, totalAmount, totalPoints);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the package:id/entry name that getResourceName
        // returns for the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
