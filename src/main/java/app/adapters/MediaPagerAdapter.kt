/*
 * Pages through a list of product media, with one inflated page per item. instantiateItem builds a
 * page and wires either an image preview or a video tap, depending on media.type. It adds the page
 * to the pager and returns the page itself as its key. isViewFromObject checks views against that
 * key, and destroyItem removes the page again. getCount follows mediaList, which refers to the
 * same list that was passed in.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.paging.BribeNixBinding
import ui.listeners.ClickHandler
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import androidx.viewpager.widget.PagerAdapter as BasePagerAdapter
import androidx.viewbinding.ViewBindings as ViewFinder

class MediaPagerAdapter(
    val context: Context?,
    mediaArray: ArrayList<ProductMedia>
) : BasePagerAdapter() {

    val mediaList: List<ProductMedia> = mediaArray

    override fun getCount(): Int {
        return mediaList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(pager: ViewGroup, i: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.view_pager_adapter, pager, false)

        // Each required child is looked up in turn; the first missing one is reported
        var missingId = com.google.android.libraries.places.R.id.image
        val image = ViewFinder.findChildViewById(view, com.google.android.libraries.places.R.id.image) as ImageView?
        if (image != null) {
            missingId = R.id.play
            val play = ViewFinder.findChildViewById(view, R.id.play) as ImageView?
            if (play != null) {
                val layout = view as FrameLayout
                val holder = PagerItemHolder(BribeNixBinding(layout, image, play, 9))

                val media = mediaList[i]

                // Type 1 hides the play badge. A tap opens the preview only when the hosting
                // context is a FlexibleFormEntryActivity, and an empty path is passed when
                // media.path is null.
                if (media.type == 1) {
                    play.visibility = View.GONE
                    n0_2.T(R.drawable.default_image, image, media.path)
                    image.setOnClickListener {
                        if (context is FlexibleFormEntryActivity) {
                            context.openPreview(media.path ?: "")
                        }
                    }
                } else if (media.type == 2) {
                    // Type 2 keeps the play badge visible over the image.
                    play.visibility = View.VISIBLE
                    n0_2.T(R.drawable.default_image, image, media.path)
                    // A tap opens the video's player (YouTube or other).
                    image.setOnClickListener(ClickHandler(8, media, this))
                }
                // A type other than 1 or 2 reaches here with the play badge as inflated and no tap
                // handler attached.
                pager.addView(layout, 0)
                // Returning the page view as the key lets isViewFromObject compare it directly
                // with the view, and lets destroyItem cast it back to a View for removal.
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

    inner class PagerItemHolder(@JvmField val binding: BribeNixBinding)
}
