/*
 * Binds a CoordinatorLayout root with seven child views: a toolbar, a nested scroll view, a
 * WebView, an accept row layout, a checkbox, a status text view and a floating action button. bind
 * resolves the seven in that order and builds the binding only when all exist, so every public
 * field is non-null; inflate creates the tree and delegates to bind. No listeners or page content
 * are set here, so the holder of the binding wires the scroll button, the checkbox and the
 * WebView.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.soltazo.partnerconnect.eaglecoats.R;

/** View binding of layout activity_web_view: the terms / privacy page with its accept box. */
public final class ActivityWebViewBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final WebView webView;
    public final LinearLayout acceptLayout;
    public final CheckBox tacCheckBox;
    /**
     * Looked up under R.id.tc_status_text, whose prefix differs from tac_check_box; renaming
     * either ID means updating bind to match.
     */
    public final TextView statusText;
    public final FloatingActionButton scrollButton;

    private ActivityWebViewBinding(CoordinatorLayout rootView, Toolbar toolbar, NestedScrollView scrollView,
                                   WebView webView, LinearLayout acceptLayout, CheckBox tacCheckBox,
                                   TextView statusText, FloatingActionButton scrollButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.webView = webView;
        this.acceptLayout = acceptLayout;
        this.tacCheckBox = tacCheckBox;
        this.statusText = statusText;
        this.scrollButton = scrollButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that parent only supplies layout parameters; attaching is done
     * manually afterwards, which needs a non-null parent whenever attachToParent is true.
     */
    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebViewBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the view just tried, so the exception names
        // the first missing one. Example: if every view up to the checkbox exists but
        // tc_status_text is missing, the message names tc_status_text and the scroll button is
        // never looked up.
        missingId: {
            id = R.id.web_view_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.web_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            id = R.id.accept_layout;
            LinearLayout acceptLayout = ViewBindings.findChildViewById(rootView, id);
            if (acceptLayout == null) break missingId;
            id = R.id.tac_check_box;
            CheckBox tacCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tacCheckBox == null) break missingId;
            id = R.id.tc_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;
            id = R.id.scroll_button;
            FloatingActionButton scrollButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollButton == null) break missingId;
            // Reached only when all seven lookups succeed; the cast requires the layout root to be
            // a CoordinatorLayout.
            return new ActivityWebViewBinding((CoordinatorLayout) rootView, toolbar, scrollView, webView,
                    acceptLayout, tacCheckBox, statusText, scrollButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
