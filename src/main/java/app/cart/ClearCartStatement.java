/*
 * Room shared statement that deletes the SkuConfig rows of one cart; callers bind cartId at index
 * 1 and isEditCart at index 2.
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCartStatement extends SharedSQLiteStatement {
    public ClearCartStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SkuConfig where cartId = ? and isEditCart = ?";
    }
}
