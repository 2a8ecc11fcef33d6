package app.cart

import app.cart2.SkuConfig
import m1.o
import java.util.ArrayList

interface ItemDao : BaseDao<SkuConfig> {
    /**
     * Returns null when no SkuConfig exists for the given orderId.
     */
    fun findById(orderId: Long): SkuConfig?

    fun observeById(orderId: Long): o

    fun findAllByOrder(orderId: Long): ArrayList<SkuConfig>

    fun deleteById(id: Long)
}
