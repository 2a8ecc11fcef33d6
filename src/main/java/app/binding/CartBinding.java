/*
 * Wraps the cart screen's views so the fragment and the cart observers can reach them as fields.
 * Most views arrive through the constructor. contentContainer, loader and loaderContainer are
 * looked up under root while the object is built, and a missing id leaves that field null instead
 * of throwing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_cart, built by hand in CartFragment. The cart observers read some views under
 * other names: checkout is the submit button, grandTotalString the reward points total and
 * contentContainer the bottom card; loader and loaderContainer are looked up here.
 */
public final class CartBinding {
    public final ConstraintLayout root;
    public final Button addMoreButton;
    public final TextView amountLabel;
    public final TextView emptyLabel;
    public final TextView itemsLabel;
    public final RecyclerView recyclerView;
    public final TextView rewardPoints;
    public final TextView rewardPointsLabel;
    public final Button submitOrderButton;
    public final TextView totalAmountLabel;
    public final TextView totalVolumeLabel;

    /**
     * The fields from here on are filled inside the constructor, not passed in.
     */
    public final Button checkout;
    public final TextView grandTotalString;
    public final View contentContainer;
    public final ProgressBar loader;
    public final View loaderContainer;

    public CartBinding(ConstraintLayout root, Button addMoreButton, TextView amountLabel, TextView emptyLabel,
            TextView itemsLabel, RecyclerView recyclerView, TextView rewardPoints, TextView rewardPointsLabel,
            Button submitOrderButton, TextView totalAmountLabel, TextView totalVolumeLabel) {
        this.root = root;
        this.addMoreButton = addMoreButton;
        this.amountLabel = amountLabel;
        this.emptyLabel = emptyLabel;
        this.itemsLabel = itemsLabel;
        this.recyclerView = recyclerView;
        this.rewardPoints = rewardPoints;
        this.rewardPointsLabel = rewardPointsLabel;
        this.submitOrderButton = submitOrderButton;
        this.totalAmountLabel = totalAmountLabel;
        this.totalVolumeLabel = totalVolumeLabel;
        // checkout and grandTotalString are aliases, not separate views: they hold the same
        // objects as submitOrderButton and rewardPoints, so a change made through one name shows
        // through the other.
        this.checkout = submitOrderButton;
        this.grandTotalString = rewardPoints;
        // These lookups run against root's tree at construction time, so root must already hold
        // its children when the binding is made.
        this.contentContainer = root.findViewById(R.id.card_bottom_layout);
        this.loader = root.findViewById(R.id.cart_loader);
        this.loaderContainer = root.findViewById(R.id.cart_loader_container);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
