package app.cart;

import m1.k_2;
import m1.q_2;

public final class CouponClearQuery extends q_2 {
  public CouponClearQuery(k_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // No placeholders; CouponDaoImpl.clearAll() runs it to empty CouponDetails.
    return "DELETE FROM CouponDetails";
  }
}
