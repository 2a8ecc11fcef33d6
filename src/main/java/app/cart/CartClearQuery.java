/*
 * Holds the shared SQL statement that deletes every Cart row, reused through acquire() and
 * release().
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CartClearQuery extends SharedSQLiteStatement {
  public CartClearQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    return "DELETE FROM Cart";
  }
}
