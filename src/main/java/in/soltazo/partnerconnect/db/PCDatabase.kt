/*
 * Room database that gives access to order, invoice and item data through one abstract DAO getter
 * each.
 */
package `in`.soltazo.partnerconnect.db

import androidx.room.RoomDatabase

import app.cart.InvoiceDao
import app.cart.ItemDao
import app.cart.OrderDao

abstract class PCDatabase: RoomDatabase() {
    abstract fun orderDao(): OrderDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun itemDao(): ItemDao
}
