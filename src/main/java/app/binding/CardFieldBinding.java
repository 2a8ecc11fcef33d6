/*
 * Holds fixed references to the views of one card-style field so callers can reach them without
 * repeated lookups. Two constructors take different view sets, one rooted at a MaterialCardView
 * and one at a NestedScrollView. Both store into the same six final fields, which are typed
 * broadly (FrameLayout, View, TextView) so that either set fits.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardFieldBinding {
    public final FrameLayout root;
    public final TextView labelView;
    public final View iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View actionView;

    public CardFieldBinding(MaterialCardView root, TextView labelView,
                            ImageView iconView, TextView titleView,
                            TextView subtitleView, TextView actionView) {
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    /**
     * In this form iconView holds a TextInputLayout and actionView holds a Barrier, so code that
     * reads those fields must not assume an image or a clickable view.
     */
    public CardFieldBinding(NestedScrollView root, TextInputEditText titleView,
                            Button subtitleView, Barrier actionView, TextInputLayout iconView,
                            TextView labelView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
