/*
 * Deletes one Cart row by id; bind casts the item to CartProduct, so any other type throws
 * ClassCastException, and binds getCartItemId() to the single placeholder.
 */
package app.cart;

import app.cart2.CartProduct;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CartDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public CartDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM `Cart` WHERE `id` = ?";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, Object item) {
    statement.bindLong(1, ((CartProduct) item).getCartItemId());
  }
}
