/*
 * Binds the splash layout's views once, so callers reach its LinearLayout root and version label
 * without repeated lookups. Callers either inflate, which builds the view tree and then binds it,
 * or call bind on a tree they already hold; both paths end in the same required-view check.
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

/** View binding of layout activity_branding (the splash screen). */
public final class ActivityBrandingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Set only by bind and never null, because bind throws before construction when the label is
     * absent.
     */
    public final TextView splashVersionLabel;

    private ActivityBrandingBinding(LinearLayout rootView, TextView splashVersionLabel) {
        this.rootView = rootView;
        this.splashVersionLabel = splashVersionLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBrandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false, so parent only supplies layout parameters and
     * attaching is done by hand below; attachToParent true therefore needs a non-null parent.
     */
    public static ActivityBrandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_branding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBrandingBinding bind(View rootView) {
        TextView splashVersionLabel = ViewBindings.findChildViewById(rootView, R.id.splash_version_label);
        if (splashVersionLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.splash_version_label));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ActivityBrandingBinding((LinearLayout) rootView, splashVersionLabel);
    }
}
