/*
 * Turns every row of its query into a CartProduct list each time LiveData from
 * CartDaoImpl.observeAll asks for fresh data. The callable keeps the RoomSQLiteQuery for its whole
 * life so repeated call() invocations reuse the same statement, and it queries through the DAO's
 * database field. Each call opens and closes its own cursor, finds column positions by name, then
 * copies one row at a time into a new CartProduct.
 */
package app.cart;

import android.database.Cursor;

import app.cart2.CartProduct;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CartListCallable implements Callable {
  /**
   * Held for reuse by every call(); it has to stay unreleased for as long as the LiveData can
   * still refresh.
   */
  public final RoomSQLiteQuery _statement;

  /**
   * Only its database field is used, as the target of DBUtil.query.
   */
  public final CartDaoImpl dao;

  public CartListCallable(CartDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  /**
   * call() closes only its cursor and leaves _statement untouched, so the same callable can run
   * again. _statement.release() waits for finalize().
   */
  @Override
  public final Object call() throws Exception {
    // The false argument asks DBUtil not to copy the cursor, so rows are read straight from the
    // live cursor that the finally closes.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    try {
      // Looking up each index once before the loop keeps per-row work to positional reads; a
      // missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfGstRate = CursorUtil.getColumnIndexOrThrow(_cursor, "gstRate");
      final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardPoints");
      // productPrice is read into setPrice and, below, orderInitialQty into setOrderQtyInit,
      // perfValueUnitId into setPerfValueUnit and perfUnitName into setPerfValueUnitName. Renaming
      // a column means changing the string here, in CartDaoImpl.findByNumber and in the adapters'
      // SQL.
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "productPrice");
      final int _cursorIndexOfOfferPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "offerPrice");
      final int _cursorIndexOfQuotedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "quotedPrice");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfOrderingUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "orderingUnit");
      final int _cursorIndexOfOrderQtyType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQtyType");
      final int _cursorIndexOfOrderQtyMin = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQtyMin");
      final int _cursorIndexOfOrderQtyInit = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInitialQty");
      final int _cursorIndexOfOrderQtyMax = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQtyMax");
      final int _cursorIndexOfOrderQtyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "orderQtyPrecision");
      final int _cursorIndexOfPerfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "perfValue");
      final int _cursorIndexOfPerfValueUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "perfValueUnitId");
      final int _cursorIndexOfPerfValueUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "perfUnitName");
      // Presized with the cursor's row count; with no rows the loop never runs and an empty list,
      // not null, is returned.
      final ArrayList<CartProduct> _result = new ArrayList<CartProduct>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last.
      while (_cursor.moveToNext()) {
        final CartProduct _item;
        _item = new CartProduct();
        final long _tmpCartItemId;
        _tmpCartItemId = _cursor.getLong(_cursorIndexOfCartItemId);
        _item.setCartItemId(_tmpCartItemId);
        final String _tmpSkuId;
        // Text columns are checked with isNull so that a NULL reaches the setter as null; numeric
        // columns go straight into primitives with no such check.
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        _item.setSkuId(_tmpSkuId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final double _tmpQty;
        // qty comes back as stored, which for rows written by this package is the value from
        // getRoundedQty, not the raw quantity.
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final String _tmpProductImage;
        if (_cursor.isNull(_cursorIndexOfProductImage)) {
          _tmpProductImage = null;
        } else {
          _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
        }
        _item.setProductImage(_tmpProductImage);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final double _tmpGstRate;
        _tmpGstRate = _cursor.getDouble(_cursorIndexOfGstRate);
        _item.setGstRate(_tmpGstRate);
        final int _tmpRewardPoints;
        _tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
        _item.setRewardPoints(_tmpRewardPoints);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final double _tmpOfferPrice;
        _tmpOfferPrice = _cursor.getDouble(_cursorIndexOfOfferPrice);
        _item.setOfferPrice(_tmpOfferPrice);
        final double _tmpQuotedPrice;
        _tmpQuotedPrice = _cursor.getDouble(_cursorIndexOfQuotedPrice);
        _item.setQuotedPrice(_tmpQuotedPrice);
        final int _tmpIsCustom;
        _tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
        _item.setIsCustom(_tmpIsCustom);
        final String _tmpOrderingUnit;
        if (_cursor.isNull(_cursorIndexOfOrderingUnit)) {
          _tmpOrderingUnit = null;
        } else {
          _tmpOrderingUnit = _cursor.getString(_cursorIndexOfOrderingUnit);
        }
        _item.setOrderingUnit(_tmpOrderingUnit);
        final int _tmpOrderQtyType;
        _tmpOrderQtyType = _cursor.getInt(_cursorIndexOfOrderQtyType);
        _item.setOrderQtyType(_tmpOrderQtyType);
        final double _tmpOrderQtyMin;
        _tmpOrderQtyMin = _cursor.getDouble(_cursorIndexOfOrderQtyMin);
        _item.setOrderQtyMin(_tmpOrderQtyMin);
        final double _tmpOrderQtyInit;
        // The stored orderInitialQty came from getClampedInitQty on write, so this is the clamped
        // value.
        _tmpOrderQtyInit = _cursor.getDouble(_cursorIndexOfOrderQtyInit);
        _item.setOrderQtyInit(_tmpOrderQtyInit);
        final double _tmpOrderQtyMax;
        _tmpOrderQtyMax = _cursor.getDouble(_cursorIndexOfOrderQtyMax);
        _item.setOrderQtyMax(_tmpOrderQtyMax);
        final int _tmpOrderQtyPrecision;
        _tmpOrderQtyPrecision = _cursor.getInt(_cursorIndexOfOrderQtyPrecision);
        _item.setOrderQtyPrecision(_tmpOrderQtyPrecision);
        final double _tmpPerfValue;
        _tmpPerfValue = _cursor.getDouble(_cursorIndexOfPerfValue);
        _item.setPerfValue(_tmpPerfValue);
        final int _tmpPerfValueUnit;
        _tmpPerfValueUnit = _cursor.getInt(_cursorIndexOfPerfValueUnit);
        _item.setPerfValueUnit(_tmpPerfValueUnit);
        final String _tmpPerfValueUnitName;
        if (_cursor.isNull(_cursorIndexOfPerfValueUnitName)) {
          _tmpPerfValueUnitName = null;
        } else {
          _tmpPerfValueUnitName = _cursor.getString(_cursorIndexOfPerfValueUnitName);
        }
        _item.setPerfValueUnitName(_tmpPerfValueUnitName);
        // Items are appended in cursor order, which the unordered SELECT in observeAll does not
        // fix.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a read throws, so a failed refresh still frees its
      // cursor.
      _cursor.close();
    }
  }

  /**
   * This is the only place _statement.release() runs for this query. It depends on the garbage
   * collector, so its timing is not fixed.
   */
  @Override
  public final void finalize() {
    _statement.release();
  }
}
