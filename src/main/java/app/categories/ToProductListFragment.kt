/*
 * Navigation directions for the toProductListFragment action. Each read of arguments builds a new
 * Bundle holding the category id under "category_id" and the name under "category_name".
 */
package app.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R

data class ToProductListFragment(
    val categoryId: Int,
    val categoryName: String
) : NavDirections {

    override val actionId: Int
        get() = R.id.toProductListFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("category_id", categoryId)
            bundle.putString("category_name", categoryName)
            return bundle
        }
}
