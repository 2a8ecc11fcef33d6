package app.cart;

import m1.k_2;
import m1.q_2;

public final class CouponDeleteByUidQuery extends q_2 {
  public CouponDeleteByUidQuery(k_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // One placeholder, bound with the uid by CouponDaoImpl.deleteById().
    return "DELETE FROM CouponDetails WHERE uid = ?";
  }
}
