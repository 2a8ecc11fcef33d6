/*
 * Binds the views of a list dialog: two buttons, a label and a RecyclerView under a
 * ConstraintLayout root. inflateListDialog inflates the layout unattached and checks every
 * required child by ID. It returns a binding, or throws naming the first ID not found. The
 * constructors only store the views they are given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.soltazo.partnerconnect.eaglecoats.R;

import util.ViewFinder;

public final class ListDialogBinding {
    public final ConstraintLayout root;

    public final TextView labelView;

    public final RecyclerView recyclerView;

    public final Button cancelButton;
    public final Button confirmButton;

    public ListDialogBinding(ConstraintLayout root, Button cancelButton, Button confirmButton,
                             TextView labelView, RecyclerView recyclerView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.labelView = labelView;
        this.recyclerView = recyclerView;
    }

    public static ListDialogBinding inflateListDialog(LayoutInflater inflater,
                                                      ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params, and placing the
        // returned view is left to the caller.
        View root = inflater.inflate(R.layout.flex_form_list_dialog, parent, false);

        int id;
        // id is updated before each lookup so that, after a break out of this block, it identifies
        // the missing view for the message.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = (Button) ViewFinder.findChildViewById(root, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = (Button) ViewFinder.findChildViewById(root, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_label;
            TextView dialogTime = (TextView) ViewFinder.findChildViewById(root, id);
            if (dialogTime == null) {
                break missingId;
            }

            id = R.id.divider;
            Barrier divider = (Barrier) ViewFinder.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ListDialogBinding((ConstraintLayout) root, cancelButton, confirmButton, dialogTime,
                    recyclerView);
        }
        // Reached only through a break, when a lookup returned null. The lookup order decides
        // which ID is reported when several are missing; for example, cancel_button is named
        // before recycler_view.
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }


    public ListDialogBinding(ConstraintLayout root, Button cancelButton,
                             Button confirmButton, TextView labelView,
                             RecyclerView recyclerView, int variant) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.labelView = labelView;
        this.recyclerView = recyclerView;
    }
}
