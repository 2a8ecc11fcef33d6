/*
 * Holds the shared statement that deleteById binds and runs to remove the CouponDetails row with a
 * given uid.
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CouponDeleteByUidQuery extends SharedSQLiteStatement {
  public CouponDeleteByUidQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM CouponDetails WHERE uid = ?";
  }
}
