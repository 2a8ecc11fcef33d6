/*
 * Click handler for the web-view screen. Code 0 acts as back, and any other code makes a floating
 * button jump the NestedScrollView to its end or its start. The button's rotation serves as its
 * state. At 0 degrees the next tap goes down; at 180 it goes up. The arrow direction and the
 * scroll target stay paired only while nothing else changes that rotation.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.soltazo.partnerconnect.eaglecoats.databinding.ActivityWebViewBinding;

import in.soltazo.partnerconnect.ui.activity.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final int action;
    public final WebViewActivity activity;

    public WebViewClickListener(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        WebViewActivity webViewActivity = this.activity;
        switch (i) {
            case 0:
                int requestCode = WebViewActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.onBackPressed();
                return;
            default:
                int mode = WebViewActivity.Config.MODE;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                ActivityWebViewBinding multiLayoutBinding = webViewActivity.binding;
                // binding is checked again before each use; when null it raises
                // UninitializedPropertyAccessException rather than a NullPointerException.
                if (multiLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button toggles between scrolling to the bottom and back to the top.
                boolean pointsDown = ((FloatingActionButton) multiLayoutBinding.scrollButton).getRotation() == 0.0f;
                ActivityWebViewBinding multiLayoutBinding2 = webViewActivity.binding;
                if (pointsDown) {
                    if (multiLayoutBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((NestedScrollView) multiLayoutBinding2.scrollView).fullScroll(130);
                    ActivityWebViewBinding multiLayoutBinding3 = webViewActivity.binding;
                    if (multiLayoutBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((FloatingActionButton) multiLayoutBinding3.scrollButton).setRotation(180.0f);
                    return;
                }
                if (multiLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((NestedScrollView) multiLayoutBinding2.scrollView).fullScroll(33);
                ActivityWebViewBinding multiLayoutBinding4 = webViewActivity.binding;
                if (multiLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FloatingActionButton) multiLayoutBinding4.scrollButton).setRotation(0.0f);
                return;
        }
    }
}
