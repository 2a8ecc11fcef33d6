package app.cart;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

public final class ClearEditStatement extends SharedSQLiteStatement {
    public ClearEditStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Clears the rows with the given isEditCart flag across every cart.
        return "DELETE FROM SkuConfig where isEditCart = ?";
    }
}
