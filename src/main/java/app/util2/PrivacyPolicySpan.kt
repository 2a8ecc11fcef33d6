/*
 * Clickable text span that opens WebViewActivity with the extras type "pnp" and the localized
 * privacy policy title.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.activity.WebViewActivity

class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putString("type", "pnp")
        bundle.putString("title", context.getString(R.string.privacy_policy))
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtras(bundle)
        // Starts the activity from the span's own context, not from the clicked view's.
        context.startActivity(intent)
    }
}
