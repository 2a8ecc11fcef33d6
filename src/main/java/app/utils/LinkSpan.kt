package app.utils

import android.view.View
import android.text.style.ClickableSpan

/**
 * A clickable text span that hands the tap to [listener].
 */
class LinkSpan(private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }
}
