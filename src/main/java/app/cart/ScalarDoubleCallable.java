/*
 * Runs a prepared Room query and hands back the first column of its first row as a Double; the
 * bound query is released only in finalize, so call() can be repeated.
 */
package app.cart;

import android.database.Cursor;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ScalarDoubleCallable implements Callable {
    public final CouponDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ScalarDoubleCallable(CouponDaoImpl couponDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = couponDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            Double d = null;
            // No rows or a NULL value give null, not 0.0; a first row holding 3.0 gives 3.0, and
            // anything past the first column of the first row is ignored.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    d = Double.valueOf(query.getDouble(0));
                }
            }
            return d;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
