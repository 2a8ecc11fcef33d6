/*
 * Holds a screen's ConstraintLayout root, its title TextView and its RecyclerView in final fields,
 * each set once by the single constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ListScreenBinding(ConstraintLayout root, TextView titleView, RecyclerView recyclerView, int variant) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
