/*
 * Bundles the views of one form item. The root is either a MaterialCardView whose slots are all
 * TextViews, or a ConstraintLayout holding a Button, an EditText and two ImageViews.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ItemFormBinding {
    public final ViewGroup root;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * buttonView and editText are typed TextView because Button and EditText both extend it.
     * iconView and actionIconView are typed View so they can hold either an ImageView or a
     * TextView.
     */
    public final TextView buttonView;
    public final TextView editText;
    public final View iconView;
    public final View actionIconView;

    public ItemFormBinding(MaterialCardView root, TextView titleView,
                           TextView subtitleView, TextView buttonView, TextView editText,
                           TextView iconView, TextView actionIconView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.buttonView = buttonView;
        this.editText = editText;
        this.iconView = iconView;
        this.actionIconView = actionIconView;
    }

    /**
     * Arguments are assigned by name, so their order here differs from the first constructor
     * without changing which field gets which view.
     */
    public ItemFormBinding(ConstraintLayout root, Button buttonView, EditText editText,
                           ImageView iconView, ImageView actionIconView, TextView titleView,
                           TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.buttonView = buttonView;
        this.editText = editText;
        this.iconView = iconView;
        this.actionIconView = actionIconView;
    }
}
