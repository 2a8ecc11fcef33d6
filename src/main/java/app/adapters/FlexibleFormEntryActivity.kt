package app.adapters

/**
 * A screen that can show MediaPagerAdapter's images full size. MediaPagerAdapter forwards image
 * taps only when its context is one.
 */
interface FlexibleFormEntryActivity {
    fun openPreview(path: String)
}
