package app.divider;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The timeline divider inside log_item (id log_divider_layout): the line above, the circle and the
 * line below. (views.DividerBinding is KYCLogFragment's screen binding, a different layout.)
 */
public final class DividerBinding {
    public final ConstraintLayout root;
    public final ImageView logDividerBottom;
    public final ImageView logDividerCircle;
    public final ImageView logDividerTop;
    public final int variant;

    public DividerBinding(ConstraintLayout root, ImageView logDividerBottom, ImageView logDividerCircle, ImageView logDividerTop, int variant) {
        this.root = root;
        this.logDividerBottom = logDividerBottom;
        this.logDividerCircle = logDividerCircle;
        this.logDividerTop = logDividerTop;
        this.variant = variant;
    }

    public View getRoot() {
        return root;
    }
}
