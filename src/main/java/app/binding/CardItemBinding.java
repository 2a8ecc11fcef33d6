/*
 * Groups the child views of a list item so an adapter or screen can reach them through final
 * fields. One constructor takes a ConstraintLayout root with typed views, including a Guideline, a
 * Toolbar and a ZXingScannerView. The other takes a MaterialCardView root and fills the same
 * fields with TextViews. Each constructor assigns every final field exactly once, as Java requires
 * before it returns.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class CardItemBinding {
    public final ViewGroup root;
    public final View detailsView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    public CardItemBinding(ConstraintLayout root, LinearLayout detailsView,
                           ImageView iconView, TextView titleView,
                           TextView subtitleView, CheckBox actionView,
                           Guideline guideline, Toolbar toolbar, ZXingScannerView scannerView) {
        this.root = root;
        this.detailsView = detailsView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.guideline = guideline;
        this.toolbar = toolbar;
        this.scannerView = scannerView;
    }

    /**
     * These are declared as plain View so that each constructor can store its own types; cast them
     * only when the constructor that was used is known.
     */
    public final View guideline;
    public final View toolbar;
    public final View scannerView;

    public final ImageView iconView;

    /**
     * Arguments are stored by position: actionView1 goes to detailsView and actionView2 to
     * actionView. actionView3 to actionView5 go to guideline, toolbar and scannerView, so in this
     * form all three hold TextViews.
     */
    public CardItemBinding(MaterialCardView root,
                           TextView titleView,
                           TextView subtitleView,
                           TextView actionView1,
                           TextView actionView2,
                           ImageView iconView,
                           TextView actionView3,
                           TextView actionView4,
                           TextView actionView5
    ) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsView = actionView1;
        this.actionView = actionView2;
        this.iconView = iconView;
        this.guideline = actionView3;
        this.toolbar = actionView4;
        this.scannerView = actionView5;
    }
}
