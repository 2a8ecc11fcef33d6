package app.cart;

import app.cart2.CouponDetails;
import m1.d;
import m1.k_2;
import q1.f_2;

public final class CouponDeletionAdapter extends d {
  public CouponDeletionAdapter(k_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    // Matches on uid only; no other field of the coupon is read.
    return "DELETE FROM `CouponDetails` WHERE `uid` = ?";
  }

  @Override
  public final void e(f_2 statement, Object item) {
    statement.C(1, ((CouponDetails) item).getUid());
  }
}
