/*
 * Orders product media by ascending sequence, e.g. sequences 2 and 5 give -3, placing the first
 * earlier.
 */
package product.detail

import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia

public class MediaSequenceComparator : Function2<ProductMedia, ProductMedia, Int> {
    companion object {
        @JvmField
        val instance = MediaSequenceComparator();
    }

    override fun invoke(o1: ProductMedia, o2: ProductMedia): Int =
        o1.sequence - o2.sequence;

}
