/*
 * Routes MaterialButtonToggleGroup checks to the owning screen's segment switch, casting the held
 * fragment according to kind.
 */
package orderhistory

import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButtonToggleGroup
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment

/**
 * Segment switch of two screens: kind 0 the order history (orders / coupons), kind 1 the profile
 * (basic details / payment details). Only the newly checked button switches the segment.
 */
class SegmentCheckedListener(
    private val fragment: Fragment,
    private val kind: Int
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The group also reports the button that becomes unchecked; ignoring that event keeps each
        // switch to one call.
        if (!isChecked) return
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 is paired with any fragment other
                // than OrderHistoryFragment; kind 1 likewise needs a ProfileFragment.
                val history = fragment as OrderHistoryFragment
                // A checked id matching neither button falls through with no action.
                when (checkedId) {
                    R.id.radio_orders -> history.selectSegment("orders", false)
                    R.id.radio_coupons -> history.selectSegment("coupons", false)
                }
            }
            else -> {
                val profile = fragment as ProfileFragment
                when (checkedId) {
                    // The profile tab is chosen by its localized label text, not by an id.
                    R.id.radio_basic -> profile.selectTab(profile.getString(R.string.basic_small_case))
                    R.id.radio_payment -> profile.selectTab(profile.getString(R.string.payment))
                }
            }
        }
    }
}
