/*
 * Binds a filter group item: a LinearLayout root, a title label and a nested RecyclerView. bind
 * checks the label and then the list, throwing on the first one missing, and inflate builds the
 * tree before delegating to bind.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of item_filter.xml
 */
public final class ItemFilterBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView filterItemLabel;
    /**
     * No adapter or layout manager is set here; the caller supplies both, and each item inflated
     * from this layout carries its own RecyclerView instance.
     */
    public final RecyclerView itemFilterRecyclerView;

    public ItemFilterBinding(LinearLayout root, TextView filterItemLabel, RecyclerView itemFilterRecyclerView) {
        this.root = root;
        this.filterItemLabel = filterItemLabel;
        this.itemFilterRecyclerView = itemFilterRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so parent only supplies layout parameters; attachToParent true
     * requires a non-null parent for addView.
     */
    public static ItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFilterBinding bind(View rootView) {
        // The label is checked first, so when both views are missing the message names
        // filter_item_label.
        TextView filterItemLabel = ViewBindings.findChildViewById(rootView, R.id.filter_item_label);
        if (filterItemLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.filter_item_label));
        }
        RecyclerView itemFilterRecyclerView = ViewBindings.findChildViewById(rootView, R.id.item_filter_recycler_view);
        if (itemFilterRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_filter_recycler_view));
        }
        // Reached only when both lookups succeed; the cast requires a LinearLayout root.
        return new ItemFilterBinding((LinearLayout) rootView, filterItemLabel, itemFilterRecyclerView);
    }
}
