package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a descendant view by id for the hand-written view bindings
 * (androidx.viewbinding.ViewBindings under the name the bindings use).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
