package app.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * One holder for two layouts, built by hand: a flex form field row (flex_form_field_view,
 * variant 6: container = attrib_item, consMain = the row root) and a media pager page
 * (view_pager_adapter, variant 9: image and play badge). Only the fields of that layout are set.
 */
public final class BribeNixBinding {
    @NonNull
    public final ViewGroup root;
    public final int variant;

    // flex_form_field_view (variant 6)
    public View container;
    public View consMain;

    // view_pager_adapter (variant 9)
    public ImageView image;
    public ImageView play;

    public BribeNixBinding(@NonNull ViewGroup root, View second, View third, int variant) {
        this.root = root;
        this.variant = variant;
        if (variant == 9) {
            this.image = (ImageView) second;
            this.play = (ImageView) third;
        } else {
            this.container = second;
            this.consMain = third;
        }
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
