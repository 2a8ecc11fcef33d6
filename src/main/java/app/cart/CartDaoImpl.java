/*
 * Reads and writes the Cart table through Room. The constructor builds one insert, delete and
 * update adapter and one shared clear statement on the given database, and each write method wraps
 * its adapter or statement in its own transaction. findByNumber runs on the caller's thread and
 * closes its cursor before returning. getAll and observeAll instead give their query to the
 * invalidation tracker, which wraps it in LiveData that re-runs a callable when Cart changes.
 * Those callables query through this object's database field, which the constructor assigns before
 * anything else.
 */
package app.cart;

import android.database.Cursor;

import app.cart2.CartProduct;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Cart table access. Each write runs between database.beginTransaction() and database.endTransaction(), and database.setTransactionSuccessful() is
 * reached only when the write returns without throwing.
 */
public final class CartDaoImpl implements OrderDao {
	/**
	 * Shared with CartListCallable and CartRewardSumCallable, which query through it each time
	 * their LiveData refreshes.
	 */
	public final RoomDatabase database;

	public final CartInsertionAdapter insertAdapter;

	public final CartDeletionAdapter deleteAdapter;

	public final CartUpdateAdapter updateAdapter;

	/**
	 * Reused across clearAll calls; each acquire must be matched by a release so the compiled
	 * statement can be handed out again.
	 */
	public final CartClearQuery clearAllQuery;

	public CartDaoImpl(RoomDatabase database) {
		this.database = database;
		insertAdapter = new CartInsertionAdapter(database);
		deleteAdapter = new CartDeletionAdapter(database);
		updateAdapter = new CartUpdateAdapter(database);
		clearAllQuery = new CartClearQuery(database);
	}

