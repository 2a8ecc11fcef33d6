package dashboard

import android.view.View

/**
 * Hands a fixed item index to a callback on every click.
 */
class IndexClickListener(private val callback: (Int) -> Unit, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(index)
    }
}
