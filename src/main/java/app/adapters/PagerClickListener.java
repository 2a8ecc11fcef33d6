/*
 * Click listener for two adapters, keyed by mode. Mode 0 treats the adapter as a KycDataAdapter
 * and reports an item click at the stored position. Any other mode treats it as a SubFormAdapter
 * and reports a removal at that position. In both cases a null listener on the adapter turns the
 * click into a no-op.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionCallback;
import app.listeners.SubFormItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class PagerClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Its runtime type must match mode, or the cast in onClick throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at construction, so if items move after binding the reported index is the old one.
     */
    public final int position;

    public PagerClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                KycDataAdapter kycDataAdapter = (KycDataAdapter) adapter;
                Intrinsics.checkNotNullParameter(kycDataAdapter, "this$0");
                ActionCallback actionCallback = kycDataAdapter.clickListener;
                if (actionCallback != null) {
                    actionCallback.onItemClick(position);
                }
                break;
            }
            default: {
                SubFormAdapter subFormAdapter = (SubFormAdapter) adapter;
                Intrinsics.checkNotNullParameter(subFormAdapter, "this$0");
                SubFormItemListener subFormItemListener = subFormAdapter.listener;
                if (subFormItemListener != null) {
                    // Reports a removal, where ClickDispatcher's SubFormAdapter branch reports
                    // onItemClick for the same adapter.
                    subFormItemListener.onItemRemove(position);
                }
                break;
            }
        }
    }

}
