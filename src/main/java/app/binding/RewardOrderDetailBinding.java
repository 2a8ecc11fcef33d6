/*
 * Holds the twelve views of the reward order detail screen as final fields, assigned once by the
 * one constructor. Nothing is derived or aliased, so each field is exactly the argument of the
 * same name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_reward_order_detail.xml (built by hand in RewardOrderDetailFragment; fields are named by what they show)
 */
public final class RewardOrderDetailBinding {
    @NonNull
    public final RelativeLayout root;
    /**
     * The label and value of cash, and likewise of points, are held as separate TextViews, so each
     * one's text is set on its own.
     */
    @NonNull
    public final TextView cashLabel;
    @NonNull
    public final TextView cashValue;
    @NonNull
    public final TextView pointsLabel;
    @NonNull
    public final TextView points;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView orderDate;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView awardName;
    @NonNull
    public final TextView orderItemsCount;
    @NonNull
    public final TextView orderExecuteDate;

    public RewardOrderDetailBinding(@NonNull RelativeLayout root, @NonNull TextView cashLabel, @NonNull TextView cashValue, @NonNull TextView pointsLabel, @NonNull TextView points, @NonNull TextView orderId, @NonNull RecyclerView recyclerView, @NonNull TextView orderDate, @NonNull TextView orderStatus, @NonNull TextView awardName, @NonNull TextView orderItemsCount, @NonNull TextView orderExecuteDate) {
        this.root = root;
        this.cashLabel = cashLabel;
        this.cashValue = cashValue;
        this.pointsLabel = pointsLabel;
        this.points = points;
        this.orderId = orderId;
        this.recyclerView = recyclerView;
        this.orderDate = orderDate;
        this.orderStatus = orderStatus;
        this.awardName = awardName;
        this.orderItemsCount = orderItemsCount;
        this.orderExecuteDate = orderExecuteDate;
    }
}
