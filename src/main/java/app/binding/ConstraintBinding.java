/*
 * Holds a ConstraintLayout root and six of its child views in final fields, each set once by the
 * single constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding {
    public final ConstraintLayout root;

    public final View firstView;

    public final View secondView;

    public final ImageView firstIconView;

    public final ImageView secondIconView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * firstView and secondView accept any View subtype. The icon and text fields are narrowed to
     * ImageView and TextView so callers can set images and text without casting.
     */
    public ConstraintBinding(ConstraintLayout root, View firstView,
                             View secondView, ImageView firstIconView,
                             ImageView secondIconView, TextView titleView,
                             TextView subtitleView, int variant) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
