package app.dialogs;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.MultiLayoutBinding;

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
                ef.i_2.f(webViewActivity, "this$0");
                webViewActivity.onBackPressed();
                return;
            default:
                int mode = WebViewActivity.Config.MODE;
                ef.i_2.f(webViewActivity, "this$0");
                MultiLayoutBinding multiLayoutBinding = webViewActivity.binding;
                if (multiLayoutBinding == null) {
                    ef.i_2.l("binding");
                    throw null;
                }
                // The button toggles between scrolling to the bottom and back to the top.
                boolean pointsDown = ((FloatingActionButton) multiLayoutBinding.scrollButton).getRotation() == 0.0f;
                MultiLayoutBinding multiLayoutBinding2 = webViewActivity.binding;
                if (pointsDown) {
                    if (multiLayoutBinding2 == null) {
                        ef.i_2.l("binding");
                        throw null;
                    }
                    ((NestedScrollView) multiLayoutBinding2.scrollView).f(130);
                    MultiLayoutBinding multiLayoutBinding3 = webViewActivity.binding;
                    if (multiLayoutBinding3 == null) {
                        ef.i_2.l("binding");
                        throw null;
                    }
                    ((FloatingActionButton) multiLayoutBinding3.scrollButton).setRotation(180.0f);
                    return;
                }
                // binding is read again on each step, so each read repeats the null check.
                if (multiLayoutBinding2 == null) {
                    ef.i_2.l("binding");
                    throw null;
                }
                ((NestedScrollView) multiLayoutBinding2.scrollView).f(33);
                MultiLayoutBinding multiLayoutBinding4 = webViewActivity.binding;
                if (multiLayoutBinding4 == null) {
                    ef.i_2.l("binding");
                    throw null;
                }
                ((FloatingActionButton) multiLayoutBinding4.scrollButton).setRotation(0.0f);
                return;
        }
    }
}
