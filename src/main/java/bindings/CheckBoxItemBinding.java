/*
 * Wraps a layout whose root view is itself the MaterialCheckBox, so root is both the binding's
 * only view and the control. The constructor is private, so the only way to get an instance is
 * inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;

import in.soltazo.partnerconnect.eaglecoats.R;

/** One check box of a flex form check-box field (flex_form_check_box_item). */
public final class CheckBoxItemBinding {
    @NonNull
    public final MaterialCheckBox root;

    private CheckBoxItemBinding(@NonNull MaterialCheckBox root) {
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent, which only supplies layout params; the caller adds
        // it. The cast below throws if the layout's root is not a MaterialCheckBox.
        View root = inflater.inflate(R.layout.flex_form_check_box_item, parent, false);
        return new CheckBoxItemBinding((MaterialCheckBox) root);
    }
}
