/*
 * Deletes one CouponDetails row by uid; bind casts the item to CouponDetails, so any other type
 * throws ClassCastException, and binds getUid() to the single placeholder.
 */
package app.cart;

import app.cart2.CouponDetails;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CouponDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public CouponDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM `CouponDetails` WHERE `uid` = ?";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, Object item) {
    statement.bindLong(1, ((CouponDetails) item).getUid());
  }
}
