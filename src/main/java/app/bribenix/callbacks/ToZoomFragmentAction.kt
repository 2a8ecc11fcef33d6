/*
 * Navigation action to toZoomFragment that carries an image link and an internal-image flag under
 * the keys "image_link" and "internal_image"; equals and hashCode cover both values.
 */
package app.bribenix.callbacks

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

class ToZoomFragmentAction(
    public val imageLink: String,
    public val internalImage: Boolean
) : NavDirections {
    override val actionId: Int = R.id.toZoomFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("image_link", this.imageLink)
        result.putBoolean("internal_image", this.internalImage)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToZoomFragmentAction) return false
        if (imageLink != other.imageLink) return false
        return internalImage == other.internalImage
    }

    override fun hashCode(): Int {
        // When internalImage is true the hash is imageLink.hashCode()*31+1; when it is false,
        // imageLink.hashCode()*31.
        var result = imageLink.hashCode()
        result = result * 31 + (if (internalImage) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ToZoomFragment(imageLink=" + imageLink + ", internalImage=" + internalImage + ")"
}
