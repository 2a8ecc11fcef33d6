package layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingViewPager;

/**
 * One binding for three small layouts, told apart by layoutType: 6 is fragment_promotions (error
 * message and looping pager), 7 is item_language (flag image and name) and 8 is media_item (delete
 * icon and image). The two child views are passed by position; only the fields of the variant
 * are set, the others stay null.
 */
public final class LanguageItemBinding {
    public final int layoutType;

    public final ViewGroup root;

    public final TextView errorMsg;

    public final LoopingViewPager viewPager;

    public final ImageView ivLanguage;

    public final TextView tvLanguage;

    public final ImageView mediaDelete;

    public final ImageView mediaImage;

    public LanguageItemBinding(ViewGroup root, View first, View second, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.errorMsg = layoutType == 6 ? (TextView) first : null;
        this.viewPager = layoutType == 6 ? (LoopingViewPager) second : null;
        this.ivLanguage = layoutType == 7 ? (ImageView) first : null;
        this.tvLanguage = layoutType == 7 ? (TextView) second : null;
        this.mediaDelete = layoutType == 8 ? (ImageView) first : null;
        this.mediaImage = layoutType == 8 ? (ImageView) second : null;
    }

    public ViewGroup getRoot() {
        return root;
    }
}
