/*
 * Room shared statement that deletes every SkuConfig row whose isEditCart matches the value bound
 * at index 1, across all carts.
 */
package app.cart;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearEditStatement extends SharedSQLiteStatement {
    public ClearEditStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SkuConfig where isEditCart = ?";
    }
}
