/*
 * Inflates the product list screen and collects its fifteen child views, stopping with an error
 * that names the first view id the layout lacks. inflate always inflates unattached, adds the root
 * itself only when asked and a parent exists, then hands the root to bind. bind tries the ids in a
 * fixed order inside a labeled block; each lookup records its id first, so a break leaves id
 * holding the view that was not found. Only when every lookup succeeds is the root cast and the
 * binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_product (the product list of one category).
 */
public final class FragmentProductBinding {
    /**
     * bind casts the given view to ConstraintLayout, so a layout whose top element is another type
     * fails there with ClassCastException.
     */
    public final ConstraintLayout root;
    public final TextView cartMenuBadgeLabel;
    public final View filterAppliedView;
    public final LinearLayout filterLayout;
    public final FrameLayout frameCart;
    public final LinearLayout layoutSortFilter;
    public final TextView productCategoryName;
    public final RecyclerView productRecyclerView;
    public final ProgressBar progressLoading;
    public final ImageView searchBackButton;
    public final ImageView searchClearButton;
    public final EditText searchInput;
    public final View sortAppliedView;
    public final LinearLayout sortLayout;
    public final TextView textEmpty;
    public final TextView totalText;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private FragmentProductBinding(ConstraintLayout root, TextView cartMenuBadgeLabel, View filterAppliedView,
            LinearLayout filterLayout, FrameLayout frameCart, LinearLayout layoutSortFilter,
            TextView productCategoryName, RecyclerView productRecyclerView, ProgressBar progressLoading,
            ImageView searchBackButton, ImageView searchClearButton, EditText searchInput,
            View sortAppliedView, LinearLayout sortLayout, TextView textEmpty, TextView totalText) {
        this.root = root;
        this.cartMenuBadgeLabel = cartMenuBadgeLabel;
        this.filterAppliedView = filterAppliedView;
        this.filterLayout = filterLayout;
        this.frameCart = frameCart;
        this.layoutSortFilter = layoutSortFilter;
        this.productCategoryName = productCategoryName;
        this.productRecyclerView = productRecyclerView;
        this.progressLoading = progressLoading;
        this.searchBackButton = searchBackButton;
        this.searchClearButton = searchClearButton;
        this.searchInput = searchInput;
        this.sortAppliedView = sortAppliedView;
        this.sortLayout = sortLayout;
        this.textEmpty = textEmpty;
        this.totalText = totalText;
    }

    /**
     * The same object bind received as rootView.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself; with true it would
        // return parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        // With attachToParent true but parent null, the view is inflated and bound but never
        // added, and no error is raised.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProductBinding bind(View rootView) {
        // id is set before each lookup; the compiler accepts its use after the block because the
        // first statement inside assigns it before any break.
        int id;
        // Any break jumps past the return to the error code below, while success returns from
        // inside the block.
        missingId: {
            id = R.id.cart_menu_badge_label;
            TextView cartMenuBadgeLabel = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in this order and the first null wins, e.g. if both frame_cart and
            // text_empty are absent, only frame_cart is reported.
            if (cartMenuBadgeLabel == null) break missingId;
            id = R.id.filter_applied_view;
            View filterAppliedView = ViewBindings.findChildViewById(rootView, id);
            if (filterAppliedView == null) break missingId;
            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) break missingId;
            id = R.id.frame_cart;
            FrameLayout frameCart = ViewBindings.findChildViewById(rootView, id);
            if (frameCart == null) break missingId;
            id = R.id.layout_sort_filter;
            LinearLayout layoutSortFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutSortFilter == null) break missingId;
            id = R.id.product_category_name;
            TextView productCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (productCategoryName == null) break missingId;
            id = R.id.product_recycler_view;
            RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productRecyclerView == null) break missingId;
            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) break missingId;
            id = R.id.search_back_button;
            ImageView searchBackButton = ViewBindings.findChildViewById(rootView, id);
            if (searchBackButton == null) break missingId;
            id = R.id.search_clear_button;
            ImageView searchClearButton = ViewBindings.findChildViewById(rootView, id);
            if (searchClearButton == null) break missingId;
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missingId;
            id = R.id.sort_applied_view;
            View sortAppliedView = ViewBindings.findChildViewById(rootView, id);
            if (sortAppliedView == null) break missingId;
            id = R.id.sort_layout;
            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) break missingId;
            id = R.id.text_empty;
            TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) break missingId;
            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) break missingId;
            // Reached only if none of the fifteen lookups broke out; the cast of rootView is the
            // one step not checked beforehand.
            return new FragmentProductBinding((ConstraintLayout) rootView, cartMenuBadgeLabel, filterAppliedView,
                    filterLayout, frameCart, layoutSortFilter, productCategoryName, productRecyclerView,
                    progressLoading, searchBackButton, searchClearButton, searchInput, sortAppliedView,
                    sortLayout, textEmpty, totalText);
        }
        // getResourceName turns the int id back into its package:type/name form, so the message
        // ends with something like id/text_empty rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object exists, so a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
