/*
 * Binds one custom-attribute item: a LinearLayout root, a label and an inner LinearLayout. bind
 * checks the label first and then the inner layout, throwing on the first one missing with a
 * separate throw for each rather than a labeled block; inflate builds the tree and delegates to
 * bind.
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
 * Views of item_custom_attr.xml
 */
public final class ItemCustomAttrBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView attribLabel;
    /**
     * Only stored; this binding adds no children to it, so any views shown inside are added by the
     * caller.
     */
    public final LinearLayout attribItemLayout;

    public ItemCustomAttrBinding(LinearLayout root, TextView attribLabel, LinearLayout attribItemLayout) {
        this.root = root;
        this.attribLabel = attribLabel;
        this.attribItemLayout = attribItemLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemCustomAttrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so parent only supplies layout parameters; attachToParent true
     * requires a non-null parent.
     */
    public static ItemCustomAttrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_custom_attr, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCustomAttrBinding bind(View rootView) {
        TextView attribLabel = ViewBindings.findChildViewById(rootView, R.id.attrib_label);
        if (attribLabel == null) {
            // Throws as soon as the label is absent, so the inner layout is never searched in that
            // case; the message carries the label's resource name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.attrib_label));
        }
        LinearLayout attribItemLayout = ViewBindings.findChildViewById(rootView, R.id.attrib_item_layout);
        if (attribItemLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.attrib_item_layout));
        }
        // The cast requires a LinearLayout as the layout's root.
        return new ItemCustomAttrBinding((LinearLayout) rootView, attribLabel, attribItemLayout);
    }
}
