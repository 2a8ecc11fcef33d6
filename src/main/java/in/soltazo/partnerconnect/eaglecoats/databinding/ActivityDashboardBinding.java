/*
 * Binds the dashboard layout and hands callers its LinearLayout root, toolbar and bottom
 * navigation view as final fields. inflate builds the tree and passes it to bind, which checks
 * that both children exist before building the binding, so every instance holds non-null views.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.soltazo.partnerconnect.eaglecoats.R;

/** View binding of layout activity_dashboard: toolbar, navigation host and bottom navigation. */
public final class ActivityDashboardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar mainToolbar;
    public final BottomNavigationView bottomNav;

    private ActivityDashboardBinding(LinearLayout rootView, Toolbar mainToolbar, BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
        this.bottomNav = bottomNav;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the new tree detached; parent, when given, only shapes
     * its layout parameters, and attaching happens in the next step.
     */
    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDashboardBinding bind(View rootView) {
        // id always holds the ID being looked up, so the throw below names whichever view was
        // missing: if the toolbar is found but the bottom navigation is not, id has already become
        // R.id.bottom_nav.
        int id = R.id.main_toolbar;
        Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
        if (mainToolbar != null) {
            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav != null) {
                return new ActivityDashboardBinding((LinearLayout) rootView, mainToolbar, bottomNav);
            }
        }
        // Reached only when either lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
