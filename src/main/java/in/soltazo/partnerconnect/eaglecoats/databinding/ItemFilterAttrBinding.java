/*
 * Binds a single-label filter item, a LinearLayout root with one TextView; inflate creates the
 * tree, and bind checks that the label exists before wrapping both.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of item_filter_attr.xml
 */
public final class ItemFilterAttrBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    public ItemFilterAttrBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemFilterAttrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached with parent only lending layout parameters; attaching manually needs a
     * non-null parent.
     */
    public static ItemFilterAttrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_filter_attr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFilterAttrBinding bind(View rootView) {
        // Looks up R.id.label below the root; a null result means the layout lacks that ID and is
        // turned into a NullPointerException naming it.
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
        }
        // The cast requires the layout root to be a LinearLayout.
        return new ItemFilterAttrBinding((LinearLayout) rootView, label);
    }
}
