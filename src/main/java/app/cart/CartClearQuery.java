package app.cart;

import m1.k_2;
import m1.q_2;

/**
 * Fixed SQL with no placeholders, run by CartDaoImpl.clearAll() to empty Cart.
 */
public final class CartClearQuery extends q_2 {
  public CartClearQuery(k_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM Cart";
  }
}
