package app.cart;

import app.cart2.CouponDetails;
import m1.d;
import m1.k_2;
import q1.f_2;

/**
 * Binds CouponDetails to the INSERT OR REPLACE below; positions 1 to 12 follow the column list.
 */
public final class CouponInsertionAdapter extends d {
  public CouponInsertionAdapter(k_2 database) {
    super(database, 1);
  }

  @Override
  public final String c() {
    // nullif(?, 0) writes a uid of 0 as NULL, and any row that clashes on a unique key is
    // replaced.
    return "INSERT OR REPLACE INTO `CouponDetails` (`uid`,`id`,`title`,`couponCode`,`couponType`,`amount`,`skuId`,`skuFactoryId`,`displayName`,`expiryDate`,`active`,`addedInCart`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(f_2 statement, Object item) {
    final CouponDetails entity = (CouponDetails) item;
    statement.C(1, entity.getUid());
    statement.C(2, entity.getCouponId());
    if (entity.getTitle() == null) {
      statement.Y(3);
    } else {
      statement.n(3, entity.getTitle());
    }
    if (entity.getCouponCode() == null) {
      statement.Y(4);
    } else {
      statement.n(4, entity.getCouponCode());
    }
    statement.C(5, entity.getCouponType());
    statement.t(6, entity.getAmount());
    // A null skuId binds NULL; otherwise the Integer is bound as a whole number.
    if (entity.getSkuId() == null) {
      statement.Y(7);
    } else {
      statement.C(7, entity.getSkuId());
    }
    if (entity.getSkuFactoryId() == null) {
      statement.Y(8);
    } else {
      statement.n(8, entity.getSkuFactoryId());
    }
    if (entity.getDisplayName() == null) {
      statement.Y(9);
    } else {
      statement.n(9, entity.getDisplayName());
    }
    if (entity.getExpiryDate() == null) {
      statement.Y(10);
    } else {
      statement.n(10, entity.getExpiryDate());
    }
    statement.C(11, entity.getActive());
    if (entity.getAddedInCart() == null) {
      statement.Y(12);
    } else {
      statement.n(12, entity.getAddedInCart());
    }
  }
}
