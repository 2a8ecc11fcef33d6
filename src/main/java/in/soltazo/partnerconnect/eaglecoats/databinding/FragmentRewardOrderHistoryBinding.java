/*
 * Binds the reward order history view: a ConstraintLayout root, a text view for errors, a text
 * view for a range label and the RecyclerView of history rows. bind resolves the three children in
 * that order, stops at the first absent one and reports its resource name; inflate creates the
 * tree and delegates. The public constructor skips those checks and trusts its arguments.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_reward_order_history.xml
 */
public final class FragmentRewardOrderHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Only held here; whether the error text or the list is visible is decided by the caller.
     */
    @NonNull
    public final TextView errorMsg;
    @NonNull
    public final TextView rangeLabel;
    /**
     * This class sets no adapter or layout manager on the RecyclerView; the caller must attach
     * both before any rows can show.
     */
    @NonNull
    public final RecyclerView recyclerHistory;

    public FragmentRewardOrderHistoryBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMsg, @NonNull TextView rangeLabel, @NonNull RecyclerView recyclerHistory) {
        this.root = root;
        this.errorMsg = errorMsg;
        this.rangeLabel = rangeLabel;
        this.recyclerHistory = recyclerHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRewardOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attachToRoot is false so parent only contributes layout parameters; when attachToParent
        // is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_reward_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRewardOrderHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view; if error_msg
        // is found but range_label is not, the list is never searched.
        missingId: {
            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.range_label;
            TextView rangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (rangeLabel == null) {
                break missingId;
            }

            id = R.id.recycler_history;
            RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHistory == null) {
                break missingId;
            }

            return new FragmentRewardOrderHistoryBinding((ConstraintLayout) rootView, errorMsg, rangeLabel, recyclerHistory);
        }
        // getResourceName returns the "package:type/entry" form, so a missing label yields a name
        // ending in ":id/range_label".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
