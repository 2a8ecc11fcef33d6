/*
 * Clickable text span that opens WebViewActivity through createIntent(it, false, false); with a
 * null context, clicks do nothing.
 */
package app.util2

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import `in`.soltazo.partnerconnect.ui.activity.WebViewActivity

class WebLinkSpan(private val context: Context?) : ClickableSpan() {
    override fun onClick(widget: View) {
        context?.let {
            it.startActivity(WebViewActivity.createIntent(it, false, false))
        }
    }
}
