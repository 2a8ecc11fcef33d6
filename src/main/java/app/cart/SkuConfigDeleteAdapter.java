package app.cart;

import app.cart2.SkuConfig;

import m1.RoomDatabase;
import m1.d;

import q1.SupportSQLiteStatement;

/**
 * Deletes the row whose id equals the object's rowId. No other field is compared.
 */
public final class SkuConfigDeleteAdapter extends d {
    public SkuConfigDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `SkuConfig` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.bindLong(1, ((SkuConfig) obj).getRowId());
    }
}
