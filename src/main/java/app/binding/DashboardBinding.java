/*
 * Collects the home screen's views after inflation. inflate builds the layout and passes it to
 * bind, which checks the required views in a fixed order. The two permission-banner views are
 * looked up without any check. Every other view must be present, or bind throws a
 * NullPointerException naming the first missing id. The constructor is private, so instances come
 * only from bind after those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_dashboard (home screen). The notification-permission banner is optional, so
 * consPermission and buttonGrant may be null.
 */
public final class DashboardBinding {
    public final NestedScrollView root;
    @Nullable
    public final ConstraintLayout consPermission;
    @Nullable
    public final Button buttonGrant;
    public final TextView welcomeTxt2;
    public final LoopingViewPager homePager;
    public final PageIndicatorView homeCircleIndicator;
    public final MaterialCardView paymentsStats;
    public final TextView statsPointsValue;
    public final TextView statsCashValue;
    public final MaterialCardView cardCatalogue;

    private DashboardBinding(NestedScrollView root, @Nullable ConstraintLayout consPermission,
            @Nullable Button buttonGrant, TextView welcomeTxt2, LoopingViewPager homePager,
            PageIndicatorView homeCircleIndicator, MaterialCardView paymentsStats, TextView statsPointsValue,
            TextView statsCashValue, MaterialCardView cardCatalogue) {
        this.root = root;
        this.consPermission = consPermission;
        this.buttonGrant = buttonGrant;
        this.welcomeTxt2 = welcomeTxt2;
        this.homePager = homePager;
        this.homeCircleIndicator = homeCircleIndicator;
        this.paymentsStats = paymentsStats;
        this.statsPointsValue = statsPointsValue;
        this.statsCashValue = statsCashValue;
        this.cardCatalogue = cardCatalogue;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * parent may be null. In that case attachToParent is ignored instead of causing a failure,
     * unlike the unchecked addView in the other bindings.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardBinding bind(View rootView) {
        // These two lookups sit outside the labeled block and never break out of it, so a layout
        // without the banner still binds, with both fields null.
        ConstraintLayout consPermission = ViewBindings.findChildViewById(rootView, R.id.cons_permission);
        Button buttonGrant = ViewBindings.findChildViewById(rootView, R.id.button_grant);
        // id always holds the last id tried, so after a break it names the view that was missing.
        // For example, a null homePager leaves id at R.id.home_pager.
        int id;
        // Breaking out of the labeled block skips the return and falls through to the throw below.
        // The return inside the block is the only way this method yields a binding.
        missingId: {
            id = R.id.welcome_txt2;
            TextView welcomeTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTxt2 == null) break missingId;
            id = R.id.home_pager;
            LoopingViewPager homePager = ViewBindings.findChildViewById(rootView, id);
            if (homePager == null) break missingId;
            id = R.id.home_circle_indicator;
            PageIndicatorView homeCircleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (homeCircleIndicator == null) break missingId;
            id = R.id.payments_stats;
            MaterialCardView paymentsStats = ViewBindings.findChildViewById(rootView, id);
            if (paymentsStats == null) break missingId;
            id = R.id.stats_points_value;
            TextView statsPointsValue = ViewBindings.findChildViewById(rootView, id);
            if (statsPointsValue == null) break missingId;
            id = R.id.stats_cash_value;
            TextView statsCashValue = ViewBindings.findChildViewById(rootView, id);
            if (statsCashValue == null) break missingId;
            id = R.id.card_catalogue;
            MaterialCardView cardCatalogue = ViewBindings.findChildViewById(rootView, id);
            if (cardCatalogue == null) break missingId;
            // Reaching this line means all seven required views were found. The root is cast to
            // NestedScrollView, which throws ClassCastException for a layout with a different root
            // type.
            return new DashboardBinding((NestedScrollView) rootView, consPermission, buttonGrant, welcomeTxt2,
                    homePager, homeCircleIndicator, paymentsStats, statsPointsValue, statsCashValue, cardCatalogue);
        }
        // getResourceName gives the full package:type/name form, so the message names exactly the
        // id that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
