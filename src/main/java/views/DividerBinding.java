package views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of fragment_kyc_log (the KYC comments screen), built by hand by KYCLogFragment. The
 * trailing int is the layout variant the caller passes (4 = fragment_kyc_log).
 */
public final class DividerBinding {
    @NonNull
    public final ConstraintLayout root;
    public final FloatingActionButton addComment;
    public final TextView emptyLabel;
    public final RecyclerView recyclerView;
    public final int variant;

    public DividerBinding(@NonNull ConstraintLayout root, FloatingActionButton addComment,
                          TextView emptyLabel, RecyclerView recyclerView, int variant) {
        this.root = root;
        this.addComment = addComment;
        this.emptyLabel = emptyLabel;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
