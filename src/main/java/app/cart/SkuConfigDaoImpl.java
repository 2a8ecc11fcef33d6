/*
 * Room data access for the SkuConfig table. Inserts, updates and deletes of single entities go
 * through the three entity adapters, each inside its own transaction, while deletion of a whole
 * cart uses the shared ClearCartStatement. Reads select a cart's rows with isEditCart fixed to 0,
 * either once into a list or as LiveData backed by SkuConfigsCallable, or fetch a single row by
 * its id. Every row-to-entity mapping decodes the skuConfigAttribs column from JSON text with
 * Gson, mirroring the JSON that the adapters write.
 */
package app.cart;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.cart2.SkuConfig;

import itemlist.ItemList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SkuConfigDaoImpl implements ItemDao {
    /**
     * Compiled once and shared; each use must acquire it and then release it so the next caller
     * can reuse it.
     */
    public final ClearCartStatement __preparedStmtOfClearCart;
    public final RoomDatabase __db;
    public final SkuConfigDeleteAdapter __deletionAdapterOfSkuConfig;
    public final SkuConfigInsertAdapter __insertionAdapterOfSkuConfig;
    public final SkuConfigUpdateAdapter __updateAdapterOfSkuConfig;

    /**
     * All statement helpers are bound to the DAO's own database, so their writes run inside the
     * transactions opened here.
     */
    public SkuConfigDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSkuConfig = new SkuConfigInsertAdapter(roomDatabase);
        this.__deletionAdapterOfSkuConfig = new SkuConfigDeleteAdapter(roomDatabase);
        this.__updateAdapterOfSkuConfig = new SkuConfigUpdateAdapter(roomDatabase);
        this.__preparedStmtOfClearCart = new ClearCartStatement(roomDatabase);
        new ClearEditStatement(roomDatabase);
        new ClearAllStatement(roomDatabase);
    }

    @Override
    public final int update(SkuConfig obj) {
        SkuConfig skuConfig = (SkuConfig) obj;
        // Room's guard against calling this blocking method from inside a suspending transaction;
        // it throws in that case.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, so 0 means no row had this object's id;
            // the write commits only if setTransactionSuccessful runs before endTransaction, and
            // an exception rolls it back.
            int handle = this.__updateAdapterOfSkuConfig.handle(skuConfig) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final long insert(SkuConfig obj) {
        SkuConfig skuConfig = (SkuConfig) obj;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id; through the adapter's nullif, a rowId of 0 makes SQLite assign a
            // new id, while a nonzero id replaces any row that already holds it.
            long insertAndReturnId = this.__insertionAdapterOfSkuConfig.insertAndReturnId(skuConfig);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final LiveData observeById(long j) {
        // j is matched against cartId, and index 2 is bound to 0, so only rows whose isEditCart is
        // false are observed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SkuConfig WHERE cartId = ? and isEditCart = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, 0);
        // While observed, the LiveData reruns SkuConfigsCallable with this same bound query after
        // each change to the SkuConfig table; from here on the callable owns the query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"SkuConfig"}, new SkuConfigsCallable(this, acquire));
    }

    @Override
    public final int delete(SkuConfig obj) {
        SkuConfig skuConfig = (SkuConfig) obj;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletion matches on the object's row id only; the result is the count of rows
            // removed, 0 when none matched.
            int handle = this.__deletionAdapterOfSkuConfig.handle(skuConfig) + 0;
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void deleteById(long j) {
        this.__db.assertNotSuspendingTransaction();
        // Acquire hands out the shared compiled statement; both parameters are bound before the
        // transaction opens, removing every row of cart j whose isEditCart is 0 and leaving that
        // cart's edit rows in place.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearCart.acquire();
        acquire.bindLong(1, j);
        acquire.bindLong(2, 0);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            this.__preparedStmtOfClearCart.release(acquire);
        }
    }

    @Override
    public final ArrayList findAllByOrder(long j) {
        // Uses the same cart filter as observeById, but runs once on the calling thread and is
        // released in the finally block, because nothing else holds it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SkuConfig WHERE cartId = ? and isEditCart = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        ArrayList arrayList;
        try {
            // Indices are resolved by name once; a result missing any of these columns throws
            // IllegalArgumentException before any row is read.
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
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                SkuConfig skuConfig = new SkuConfig();
                skuConfig.setRowId(query.getLong(columnIndex));
                skuConfig.setCartId(query.getLong(columnIndex2));
                // isEditCart is stored as an integer, so any nonzero value reads as true.
                skuConfig.setEditCart(query.getInt(columnIndex3) != 0);
                String str = null;
                skuConfig.setSkuId(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                skuConfig.setQty(query.getDouble(columnIndex5));
                skuConfig.setOrderingUnit(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                skuConfig.setOrderQtyType(query.getInt(columnIndex7));
                skuConfig.setOrderQtyMin(query.getDouble(columnIndex8));
                skuConfig.setOrderInitialQty(query.getDouble(columnIndex9));
                skuConfig.setOrderQtyMax(query.getDouble(columnIndex10));
                skuConfig.setOrderQtyPrecision(query.getInt(columnIndex11));
                skuConfig.setSelectHash(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                // skuConfigAttribs holds JSON text and must decode to a non-null value: a NULL
                // column or the text null makes Gson return null, and the following not-null check
                // throws.
                if (!query.isNull(columnIndex13)) {
                    str = query.getString(columnIndex13);
                }
                // The Type from ItemList tells Gson which list to build; a new Gson instance is
                // created for every row.
                Type type = new ItemList().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Array…onfigAttrib?>?>() {}.type");
                Object fromJson = new Gson().fromJson(str, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
                // The decoded value is stored through a raw ArrayList cast, so its element types
                // are not checked here.
                skuConfig.setSkuConfigAttribs((ArrayList) fromJson);
                arrayList.add(skuConfig);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public final SkuConfig findById(long j) {
        SkuConfig skuConfig;
        // LIMIT 1 on the primary key; if no row has id j, the method returns null instead of
        // throwing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SkuConfig WHERE id = ? LIMIT 1", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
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
            // Only the first row is mapped, with the same column handling as findAllByOrder,
            // including the JSON decoding of skuConfigAttribs.
            if (query.moveToFirst()) {
                skuConfig = new SkuConfig();
                skuConfig.setRowId(query.getLong(columnIndex));
                skuConfig.setCartId(query.getLong(columnIndex2));
                skuConfig.setEditCart(query.getInt(columnIndex3) != 0);
                String str = null;
                skuConfig.setSkuId(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                skuConfig.setQty(query.getDouble(columnIndex5));
                skuConfig.setOrderingUnit(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                skuConfig.setOrderQtyType(query.getInt(columnIndex7));
                skuConfig.setOrderQtyMin(query.getDouble(columnIndex8));
                skuConfig.setOrderInitialQty(query.getDouble(columnIndex9));
                skuConfig.setOrderQtyMax(query.getDouble(columnIndex10));
                skuConfig.setOrderQtyPrecision(query.getInt(columnIndex11));
                skuConfig.setSelectHash(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                if (!query.isNull(columnIndex13)) {
                    str = query.getString(columnIndex13);
                }
                Type type = new ItemList().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Array…onfigAttrib?>?>() {}.type");
                Object fromJson = new Gson().fromJson(str, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(value, listType)");
                skuConfig.setSkuConfigAttribs((ArrayList) fromJson);
            } else {
                skuConfig = null;
            }
            return skuConfig;
        } finally {
            // The cursor is closed and the one-shot query released even when mapping throws.
            query.close();
            acquire.release();
        }
    }
}
