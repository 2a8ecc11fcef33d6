/*
 * Holds the views of one of three layouts. The constructor takes three views by position, and
 * layoutType decides which fields they fill; fields of the other variants are set to null. Only
 * inflate builds a variant by itself, by finding its two views by ID. The other variants are built
 * by callers that pass their own views. of is the same call as inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * One binding for three layouts, told apart by layoutType (the fields of other variants stay
 * null):
 * 0 = extracted_item, a label/value row made by inflate (also read as label);
 * 5 = the scheme row (offerTag image, subTitle, title);
 * 6 = bottom_sheet_manage_custom_config (actionView button, labelView, listView).
 */
public final class ExtractedItemBinding {
    public final int layoutType;
    public final ViewGroup root;

    public final Button actionView;
    public final TextView labelView;
    public final TextView label;
    public final TextView valueView;
    public final RecyclerView listView;

    public final ImageView offerTag;
    public final TextView subTitle;
    public final TextView title;

    /**
     * For example, type 6 with (button, text, recycler) sets actionView, labelView and listView. A
     * view of the wrong class throws ClassCastException at its cast.
     */
    public ExtractedItemBinding(ViewGroup root, View first, View second, View third, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        if (layoutType == 5) {
            this.offerTag = (ImageView) first;
            this.subTitle = (TextView) second;
            this.title = (TextView) third;
            this.actionView = null;
            this.labelView = null;
            this.valueView = null;
            this.listView = null;
        } else if (layoutType == 6) {
            this.actionView = (Button) first;
            this.labelView = (TextView) second;
            this.listView = (RecyclerView) third;
            this.valueView = null;
            this.offerTag = null;
            this.subTitle = null;
            this.title = null;
        } else {
            // Every type other than 5 or 6 lands here, including 0. The third view is ignored.
            this.labelView = (TextView) first;
            this.valueView = (TextView) second;
            this.actionView = null;
            this.listView = null;
            this.offerTag = null;
            this.subTitle = null;
            this.title = null;
        }
        // label always equals labelView, so it is null for type 5 and set for every other type.
        this.label = this.labelView;
    }

    public ViewGroup getRoot() {
        return root;
    }

    /** Inflates an extracted_item row (not attached to parent). */
    public static ExtractedItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.extracted_item, parent, false);
        // id is reassigned before each lookup, so the exception below names whichever view was not
        // found.
        int id = R.id.label_view;
        TextView labelView = ViewBindings.findChildViewById(root, id);
        if (labelView != null) {
            id = R.id.value_view;
            TextView valueView = ViewBindings.findChildViewById(root, id);
            if (valueView != null) {
                // No third view is passed, since this variant ignores it.
                return new ExtractedItemBinding((ViewGroup) root, labelView, valueView, null, 0);
            }
        }
        // Reached when either lookup returns null, so no binding comes back with a missing label
        // or value view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public static ExtractedItemBinding of(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent);
    }
}
