/*
 * Holds the nine views of the product search screen, all final and set once by the one
 * constructor. getRoot gives back the top-level ConstraintLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_search_product, built by hand in SearchProductFragment.
 */
public final class SearchProductBinding {
    public final ConstraintLayout root;
    /**
     * The cart badge text and its FrameLayout are separate fields, so each can be reached without
     * a view lookup.
     */
    public final TextView cartMenuBadgeLabel;
    public final FrameLayout frameCart;
    public final RecyclerView productRecyclerView;
    public final ProgressBar progressLoading;
    public final ImageView searchBackButton;
    public final ImageView searchClearButton;
    public final EditText searchInput;
    public final TextView textEmpty;

    /**
     * The parameters carry no null annotations and none is checked. Each one is stored as passed.
     */
    public SearchProductBinding(ConstraintLayout root, TextView cartMenuBadgeLabel, FrameLayout frameCart,
            RecyclerView productRecyclerView, ProgressBar progressLoading, ImageView searchBackButton,
            ImageView searchClearButton, EditText searchInput, TextView textEmpty) {
        this.root = root;
        this.cartMenuBadgeLabel = cartMenuBadgeLabel;
        this.frameCart = frameCart;
        this.productRecyclerView = productRecyclerView;
        this.progressLoading = progressLoading;
        this.searchBackButton = searchBackButton;
        this.searchClearButton = searchClearButton;
        this.searchInput = searchInput;
        this.textEmpty = textEmpty;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
