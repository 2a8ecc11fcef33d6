/*
 * One click listener class serves four adapters; mode decides how to cast target and what to do
 * with the stored position. Modes 0, 1 and any value above 2 pass the position to the adapter's
 * item-click listener when one is set. Mode 2 navigates from the clicked view to the promotion
 * detail screen for the banner item at that position.
 */
package app.adapters;

import android.view.View;

import app.listeners.ActionCallback;
import app.listeners.SubFormItemListener;
import app.navigation.PromotionDetailDirections;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.rest.response.PromotionItem;

public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;

    /**
     * Its runtime type must match mode: FormListAdapter for 0, KycDataAdapter for 1,
     * BannerPromotionAdapter for 2 and SubFormAdapter for anything else. A mismatch throws
     * ClassCastException in onClick.
     */
    public final Object target;

    /**
     * Captured when the listener is built, so it is the position at bind time and is not looked up
     * again on click.
     */
    public final int position;


    public ClickDispatcher(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        switch (mode) {
            case 0: {
                FormListAdapter adapter = (FormListAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ActionCallback listener = adapter.listener;
                // A null listener makes the click a no-op.
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            }
            case 1: {
                KycDataAdapter adapter = (KycDataAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ActionCallback listener = adapter.clickListener;
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            }
            case 2: {
                BannerPromotionAdapter adapter = (BannerPromotionAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Any exception in this block is printed and the click is dropped. Examples are
                // the IllegalStateException from a view with no NavController, or a position
                // outside adapter.items.
                try {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    NavController navController = Navigation.findNavController(view);
                    PromotionItem promotionDetail = (PromotionItem) adapter.items.get(position);
                    Intrinsics.checkNotNullParameter(promotionDetail, "promotionDetail");
                    navController.navigate(new PromotionDetailDirections(promotionDetail));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                SubFormAdapter adapter = (SubFormAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SubFormItemListener listener = adapter.listener;
                if (listener != null) {
                    listener.onItemClick(position);
                }
                break;
            }
        }
    }

}