	/**
	 * Deletes every Cart row. The statement from clearAllQuery.acquire() is handed back with d() in the
	 * finally, after j(), even when r() throws.
	 */
	@Override
	public void clearAll() {
		database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = clearAllQuery.acquire();
		// The statement is acquired before beginTransaction, so a failed acquire leaves no open
		// transaction to end.
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			// If executeUpdateDelete throws, setTransactionSuccessful is skipped and
			// endTransaction rolls the delete back before the statement is released.
			database.endTransaction();
			clearAllQuery.release(_stmt);
		}
	}

	/**
	 * Returns how many rows had the id from item.getCartItemId(), so 0 when no row has that id,
	 * for example after clearAll.
	 */
	@Override
	public int delete(CartProduct item) {
		final CartProduct cartItem = (CartProduct) item;
		database.assertNotSuspendingTransaction();
		int _total = 0;
		database.beginTransaction();
		try {
			// handle binds the id, runs DELETE FROM Cart WHERE id = ? and returns the affected-row
			// count, which is added to _total starting from 0.
			_total += deleteAdapter.handle(cartItem);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _total;
	}

	/**
	 * Emits SUM(qty * rewardPoints) as a Double, or null for an empty table because SQL SUM over
	 * no rows is NULL; rows (qty 2, points 10) and (qty 1.5, points 4) give 20 + 6 = 26.0.
	 */
	@Override
	public LiveData getAll() {
		final String _sql = "SELECT SUM(qty * rewardPoints) FROM Cart";
		// No arguments to bind; this statement is released only by
		// CartRewardSumCallable.finalize(), never here.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Listing Cart makes the tracker re-run the callable after any write to Cart, including
		// the writes made by this class's own methods.
		return database.getInvalidationTracker().createLiveData(new String[] {"Cart"},
				new CartRewardSumCallable(this, _statement));
	}

	/**
	 * Overwrites every column of the row whose id equals item.getCartItemId() and returns the rows
	 * changed, 0 when none matches; OR ABORT makes a constraint failure throw, so the transaction
	 * rolls back.
	 */
	@Override
	public int update(CartProduct item) {
		final CartProduct cartItem = (CartProduct) item;
		database.assertNotSuspendingTransaction();
		int _total = 0;
		database.beginTransaction();
		try {
			_total += updateAdapter.handle(cartItem);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _total;
	}

	/**
	 * Reads every Cart row in no fixed order, since there is no ORDER BY. _statement.release() is left
	 * to CartListCallable.finalize().
	 */
	@Override
	public LiveData observeAll() {
		final String _sql = "SELECT * FROM Cart";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Each emission is a new list built by CartListCallable, empty rather than null when Cart
		// has no rows.
		return database.getInvalidationTracker().createLiveData(new String[] {"Cart"},
				new CartListCallable(this, _statement));
	}

	/**
	 * Returns the rowid reported for the written row; an id of 0 is stored as NULL by the
	 * adapter's nullif, and a row that conflicts on a key is replaced instead of failing.
	 */
	@Override
	public long insert(CartProduct item) {
		final CartProduct cartItem = (CartProduct) item;
		database.assertNotSuspendingTransaction();
		long _result;
		database.beginTransaction();
		try {
			_result = insertAdapter.insertAndReturnId(cartItem);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _result;
	}

	/**
	 * Returns the first row whose skuId matches, or null when none does; a null skuId is bound as
	 * NULL, and since skuId = NULL is never true in SQL it always yields null.
	 */
	@Override
	public CartProduct findByNumber(String skuId) {
		final String _sql = "SELECT * FROM Cart WHERE skuId = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (skuId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, skuId);
		}
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// Each index is looked up by name once before the row is read; getColumnIndexOrThrow
			// throws if Cart lacks any of these columns.
			final int _cursorIndexOfCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
			final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
			final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
			final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
			final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
			final int _cursorIndexOfGstRate = CursorUtil.getColumnIndexOrThrow(_cursor, "gstRate");
			final int _cursorIndexOfRewardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardPoints");
			// Several column names differ from their setters: productPrice feeds setPrice, id
			// setCartItemId, orderInitialQty setOrderQtyInit, perfValueUnitId setPerfValueUnit and
			// perfUnitName setPerfValueUnitName.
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
			final CartProduct _result;
			// LIMIT 1 allows at most one row, so moveToFirst is the only move needed.
			if (_cursor.moveToFirst()) {
				_result = new CartProduct();
				final long _tmpCartItemId;
				_tmpCartItemId = _cursor.getLong(_cursorIndexOfCartItemId);
				_result.setCartItemId(_tmpCartItemId);
				final String _tmpSkuId;
				if (_cursor.isNull(_cursorIndexOfSkuId)) {
					_tmpSkuId = null;
				} else {
					_tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
				}
				_result.setSkuId(_tmpSkuId);
				final int _tmpProductId;
				_tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
				_result.setProductId(_tmpProductId);
				final double _tmpQty;
				_tmpQty = _cursor.getDouble(_cursorIndexOfQty);
				_result.setQty(_tmpQty);
				final String _tmpProductImage;
				if (_cursor.isNull(_cursorIndexOfProductImage)) {
					_tmpProductImage = null;
				} else {
					_tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
				}
				_result.setProductImage(_tmpProductImage);
				final String _tmpProductName;
				if (_cursor.isNull(_cursorIndexOfProductName)) {
					_tmpProductName = null;
				} else {
					_tmpProductName = _cursor.getString(_cursorIndexOfProductName);
				}
				_result.setProductName(_tmpProductName);
				final double _tmpGstRate;
				_tmpGstRate = _cursor.getDouble(_cursorIndexOfGstRate);
				_result.setGstRate(_tmpGstRate);
				final int _tmpRewardPoints;
				_tmpRewardPoints = _cursor.getInt(_cursorIndexOfRewardPoints);
				_result.setRewardPoints(_tmpRewardPoints);
				final double _tmpPrice;
				_tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
				_result.setPrice(_tmpPrice);
				final double _tmpOfferPrice;
				_tmpOfferPrice = _cursor.getDouble(_cursorIndexOfOfferPrice);
				_result.setOfferPrice(_tmpOfferPrice);
				final double _tmpQuotedPrice;
				_tmpQuotedPrice = _cursor.getDouble(_cursorIndexOfQuotedPrice);
				_result.setQuotedPrice(_tmpQuotedPrice);
				final int _tmpIsCustom;
				_tmpIsCustom = _cursor.getInt(_cursorIndexOfIsCustom);
				_result.setIsCustom(_tmpIsCustom);
				final String _tmpOrderingUnit;
				if (_cursor.isNull(_cursorIndexOfOrderingUnit)) {
					_tmpOrderingUnit = null;
				} else {
					_tmpOrderingUnit = _cursor.getString(_cursorIndexOfOrderingUnit);
				}
				_result.setOrderingUnit(_tmpOrderingUnit);
				final int _tmpOrderQtyType;
				_tmpOrderQtyType = _cursor.getInt(_cursorIndexOfOrderQtyType);
				_result.setOrderQtyType(_tmpOrderQtyType);
				final double _tmpOrderQtyMin;
				_tmpOrderQtyMin = _cursor.getDouble(_cursorIndexOfOrderQtyMin);
				_result.setOrderQtyMin(_tmpOrderQtyMin);
				final double _tmpOrderQtyInit;
				_tmpOrderQtyInit = _cursor.getDouble(_cursorIndexOfOrderQtyInit);
				_result.setOrderQtyInit(_tmpOrderQtyInit);
				final double _tmpOrderQtyMax;
				_tmpOrderQtyMax = _cursor.getDouble(_cursorIndexOfOrderQtyMax);
				_result.setOrderQtyMax(_tmpOrderQtyMax);
				final int _tmpOrderQtyPrecision;
				_tmpOrderQtyPrecision = _cursor.getInt(_cursorIndexOfOrderQtyPrecision);
				_result.setOrderQtyPrecision(_tmpOrderQtyPrecision);
				final double _tmpPerfValue;
				_tmpPerfValue = _cursor.getDouble(_cursorIndexOfPerfValue);
				_result.setPerfValue(_tmpPerfValue);
				final int _tmpPerfValueUnit;
				_tmpPerfValueUnit = _cursor.getInt(_cursorIndexOfPerfValueUnit);
				_result.setPerfValueUnit(_tmpPerfValueUnit);
				final String _tmpPerfValueUnitName;
				if (_cursor.isNull(_cursorIndexOfPerfValueUnitName)) {
					_tmpPerfValueUnitName = null;
				} else {
					_tmpPerfValueUnitName = _cursor.getString(_cursorIndexOfPerfValueUnitName);
				}
				_result.setPerfValueUnitName(_tmpPerfValueUnitName);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs whether or not a row was found or a read threw; the cursor is closed before the
			// query goes back to Room's pool.
			_cursor.close();
			_statement.release();
		}
	}
}
