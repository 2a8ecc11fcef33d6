/*
 * Room update adapter that rewrites every column of the SkuConfig row whose id equals the entity's
 * rowId, encoding the attribute list as JSON just as the insert adapter does.
 */
package app.cart;

import java.util.ArrayList;

import app.cart2.SkuConfig;

import app.skuconfig.SkuConfigAttrib;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuConfigUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public SkuConfigUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing rows; id is set to the same value it is matched on, so the key never changes.
        return "UPDATE OR ABORT `SkuConfig` SET `id` = ?,`cartId` = ?,`isEditCart` = ?,`skuId` = ?,`qty` = ?,`orderingUnit` = ?,`orderQtyType` = ?,`orderQtyMin` = ?,`orderInitialQty` = ?,`orderQtyMax` = ?,`orderQtyPrecision` = ?,`selectHash` = ?,`skuConfigAttribs` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SkuConfig skuConfig = (SkuConfig) obj;
        // Parameters 1 to 13 mirror the insert binding, including the trimmed ordering unit,
        // clamped initial quantity and getPrecision value; bindString needs a non-null trimmed
        // unit.
        supportSQLiteStatement.bindLong(1, skuConfig.getRowId());
        supportSQLiteStatement.bindLong(2, skuConfig.getCartId());
        supportSQLiteStatement.bindLong(3, skuConfig.isEditCart() ? 1 : 0);
        if (skuConfig.getSkuId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, skuConfig.getSkuId());
        }
        supportSQLiteStatement.bindDouble(5, skuConfig.getQty());
        skuConfig.getOrderingUnitTrimmed();
        supportSQLiteStatement.bindString(6, skuConfig.getOrderingUnitTrimmed());
        supportSQLiteStatement.bindLong(7, (long) skuConfig.getOrderQtyType());
        supportSQLiteStatement.bindDouble(8, skuConfig.getOrderQtyMin());
        supportSQLiteStatement.bindDouble(9, skuConfig.getInitialQtyClamped());
        supportSQLiteStatement.bindDouble(10, skuConfig.getOrderQtyMax());
        supportSQLiteStatement.bindLong(11, (long) skuConfig.getPrecision());
        if (skuConfig.getSelectHash() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, skuConfig.getSelectHash());
        }
        ArrayList<SkuConfigAttrib> skuConfigAttribs = skuConfig.getSkuConfigAttribs();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        // serializeNulls writes null attribute fields as JSON nulls, and a null list becomes the
        // text null.
        String json = gsonBuilder.create().toJson(skuConfigAttribs);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        supportSQLiteStatement.bindString(13, json);
        // Parameter 14 is the WHERE key; a rowId that matches no row updates nothing, and the
        // adapter reports 0.
        supportSQLiteStatement.bindLong(14, skuConfig.getRowId());
    }
}
