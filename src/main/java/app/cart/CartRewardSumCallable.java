/*
 * Reads the single SUM value from the query that CartDaoImpl.getAll supplies and returns it as a
 * Double. It returns null when the sum is NULL, as it is for an empty Cart table. The statement is
 * kept for reruns and released only in finalize().
 */
package app.cart;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CartRewardSumCallable implements Callable {
  public final RoomSQLiteQuery _statement;

  public final CartDaoImpl dao;

  public CartRewardSumCallable(CartDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    try {
      final Double _result;
      if (_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    _statement.release();
  }
}
