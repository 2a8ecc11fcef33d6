/*
 * Holds the four views of the redemption history screen plus an int variant, all final and set
 * once by the single constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_redeemption_history.xml (built by hand in RedemptionHistoryFragment)
 */
public final class RedemptionHistoryBinding {
    /**
     * Stored exactly as the caller passes it. Nothing in this class reads it or limits its range.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView errorMsg;
    @NonNull
    public final TextView rangeLabel;
    @NonNull
    public final RecyclerView recyclerHistory;

    public RedemptionHistoryBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMsg, @NonNull TextView rangeLabel, @NonNull RecyclerView recyclerHistory, int variant) {
        this.variant = variant;
        this.root = root;
        this.errorMsg = errorMsg;
        this.rangeLabel = rangeLabel;
        this.recyclerHistory = recyclerHistory;
    }
}
