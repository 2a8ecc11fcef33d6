package cache

import android.location.Location
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixType

/**
 * Values kept for the app's lifetime: the flex-form types the dashboard fetched, the location last
 * picked for an address, and the login version the splash config requires.
 */
object FlexFormCache {
    const val defaultReqLoginVersion: Long = 0

    var reqLoginVersion: Long = defaultReqLoginVersion

    var bribeNixTypes: ArrayList<BribeNixType> = ArrayList()

    var location: Location? = null

    val current: Long
        get() = System.currentTimeMillis()
}
