/*
 * Inflates and binds form rows for a drop-down field and a sub-form field, and also wraps view
 * sets from three other layouts. Each static factory inflates its layout unattached and looks up
 * every required child by ID. It builds an instance only when all of them are found, and otherwise
 * throws with the name of the first missing ID. layoutType records the source: 0 and 1 come from
 * the factories, and 3, 4 and 5 from the fixed constructors.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.soltazo.partnerconnect.eaglecoats.R;

import util.ViewFinder;

public final class DropDownBinding {
    // Identifies the layout this binding was created for
    public final int layoutType;

    public final ViewGroup root;

    public final View labelView;

    public final View dropDownView;

    public final View addNewView;

    public final TextView titleView;

    /**
     * Used by both factories; the caller passes the layoutType code, 0 for the drop-down row and 1
     * for the sub-form row.
     */
    public DropDownBinding(ConstraintLayout root, View dropDownView,
                           View labelView, View addNewView, TextView titleView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.dropDownView = dropDownView;
        this.labelView = labelView;
        this.addNewView = addNewView;
        this.titleView = titleView;
    }

    public static DropDownBinding bindDropDown(LayoutInflater inflater, LinearLayout parent) {
        // With attachToRoot false the parent only supplies layout params, so the returned row is
        // not yet in the parent and the caller must add it.
        View root = inflater.inflate(R.layout.flex_form_drop_down, parent, false);

        int id;
        // id is set before each lookup, and a null result breaks out of this labeled block, so
        // afterwards id names the missing view. If R.id.til_spinner is absent, the first two
        // lookups pass and the message carries the resource name of til_spinner.
        missingId: {
            id = R.id.add_new;
            ImageView addNewImage = (ImageView) ViewFinder.findChildViewById(root, id);
            if (addNewImage == null) {
                break missingId;
            }

            id = R.id.spinner_dropdown;
            AppCompatAutoCompleteTextView spinnerDropDown =
                    (AppCompatAutoCompleteTextView) ViewFinder.findChildViewById(root, id);
            if (spinnerDropDown == null) {
                break missingId;
            }

            id = R.id.til_spinner;
            TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView2 == null) {
                break missingId;
            }

            // The views are passed by position, so addNewImage is stored in dropDownView,
            // spinnerDropDown in labelView and textInputLayout in addNewView.
            return new DropDownBinding((ConstraintLayout) root, addNewImage, spinnerDropDown, textInputLayout,
                    textView2, 0);
        }
        // getResourceName turns the numeric ID into its resource name for the message; it throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * Every case performs the same cast, so the call returns normally only when root is a
     * ConstraintLayout. That holds for the first constructor and both factories; roots from the
     * other constructors cause a ClassCastException.
     */
    public final ConstraintLayout getRootLayout() {
        switch (layoutType) {
            case 1:
                return (ConstraintLayout) root;
            case 0:
                return (ConstraintLayout) root;
            default:return (ConstraintLayout) root;
        }
    }

    /**
     * Follows the same lookup-then-build pattern as bindDropDown, for the sub-form layout with a
     * chip group, an edit text, a text input layout and a title.
     */
    public static DropDownBinding bindSubForm(LayoutInflater inflater, LinearLayout parent) {
        View root = inflater.inflate(R.layout.flex_form_sub_form, parent, false);

        int id;
        missingId: {
            id = R.id.chips_group;
            ChipGroup chipsGroup = (ChipGroup) ViewFinder.findChildViewById(root, id);
            if (chipsGroup == null) {
                break missingId;
            }

            id = R.id.subFormET;
            TextInputEditText editText = (TextInputEditText) ViewFinder.findChildViewById(root, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.til_sub_form;
            TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(root, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView textView = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }

            // Here chipsGroup is stored in dropDownView, editText in labelView and textInputLayout
            // in addNewView.
            return new DropDownBinding((ConstraintLayout) root, chipsGroup, editText, textInputLayout,
                    textView, 1);
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    /**
     * Sets layoutType 5. The titleView field takes the labelView argument, and the
     * MaterialCardView argument named titleView goes into addNewView.
     */
    public DropDownBinding(MaterialCardView root, TextView labelView,
                           TextView dropDownView, TextView addNewView,
                           MaterialCardView titleView) {
        this.layoutType = 5;
        this.root = root;
        this.titleView = labelView;
        this.dropDownView = dropDownView;
        this.labelView = addNewView;
        this.addNewView = titleView;
    }


    public DropDownBinding(NestedScrollView root, ImageView labelView,
                           TextView dropDownView, TextView addNewView,
                           TextView titleView) {
        this.layoutType = 3;
        this.root = root;
        this.dropDownView = labelView;
        this.titleView = dropDownView;
        this.labelView = addNewView;
        this.addNewView = titleView;
    }

    public DropDownBinding(LinearLayout root, RecyclerView labelView,
                           ImageView dropDownView, TextView addNewView,
                           MaterialCardView titleView) {
        this.layoutType = 4;
        this.root = root;
        this.labelView = labelView;
        this.dropDownView = dropDownView;
        this.titleView = addNewView;
        this.addNewView = titleView;
    }
}
