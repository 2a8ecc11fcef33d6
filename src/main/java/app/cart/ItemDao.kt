/*
 * Declares SkuConfig lookups by order id, both one-shot and observable, plus deletion by id on top
 * of the shared operations.
 */
package app.cart

import app.cart2.SkuConfig
import androidx.lifecycle.LiveData
import java.util.ArrayList

interface ItemDao : BaseDao<SkuConfig> {
    fun findById(orderId: Long): SkuConfig?

    fun observeById(orderId: Long): LiveData<List<SkuConfig>>

    fun findAllByOrder(orderId: Long): ArrayList<SkuConfig>

    fun deleteById(id: Long)
}
