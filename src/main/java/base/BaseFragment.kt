package base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity

/**
 * Common base of the dashboard screens. It prepares the host activity's chrome for the screen
 * and closes a keyboard left open by the previous screen.
 */
open class BaseFragment : Fragment() {

    fun setupScreen() {
        setupScreen(false)
    }

    /** showBottomNav keeps the bottom navigation visible (top-level tabs). */
    fun setupScreen(showBottomNav: Boolean) {
        hideKeyboard(this)
        if (showBottomNav) {
            chrome(true)
        }
    }

    fun setupScreen(fragment: Fragment) {
        hideKeyboard(fragment)
    }

    /** Shows the toolbar (with its default options) and hides the bottom navigation. */
    fun setupToolbar() {
        chrome(false)
    }

    /**
     * The first screen is created while the dashboard inflates its layout, before the activity
     * holds its views, so the change waits for the main thread's next turn.
     */
    private fun chrome(showBottomNav: Boolean) {
        val host = activity as? DashboardActivity ?: return
        host.window.decorView.post { host.setChromeVisible(true, showBottomNav) }
    }

    private fun hideKeyboard(fragment: Fragment) {
        val activity = fragment.activity ?: return
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
