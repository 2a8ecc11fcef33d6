/*
 * Holds direct references to the reward wallet screen's views so PelriRaFragment can reach them
 * without lookups. Every field is final and is set once by the constructor.
 */
package screens;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of fragment_reward_transaction.xml (reward wallet and transactions; built by hand in PelriRaFragment)
 */
public final class KycItemBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView errorMsg;
    @NonNull
    public final TextView rangeLabel;
    @NonNull
    public final RecyclerView recyclerHistory;
    @NonNull
    public final AppCompatTextView redeemablePoints;
    @NonNull
    public final AppCompatTextView redeemablePointsTitle;
    @NonNull
    public final AppCompatTextView rewardBalance;
    @NonNull
    public final AppCompatTextView rewardBalanceTitle;
    @NonNull
    public final ConstraintLayout totalRewardsSection;
    /**
     * Typed as an ExtendedFloatingActionButton, so callers can use its extend and shrink methods
     * without a cast.
     */
    @NonNull
    public final ExtendedFloatingActionButton withdrawBalance;

    /**
     * All ten views are marked non-null. The constructor only stores them, so the caller must have
     * found or created each one before building the binding.
     */
    public KycItemBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMsg, @NonNull TextView rangeLabel, @NonNull RecyclerView recyclerHistory, @NonNull AppCompatTextView redeemablePoints, @NonNull AppCompatTextView redeemablePointsTitle, @NonNull AppCompatTextView rewardBalance, @NonNull AppCompatTextView rewardBalanceTitle, @NonNull ConstraintLayout totalRewardsSection, @NonNull ExtendedFloatingActionButton withdrawBalance) {
        this.root = root;
        this.errorMsg = errorMsg;
        this.rangeLabel = rangeLabel;
        this.recyclerHistory = recyclerHistory;
        this.redeemablePoints = redeemablePoints;
        this.redeemablePointsTitle = redeemablePointsTitle;
        this.rewardBalance = rewardBalance;
        this.rewardBalanceTitle = rewardBalanceTitle;
        this.totalRewardsSection = totalRewardsSection;
        this.withdrawBalance = withdrawBalance;
    }
}
