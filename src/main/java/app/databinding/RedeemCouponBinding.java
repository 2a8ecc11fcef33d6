package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_redeem_coupon.xml (built by hand in RedeemCouponFragment)
 */
public final class RedeemCouponBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button addPayment;
    @NonNull
    public final TextView amountTV;
    @NonNull
    public final ConstraintLayout consPayment;
    @NonNull
    public final TextView couponCode;
    @NonNull
    public final TextView errorMsg;
    @NonNull
    public final RecyclerView recyclerPayment;
    @NonNull
    public final Button redeemButton;
    /** The redeem button again, under the name the dialog listeners use. */
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView validTill;
    @NonNull
    public final TextView warning;

    public RedeemCouponBinding(@NonNull ConstraintLayout root, @NonNull Button addPayment, @NonNull TextView amountTV, @NonNull ConstraintLayout consPayment, @NonNull TextView couponCode, @NonNull TextView errorMsg, @NonNull RecyclerView recyclerPayment, @NonNull Button redeemButton, @NonNull TextView title, @NonNull TextView validTill, @NonNull TextView warning) {
        this.root = root;
        this.addPayment = addPayment;
        this.amountTV = amountTV;
        this.consPayment = consPayment;
        this.couponCode = couponCode;
        this.errorMsg = errorMsg;
        this.recyclerPayment = recyclerPayment;
        this.redeemButton = redeemButton;
        this.submitButton = redeemButton;
        this.title = title;
        this.validTill = validTill;
        this.warning = warning;
    }
}
