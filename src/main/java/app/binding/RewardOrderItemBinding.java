/*
 * Holds the views of one reward order row. Two constructors exist: the one that takes an int
 * variant forwards every view to the first and drops the variant. Both therefore build objects
 * with the same fields, and the binding keeps no record of which variant built it.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of adapter_reward_order_item (one reward order row).
 */
public final class RewardOrderItemBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView cashBadge;
    @NonNull
    public final RelativeLayout relLayout;
    @NonNull
    public final TextView rewardAmount;
    @NonNull
    public final TextView historyDate;
    @NonNull
    public final TextView historyId;
    @NonNull
    public final TextView historyPoints;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final TextView rewardStatus;

    /**
     * Main constructor. It stores each argument in the field of the same name, with no check
     * beyond the annotations.
     */
    public RewardOrderItemBinding(@NonNull MaterialCardView cardView, @NonNull TextView cashBadge,
                                  @NonNull RelativeLayout relLayout, @NonNull TextView rewardAmount,
                                  @NonNull TextView historyDate, @NonNull TextView historyId,
                                  @NonNull TextView historyPoints, @NonNull TextView historyTitle,
                                  @NonNull TextView rewardStatus) {
        this.cardView = cardView;
        this.cashBadge = cashBadge;
        this.relLayout = relLayout;
        this.rewardAmount = rewardAmount;
        this.historyDate = historyDate;
        this.historyId = historyId;
        this.historyPoints = historyPoints;
        this.historyTitle = historyTitle;
        this.rewardStatus = rewardStatus;
    }

    /**
     * Accepts variant so that callers passing one compile. The value is not stored anywhere, so no
     * reader of this binding can tell which variant built the row.
     */
    public RewardOrderItemBinding(@NonNull MaterialCardView cardView, @NonNull TextView cashBadge,
                                  @NonNull RelativeLayout relLayout, @NonNull TextView rewardAmount,
                                  @NonNull TextView historyDate, @NonNull TextView historyId,
                                  @NonNull TextView historyPoints, @NonNull TextView historyTitle,
                                  @NonNull TextView rewardStatus, int variant) {
        // Delegating with this(...) leaves a single place that assigns the final fields. A new
        // field means changing the first constructor and this call together.
        this(cardView, cashBadge, relLayout, rewardAmount, historyDate, historyId, historyPoints,
                historyTitle, rewardStatus);
    }
}
