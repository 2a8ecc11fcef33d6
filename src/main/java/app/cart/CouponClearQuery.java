/*
 * Holds the shared SQL statement that deletes every CouponDetails row, reused through acquire()
 * and release().
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CouponClearQuery extends SharedSQLiteStatement {
  public CouponClearQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM CouponDetails";
  }
}
