package app.cart;

import android.database.Cursor;

import app.cart2.CartProduct;
import bd.c_2;
import m1.k_2;
import m1.m_2;
import m1.o;
import q1.f_2;
import z5.a_2;

/**
 * Cart table access. Each write runs between database.c() and database.j(), and database.m() is
 * reached only when the write returns without throwing.
 */
public final class CartDaoImpl implements OrderDao {
	public final k_2 database;

	public final CartInsertionAdapter insertAdapter;

	public final CartDeletionAdapter deleteAdapter;

	public final CartUpdateAdapter updateAdapter;

	public final CartClearQuery clearAllQuery;

	public CartDaoImpl(k_2 database) {
		this.database = database;
		insertAdapter = new CartInsertionAdapter(database);
		deleteAdapter = new CartDeletionAdapter(database);
		updateAdapter = new CartUpdateAdapter(database);
		clearAllQuery = new CartClearQuery(database);
	}

	/**
	 * Deletes every Cart row. The statement from clearAllQuery.a() is handed back with d() in the
	 * finally, after j(), even when r() throws.
	 */
	@Override
	public void clearAll() {
		database.b();
		final f_2 _stmt = clearAllQuery.a();
		database.c();
		try {
			_stmt.r();
			database.m();
		} finally {
			database.j();
			clearAllQuery.d(_stmt);
		}
	}

	/**
	 * Deletes by the item's cart id only; no other field is compared. A non-CartProduct argument
	 * throws ClassCastException at the cast.
	 */
	@Override
	public int deleteItem(Object item) {
		final CartProduct cartItem = (CartProduct) item;
		database.b();
		int _total = 0;
		database.c();
		try {
			_total += deleteAdapter.f(cartItem);
			// Reached only when f returns. If f throws, m() is skipped, the finally still calls
			// j(), and the exception propagates instead of a count.
			database.m();
		} finally {
			database.j();
		}
		return _total;
	}

	/**
	 * Yields one number, not rows: the sum of qty × rewardPoints over all rows. For example, qty
	 * 2.5 at 4 points plus qty 1 at 3 points gives 13.0. The array names the table the query
	 * reads, so keep it in step with FROM.
	 */
	@Override
	public o getAll() {
		final String _sql = "SELECT SUM(qty * rewardPoints) FROM Cart";
		final m_2 _statement = m_2.e(0, _sql);
		return database.e.b(new String[] {"Cart"},
				new CartRewardSumCallable(this, _statement));
	}

	/**
	 * Matches the row by cart id; an item whose id has no row changes nothing.
	 */
	@Override
	public int updateItem(Object item) {
		final CartProduct cartItem = (CartProduct) item;
		database.b();
		int _total = 0;
		database.c();
		try {
			_total += updateAdapter.f(cartItem);
			database.m();
		} finally {
			database.j();
		}
		return _total;
	}

	/**
	 * Reads every Cart row in no fixed order, since there is no ORDER BY. _statement.g() is left
	 * to CartListCallable.finalize().
	 */
	@Override
	public o observeAll() {
		final String _sql = "SELECT * FROM Cart";
		final m_2 _statement = m_2.e(0, _sql);
		return database.e.b(new String[] {"Cart"},
				new CartListCallable(this, _statement));
	}

	/**
	 * Replaces any row with the same id; an id of 0 is written as NULL (see CartInsertionAdapter).
	 */
	@Override
	public long insertItem(Object item) {
		final CartProduct cartItem = (CartProduct) item;
		database.b();
		long _result;
		database.c();
		try {
			_result = insertAdapter.g(cartItem);
			database.m();
		} finally {
			database.j();
		}
		return _result;
	}

	/**
	 * Returns the first row whose skuId matches, or null when none does. With no ORDER BY, which
	 * row wins among duplicates is not fixed.
	 */
	@Override
	public CartProduct findByNumber(String skuId) {
		final String _sql = "SELECT * FROM Cart WHERE skuId = ? LIMIT 1";
		final m_2 _statement = m_2.e(1, _sql);
		int _argIndex = 1;
		// A null skuId binds SQL NULL, and skuId = NULL matches no row, so null input always
		// returns null.
		if (skuId == null) {
			_statement.Y(_argIndex);
		} else {
			_statement.n(_argIndex, skuId);
		}
		database.b();
		final Cursor _cursor = c_2.G(database, _statement);
		try {
			// Lookups are by column name, so a rename in the Cart schema must also be made here
			// and in the insert and update SQL.
			final int _cursorIndexOfCartItemId = a_2.u(_cursor, "id");
			final int _cursorIndexOfSkuId = a_2.u(_cursor, "skuId");
			final int _cursorIndexOfProductId = a_2.u(_cursor, "productId");
			final int _cursorIndexOfQty = a_2.u(_cursor, "qty");
			final int _cursorIndexOfProductImage = a_2.u(_cursor, "productImage");
			final int _cursorIndexOfProductName = a_2.u(_cursor, "productName");
			final int _cursorIndexOfGstRate = a_2.u(_cursor, "gstRate");
			final int _cursorIndexOfRewardPoints = a_2.u(_cursor, "rewardPoints");
			final int _cursorIndexOfPrice = a_2.u(_cursor, "productPrice");
			final int _cursorIndexOfOfferPrice = a_2.u(_cursor, "offerPrice");
			final int _cursorIndexOfQuotedPrice = a_2.u(_cursor, "quotedPrice");
			final int _cursorIndexOfIsCustom = a_2.u(_cursor, "isCustom");
			final int _cursorIndexOfOrderingUnit = a_2.u(_cursor, "orderingUnit");
			final int _cursorIndexOfOrderQtyType = a_2.u(_cursor, "orderQtyType");
			final int _cursorIndexOfOrderQtyMin = a_2.u(_cursor, "orderQtyMin");
			final int _cursorIndexOfOrderQtyInit = a_2.u(_cursor, "orderInitialQty");
			final int _cursorIndexOfOrderQtyMax = a_2.u(_cursor, "orderQtyMax");
			final int _cursorIndexOfOrderQtyPrecision = a_2.u(_cursor, "orderQtyPrecision");
			final int _cursorIndexOfPerfValue = a_2.u(_cursor, "perfValue");
			final int _cursorIndexOfPerfValueUnit = a_2.u(_cursor, "perfValueUnitId");
			final int _cursorIndexOfPerfValueUnitName = a_2.u(_cursor, "perfUnitName");
			final CartProduct _result;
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
			// Cursor and statement are both finished here even when a getter throws. This
			// statement is built per call, unlike the observed queries.
			_cursor.close();
			_statement.g();
		}
	}
}
