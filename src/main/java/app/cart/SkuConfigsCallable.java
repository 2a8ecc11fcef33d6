/*
 * Maps every row of a prepared SkuConfig query into SkuConfig entities, decoding the attribute
 * list from JSON, for the LiveData that SkuConfigDaoImpl.observeById builds. The callable runs
 * again whenever that table changes, so it keeps the bound query across runs and returns it to
 * Room's pool only in finalize, while each call opens and closes its own cursor.
 */
package app.cart;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.cart2.SkuConfig;

import itemlist.ItemList;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

public final class SkuConfigsCallable implements Callable {
    /**
     * Only its database is used, so queries run against the same Room instance the DAO writes to.
     */
    public final SkuConfigDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SkuConfigsCallable(SkuConfigDaoImpl skuConfigDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = skuConfigDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        SkuConfigDaoImpl skuConfigDaoImpl = this.dao;
        // false skips copying the cursor into memory, and null gives no cancellation; each run
        // gets a new cursor from the same bound query.
        Cursor query = DBUtil.query(skuConfigDaoImpl.__db, this.statement, false, null);
        try {
            // Column positions are looked up by name before any row is read, so a missing column
            // throws IllegalArgumentException at once.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "cartId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "isEditCart");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "skuId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "qty");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "orderingUnit");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "orderQtyType");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "orderQtyMin");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "orderInitialQty");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "orderQtyMax");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "orderQtyPrecision");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "selectHash");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "skuConfigAttribs");
            // Presized to the row count; a cart with no rows yields an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                SkuConfig skuConfig = new SkuConfig();
                skuConfig.setRowId(query.getLong(columnIndex));
                skuConfig.setCartId(query.getLong(columnIndex2));
                // A nonzero isEditCart reads as true; skuId, orderingUnit and selectHash keep SQL
                // NULL as null, while the numeric columns are read directly.
                skuConfig.setEditCart(query.getInt(columnIndex3) != 0);
                String str = null;
                skuConfig.setSkuId(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                double d = query.getDouble(columnIndex5);
                skuConfig.setQty(d);
                skuConfig.setOrderingUnit(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                skuConfig.setOrderQtyType(query.getInt(columnIndex7));
                skuConfig.setOrderQtyMin(query.getDouble(columnIndex8));
                skuConfig.setOrderInitialQty(query.getDouble(columnIndex9));
                skuConfig.setOrderQtyMax(query.getDouble(columnIndex10));
                skuConfig.setOrderQtyPrecision(query.getInt(columnIndex11));
                skuConfig.setSelectHash(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                // The attribute column must decode to a non-null list: a NULL column or the text
                // null makes Gson return null, and the next not-null check throws.
                if (!query.isNull(columnIndex13)) {
                    str = query.getString(columnIndex13);
                }
                Type type = new ItemList().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Array…onfigAttrib?>?>() {}.type");
                Object fromJson = new Gson().fromJson(str, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
                skuConfig.setSkuConfigAttribs((ArrayList) fromJson);
                arrayList.add(skuConfig);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Released only here, because call() must stay runnable for every later change to the
        // table.
        this.statement.release();
    }
}
