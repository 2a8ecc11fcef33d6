package app.listeners

import android.view.View

/**
 * Base for click listeners written as classes; subclasses implement onClick.
 */
abstract class AbstractClickListener : View.OnClickListener {
    abstract override fun onClick(v: View)
}
