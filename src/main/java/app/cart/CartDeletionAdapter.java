package app.cart;

import app.cart2.CartProduct;
import m1.d;
import m1.k_2;
import q1.f_2;

public final class CartDeletionAdapter extends d {
  public CartDeletionAdapter(k_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    // Only the id is bound; no other field of the item plays a part.
    return "DELETE FROM `Cart` WHERE `id` = ?";
  }

  @Override
  public final void e(f_2 statement, Object item) {
    statement.C(1, ((CartProduct) item).getCartItemId());
  }
}
