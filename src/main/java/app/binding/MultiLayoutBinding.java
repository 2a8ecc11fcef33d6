/*
 * Binds views from several unrelated layouts into one shape of six View fields plus a layoutType
 * code. Three static factories inflate an order-history card (type 1), a button-type form row
 * (type 4) and a text-input form row (type 6). Each factory looks up its required children by ID
 * in a labeled block and throws with the resource name of the first one missing. A fourth
 * constructor wraps a ready scroll-view set as type 2. getRootLayout and getRootCard cast root
 * back to a concrete type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.soltazo.partnerconnect.eaglecoats.R;

import util.ViewFinder;

public final class MultiLayoutBinding {
    // Identifies the layout this binding was created for
    public final int layoutType;

    public final View root;

    public final View contentView;

    public final View labelView;

    public final View valueView;

    public final View titleView;

    public final View actionView;

    public MultiLayoutBinding(ViewGroup root, View contentView,
                              View labelView, View valueView, TextView titleView,
                              View actionView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.contentView = contentView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    public static MultiLayoutBinding bindOrderHistoryItem(LayoutInflater inflater, ViewGroup parent) {
        // The parent is used only for layout params. With attachToRoot false the card is returned
        // unattached, and the caller decides where it goes.
        View root = inflater.inflate(R.layout.adapter_order_history_item, parent, false);

        int id;
        // Each ID is stored before its lookup, and a null result breaks out with id left on the
        // missing view. When all five views are present the block returns, and the throw below is
        // not reached.
        missingId: {
            id = R.id.order_history_date;
            TextView view1 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.order_history_id;
            TextView view2 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.order_history_points;
            TextView view3 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.order_history_title;
            TextView view4 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.order_status;
            TextView view5 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view5 == null) {
                break missingId;
            }

            // Date, order id, points, title and status go into contentView, labelView, valueView,
            // titleView and actionView in that order. The root must be a MaterialCardView or this
            // cast throws.
            return new MultiLayoutBinding((MaterialCardView) root, view1, view2, view3,
                    view4, view5, 1);
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * Requires a checkbox container, a radio group, a slider, a switch and a title in
     * flex_form_button_type. If any is missing, it aborts with the same exception as the other
     * factories.
     */
    public static MultiLayoutBinding bindBribeNixButton(LayoutInflater inflater, LinearLayout parent) {
        View root = inflater.inflate(R.layout.flex_form_button_type, parent, false);

        int id;
        missingId: {
            id = R.id.lin_checkboxes;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(root, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.seekbar;
            Slider slider = (Slider) ViewFinder.findChildViewById(root, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.switchWidget;
            SwitchMaterial switchMaterial = (SwitchMaterial) ViewFinder.findChildViewById(root, id);
            if (switchMaterial == null) {
                break missingId;
            }

            id = R.id.title;
            TextView view1 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view1 == null) {
                break missingId;
            }

            // The switch goes into titleView and the title TextView into actionView. The
            // LinearLayout, RadioGroup and Slider fill contentView, labelView and valueView.
            return new MultiLayoutBinding((ConstraintLayout) root, linearLayout, radioGroup, slider, switchMaterial,
                    view1, 4);
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    public static MultiLayoutBinding bindBribeNixTil(LayoutInflater inflater, LinearLayout parent) {
        View root = inflater.inflate(R.layout.flex_form_til, parent, false);

        int id;
        missingId: {
            id = R.id.et;
            TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildViewById(root, id);
            if (textInputEditText == null) {
                break missingId;
            }

            // The root is cast once, before the remaining lookups, so the same reference can be
            // passed as both root and labelView below.
            ConstraintLayout constraintLayout = (ConstraintLayout) root;

            id = R.id.til;
            TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView view1 = (TextView) ViewFinder.findChildViewById(root, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.validate_button;
            MaterialButton view2 = (MaterialButton) ViewFinder.findChildViewById(root, id);
            if (view2 == null) {
                break missingId;
            }

            // labelView receives the root layout itself, valueView the TextInputLayout, titleView
            // the title and actionView the validate button.
            return new MultiLayoutBinding(constraintLayout, textInputEditText, constraintLayout, textInputLayout,
                    view1, view2, 6);
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * Every branch performs the same cast, so the result depends only on the real type of root. It
     * succeeds for the button and text-input factories, and throws ClassCastException for the
     * order-history card (type 1) and for the type-2 constructor.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 0: return (ConstraintLayout) root;
            case 4: return (ConstraintLayout) root;
            case 7: return (ConstraintLayout) root;
            default:return (ConstraintLayout) root;
        }
    }
    /**
     * Succeeds only for bindings from bindOrderHistoryItem, whose root is a MaterialCardView; any
     * other root throws ClassCastException.
     */
    public final MaterialCardView getRootCard() {
        switch (layoutType) {
            case 1: return (MaterialCardView) root;
            default:return (MaterialCardView) root;
        }
    }

    /**
     * Sets layoutType 2. The NestedScrollView goes into labelView while root holds the
     * TextInputEditText, so neither root accessor can be used on this binding.
     */
    public MultiLayoutBinding(NestedScrollView labelView, TextInputEditText root,
                              Button contentView, Barrier valueView, TextInputLayout titleView,
                              TextView actionView) {
        this.layoutType = 2;
        this.labelView = labelView;
        this.root = root;
        this.contentView = contentView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.actionView = actionView;
    }
}
