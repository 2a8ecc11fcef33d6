package app.cart;

import app.cart2.CouponDetails;
import m1.d;
import m1.k_2;
import q1.f_2;

/**
 * Binds CouponDetails to the UPDATE below: 12 SET values, then uid again for WHERE, so uid keeps
 * its value.
 */
public final class CouponUpdateAdapter extends d {
  public CouponUpdateAdapter(k_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    return "UPDATE OR ABORT `CouponDetails` SET `uid` = ?,`id` = ?,`title` = ?,`couponCode` = ?,`couponType` = ?,`amount` = ?,`skuId` = ?,`skuFactoryId` = ?,`displayName` = ?,`expiryDate` = ?,`active` = ?,`addedInCart` = ? WHERE `uid` = ?";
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
    // Must stay last because it fills the WHERE placeholder. A coupon whose uid has no row changes
    // nothing.
    statement.C(13, entity.getUid());
  }
}
