package app.cart;

import m1.k_2;
import m1.q_2;

public final class CouponDeleteByCodeQuery extends q_2 {
  public CouponDeleteByCodeQuery(k_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // A NULL couponCode never equals anything in SQL, so binding it deletes no row.
    return "DELETE FROM CouponDetails WHERE couponCode = ?";
  }
}
