/*
 * Holds the views of three different screens, each filled by its own constructor. Every
 * constructor sets root and variant, plus only the fields of its own screen, and leaves every
 * other view field null. The OTP constructor fixes variant at 2, while the other two take it from
 * the caller. The view fields are not final, so one class can take all three shapes. Callers must
 * read only the fields that the constructor they used has filled.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One holder for the views of three layouts, built by hand by its callers: the OTP verification
 * dialog (otp_verification_dialog), the reward detail dialog (fragment_reward_detail_dialog,
 * variant 1) and the order history screen (fragment_order_history, variant 0). Only the fields of
 * the layout it was built for are set.
 */
public final class RewardDetailBinding {

    /**
     * Always 2 for the OTP dialog shape. For the other two shapes it is whatever the caller
     * passes, and it is not checked.
     */
    public final int variant;

    /**
     * Typed as View so that it can hold a ConstraintLayout (OTP dialog, order history) or a
     * LinearLayout (reward detail).
     */
    @NonNull
    public final View root;

    // otp_verification_dialog
    public Button cancelButton;
    public ImageView close;
    /**
     * The same view object as close, because the OTP constructor assigns both from one argument.
     */
    public ImageView closeButton;
    public Button confirmButton;
    public TextView dialogLabel;
    public TextInputEditText mobileInput;
    public TextInputEditText otpInput;
    public TextInputLayout mobileLayout;
    public TextInputLayout otpLayout;
    public TextView warning;
    /**
     * No constructor here sets countdownText or resendLabel. They stay null unless a caller
     * assigns them after construction.
     */
    public TextView countdownText;
    public TextView resendLabel;

    // fragment_reward_detail_dialog (variant 1)
    public TextView pointsLabelView;
    public TextView titleView;
    public TextView pendingPointsView;
    public TextView pendingLabelView;
    public TextView redeemablePointsView;
    public TextView redeemableLabelView;
    public TextView totalLabelView;
    public TextView totalPointsView;
    public TextView statusLabelView;

    // fragment_order_history (variant 0)
    public TextView errorMsg;
    public TextView errorMsgCoupon;
    public FrameLayout linCoupons;
    public FrameLayout linOrderrs;
    public MaterialButton radioCoupons;
    public MaterialButton radioOrders;
    public RecyclerView recyclerCouponHistory;
    public RecyclerView recyclerHistory;
    public MaterialButtonToggleGroup segmentGroup;

    /**
     * Builds the OTP dialog shape. It sets variant to 2 and fills ten of the twelve OTP fields,
     * all except countdownText and resendLabel. Every reward detail and order history field stays
     * null.
     */
    public RewardDetailBinding(@NonNull ConstraintLayout root, @NonNull Button cancelButton,
                               @NonNull ImageView close, @NonNull Button confirmButton,
                               @NonNull TextView dialogLabel, @NonNull TextInputEditText mobileInput,
                               @NonNull TextInputEditText otpInput, @NonNull TextInputLayout mobileLayout,
                               @NonNull TextInputLayout otpLayout, @NonNull TextView warning) {
        this.variant = 2;
        this.root = root;
        this.cancelButton = cancelButton;
        this.close = close;
        this.closeButton = close;
        this.confirmButton = confirmButton;
        this.dialogLabel = dialogLabel;
        this.mobileInput = mobileInput;
        this.otpInput = otpInput;
        this.mobileLayout = mobileLayout;
        this.otpLayout = otpLayout;
        this.warning = warning;
    }

    /**
     * Builds the reward detail shape, rooted in a LinearLayout. The class comment pairs it with
     * variant 1, but the argument is stored without any check.
     */
    public RewardDetailBinding(@NonNull LinearLayout root, @NonNull TextView pointsLabelView,
                               @NonNull TextView titleView, @NonNull TextView pendingPointsView,
                               @NonNull TextView pendingLabelView, @NonNull TextView redeemablePointsView,
                               @NonNull TextView redeemableLabelView, @NonNull TextView totalLabelView,
                               @NonNull TextView totalPointsView, @NonNull TextView statusLabelView,
                               int variant) {
        this.variant = variant;
        this.root = root;
        this.pointsLabelView = pointsLabelView;
        this.titleView = titleView;
        this.pendingPointsView = pendingPointsView;
        this.pendingLabelView = pendingLabelView;
        this.redeemablePointsView = redeemablePointsView;
        this.redeemableLabelView = redeemableLabelView;
        this.totalLabelView = totalLabelView;
        this.totalPointsView = totalPointsView;
        this.statusLabelView = statusLabelView;
    }

    /**
     * Builds the order history shape. The coupon list and the order list each get their own
     * container, error text and recycler, plus the toggle group and its two buttons.
     */
    public RewardDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMsg,
                               @NonNull TextView errorMsgCoupon, @NonNull FrameLayout linCoupons,
                               @NonNull FrameLayout linOrderrs, @NonNull MaterialButton radioCoupons,
                               @NonNull MaterialButton radioOrders,
                               @NonNull RecyclerView recyclerCouponHistory,
                               @NonNull RecyclerView recyclerHistory,
                               @NonNull MaterialButtonToggleGroup segmentGroup, int variant) {
        this.variant = variant;
        this.root = root;
        this.errorMsg = errorMsg;
        this.errorMsgCoupon = errorMsgCoupon;
        this.linCoupons = linCoupons;
        this.linOrderrs = linOrderrs;
        this.radioCoupons = radioCoupons;
        this.radioOrders = radioOrders;
        this.recyclerCouponHistory = recyclerCouponHistory;
        this.recyclerHistory = recyclerHistory;
        this.segmentGroup = segmentGroup;
    }

    /**
     * Returns the root of whichever constructor built this object, so its concrete class depends
     * on the shape.
     */
    @NonNull
    public View getRoot() {
        return root;
    }
}
