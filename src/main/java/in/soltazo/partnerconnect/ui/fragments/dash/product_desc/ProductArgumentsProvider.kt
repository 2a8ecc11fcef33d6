/*
 * Supplies a fragment's arguments bundle to NavArgsLazy for the product screen, and throws
 * IllegalStateException when the fragment has none.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.product_desc

import android.os.Bundle
import androidx.fragment.app.Fragment

class ProductArgumentsProvider(private val fragment: Fragment): () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
