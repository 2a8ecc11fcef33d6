/*
 * Navigation directions to the image zoom screen, passing the link and internal flag under
 * "image_link" and "internal_image".
 */
package kyc

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToZoomImageFragment(
    val imageLink: String,
    val internalImage: Boolean
) : NavDirections {
    override val actionId: Int = R.id.toZoomImageFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("image_link", this.imageLink)
        result.putBoolean("internal_image", this.internalImage)
        return result
    }
}
