/*
 * Runs a prepared Room query against the coupon DAO's database and maps each result row into a
 * CouponDetails, returning them as a list. The bound query is kept across calls and goes back to
 * Room's statement pool only when the callable is finalized, so the same object can run call()
 * more than once.
 */
package app.cart;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cart2.CouponDetails;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class CouponsCallable implements Callable {
    public final CouponDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CouponsCallable(CouponDaoImpl couponDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = couponDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // false tells Room not to copy the cursor into memory first, and null means no
        // cancellation signal; the cursor is closed in the finally block even when a column lookup
        // throws.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        ArrayList arrayList;
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the select order; a missing column throws IllegalArgumentException
            // here.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "couponCode");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "couponType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "amount");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "skuId");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "skuFactoryId");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "expiryDate");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "active");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "addedInCart");
            // Presized to the row count; an empty result gives an empty list, never null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                CouponDetails couponDetails = new CouponDetails();
                // Columns that may hold NULL are checked with isNull and mapped to null; uid, id,
                // couponType, amount and active are read straight as primitives, and skuId is
                // boxed as an Integer so that a NULL survives.
                couponDetails.setUid(query.getLong(columnIndex));
                couponDetails.setCouponId(query.getInt(columnIndex2));
                couponDetails.setTitle(query.isNull(columnIndex3) ? null : query.getString(columnIndex3));
                couponDetails.setCouponCode(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                couponDetails.setCouponType(query.getInt(columnIndex5));
                couponDetails.setAmount(query.getDouble(columnIndex6));
                couponDetails.setSkuId(query.isNull(columnIndex7) ? null : Integer.valueOf(query.getInt(columnIndex7)));
                couponDetails.setSkuFactoryId(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                couponDetails.setDisplayName(query.isNull(columnIndex9) ? null : query.getString(columnIndex9));
                couponDetails.setExpiryDate(query.isNull(columnIndex10) ? null : query.getString(columnIndex10));
                couponDetails.setActive(query.getInt(columnIndex11));
                couponDetails.setAddedInCart(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                arrayList.add(couponDetails);
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call() keeps the bound query usable for every later call.
        this.statement.release();
    }
}
