/*
 * Keeps the views of a selectable card row in final fields for direct access. The first
 * constructor takes three Barrier helpers and a RadioButton. The second puts a Button, a
 * ConstraintLayout and an EditText into the barrier fields and an ImageView into radioButton. The
 * card root is a MaterialCardView in both.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardRadioBinding {
    public final MaterialCardView card;
    /**
     * The three barrier fields are typed View so both constructors can fill them; only the first
     * constructor stores real Barrier objects here.
     */
    public final View barrierTop;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final View barrierMiddle;
    public final View barrierBottom;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView actionView;
    /**
     * Holds a RadioButton or an ImageView depending on the constructor used, so calls about
     * checked state need a type check first.
     */
    public final View radioButton;

    public CardRadioBinding(MaterialCardView card, Barrier barrierTop,
                            Barrier barrierMiddle, Barrier barrierBottom,
                            ImageView iconView, TextView titleView,
                            TextView subtitleView, ImageView secondIconView,
                            TextView valueView, TextView actionView,
                            RadioButton radioButton) {
        this.card = card;
        this.barrierTop = barrierTop;
        this.barrierMiddle = barrierMiddle;
        this.barrierBottom = barrierBottom;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondIconView = secondIconView;
        this.valueView = valueView;
        this.actionView = actionView;
        this.radioButton = radioButton;
    }

    /**
     * The parameters arrive in a different order from the field list, but each one is assigned by
     * name, so the order of the assignments below does not change the result.
     */
    public CardRadioBinding(MaterialCardView card, Button barrierTop, ConstraintLayout barrierMiddle,
                            ImageView iconView, ImageView secondIconView, EditText barrierBottom,
                            TextView titleView, ImageView radioButton, TextView subtitleView,
                            TextView valueView, TextView actionView) {
        this.card = card;
        this.barrierTop = barrierTop;
        this.barrierMiddle = barrierMiddle;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.barrierBottom = barrierBottom;
        this.titleView = titleView;
        this.radioButton = radioButton;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.actionView = actionView;
    }
}
