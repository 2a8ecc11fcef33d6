/*
 * Holds the views of either of two layouts in one type, so both can be passed around as the same
 * class. Each constructor fills its own variant's five views and sets the other variant's four
 * fields to null. Neither constructor checks layoutType against the views it receives, so the
 * caller's argument alone tells the variants apart. Check layoutType before reading a
 * variant-specific field.
 */
package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding shared by two layouts, told apart by layoutType: 2 is fragment_order_complete and 4 is
 * the sub-form list item. Only the fields of the built variant are set; the others stay null.
 */
public final class ActivityBrandingBinding {
    public final int layoutType;

    /**
     * Typed as View so the ConstraintLayout root and the MaterialCardView root both fit; getRoot
     * returns it for either variant.
     */
    public final View root;

    public final Button continueButton;

    public final TextView messageLabel;

    public final ImageView statusImageView;

    public final TextView statusLabel;

    public final LinearLayout extractedList;

    public final ImageView removeItem;

    public final TextView title;

    public final Barrier topBarrier;

    /**
     * Builds the ConstraintLayout variant (continue button, message, status image and status
     * text); the sub-form fields stay null.
     */
    public ActivityBrandingBinding(ConstraintLayout root, Button continueButton, TextView messageLabel,
                                   ImageView statusImageView, TextView statusLabel, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.continueButton = continueButton;
        this.messageLabel = messageLabel;
        this.statusImageView = statusImageView;
        this.statusLabel = statusLabel;
        this.extractedList = null;
        this.removeItem = null;
        this.title = null;
        this.topBarrier = null;
    }

    /**
     * Builds the card variant (list, remove image, title and barrier); the order-complete fields
     * stay null.
     */
    public ActivityBrandingBinding(MaterialCardView root, LinearLayout extractedList, ImageView removeItem,
                                   TextView title, Barrier topBarrier, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.continueButton = null;
        this.messageLabel = null;
        this.statusImageView = null;
        this.statusLabel = null;
        this.extractedList = extractedList;
        this.removeItem = removeItem;
        this.title = title;
        this.topBarrier = topBarrier;
    }

    public View getRoot() {
        return root;
    }
}
