/*
 * Builds the INSERT OR REPLACE statement for CouponDetails and binds an entity's 12 values in the
 * order the SQL lists its columns. Text fields and the Integer skuId are null-checked and bound as
 * NULL when missing. uid, couponId, couponType, amount and active are primitives and are bound
 * directly.
 */
package app.cart;

import app.cart2.CouponDetails;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CouponInsertionAdapter extends EntityInsertionAdapter<CouponDetails> {
  public CouponInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    // nullif(?, 0) stores a uid of 0 as NULL and passes any other uid through; with OR REPLACE a
    // row that conflicts on a key is replaced instead of failing.
    return "INSERT OR REPLACE INTO `CouponDetails` (`uid`,`id`,`title`,`couponCode`,`couponType`,`amount`,`skuId`,`skuFactoryId`,`displayName`,`expiryDate`,`active`,`addedInCart`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, CouponDetails item) {
    final CouponDetails entity = (CouponDetails) item;
    statement.bindLong(1, entity.getUid());
    statement.bindLong(2, entity.getCouponId());
    if (entity.getTitle() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getTitle());
    }
    if (entity.getCouponCode() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getCouponCode());
    }
    statement.bindLong(5, entity.getCouponType());
    statement.bindDouble(6, entity.getAmount());
    if (entity.getSkuId() == null) {
      statement.bindNull(7);
    } else {
      // The Integer is unboxed to a long only after the null check, since unboxing null would
      // throw a NullPointerException.
      statement.bindLong(7, entity.getSkuId());
    }
    if (entity.getSkuFactoryId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getSkuFactoryId());
    }
    if (entity.getDisplayName() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getDisplayName());
    }
    if (entity.getExpiryDate() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getExpiryDate());
    }
    statement.bindLong(11, entity.getActive());
    if (entity.getAddedInCart() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getAddedInCart());
    }
  }
}
