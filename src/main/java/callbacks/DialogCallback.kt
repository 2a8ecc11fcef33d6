package callbacks

import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia

/**
 * Media row actions: open (preview) a media item, delete it, or add a new one.
 */
interface DialogCallback {
    fun onMediaClick(media: ProductMedia)

    fun onMediaDelete(media: ProductMedia)

    fun onAddClick()
}
