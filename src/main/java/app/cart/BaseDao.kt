/*
 * Insert, update and delete operations that each cart DAO below inherits for its entity type.
 */
package app.cart

interface BaseDao<T> {
    fun update(entity: T): Int

    fun insert(entity: T): Long

    fun delete(entity: T): Int
}
