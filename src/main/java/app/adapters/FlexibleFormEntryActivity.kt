package app.adapters

import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia

/**
 * A screen that can show MediaPagerAdapter's pages full size: an image preview or a video.
 * MediaPagerAdapter forwards taps only when its context is one.
 */
interface FlexibleFormEntryActivity {
    fun openPreview(path: String)

    fun onMediaPlay(media: ProductMedia)
}
