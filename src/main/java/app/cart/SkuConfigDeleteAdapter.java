/*
 * Room adapter that deletes one SkuConfig by primary key, binding the entity's rowId as the only
 * parameter; all other fields are ignored.
 */
package app.cart;

import app.cart2.SkuConfig;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuConfigDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public SkuConfigDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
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
