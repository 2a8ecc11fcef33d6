/*
 * Room insertion adapter that writes a whole SkuConfig as one row, replacing any row with the same
 * key, and stores its attribute list as JSON text.
 */
package app.cart;

import java.util.ArrayList;

import app.cart2.SkuConfig;

import app.skuconfig.SkuConfigAttrib;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuConfigInsertAdapter extends EntityInsertionAdapter<Object> {
    public SkuConfigInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL so that SQLite assigns a fresh id; any other
        // id is written as given, and OR REPLACE overwrites an existing row with that id.
        return "INSERT OR REPLACE INTO `SkuConfig` (`id`,`cartId`,`isEditCart`,`skuId`,`qty`,`orderingUnit`,`orderQtyType`,`orderQtyMin`,`orderInitialQty`,`orderQtyMax`,`orderQtyPrecision`,`selectHash`,`skuConfigAttribs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SkuConfig skuConfig = (SkuConfig) obj;
        // Parameters follow the column list in order, 1 to 13; isEditCart is stored as 1 or 0.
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
        // bindString receives the trimmed ordering unit, so this getter must not return null;
        // parameter 9 likewise takes the clamped initial quantity and parameter 11 the
        // getPrecision value, rather than the raw fields.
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
        // serializeNulls keeps null attribute fields as explicit JSON nulls; a null list itself is
        // written as the text null.
        gsonBuilder.serializeNulls();
        String json = gsonBuilder.create().toJson(skuConfigAttribs);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        supportSQLiteStatement.bindString(13, json);
    }
}
