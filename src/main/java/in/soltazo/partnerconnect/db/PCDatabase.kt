package `in`.soltazo.partnerconnect.db

import androidx.room.RoomDatabase

import app.cart.InvoiceDao
import app.cart.ItemDao
import app.cart.OrderDao

/**
 * Room generates the implementation of this class and its DAO getters.
 */
abstract class PCDatabase: RoomDatabase() {
    abstract fun getPrimaryDao(): OrderDao
    abstract fun getSecondaryDao(): InvoiceDao
    abstract fun getTertiaryDao(): ItemDao
}
