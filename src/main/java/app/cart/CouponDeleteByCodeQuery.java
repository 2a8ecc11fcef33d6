/*
 * Holds a shared statement that deletes CouponDetails rows by couponCode, removing every row with
 * that code, not just one.
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CouponDeleteByCodeQuery extends SharedSQLiteStatement {
  public CouponDeleteByCodeQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM CouponDetails WHERE couponCode = ?";
  }
}
