package app.cart;

import android.database.Cursor;

import app.cart2.CouponDetails;
import bd.c_2;
import m1.k_2;
import m1.m_2;
import m1.o;
import q1.f_2;
import z5.a_2;

/**
 * CouponDetails table access. Writes follow the same order as CartDaoImpl: c(), then m() on
 * success, then j() in the finally.
 */
public final class CouponDaoImpl implements InvoiceDao {
	public final k_2 database;

	public final CouponInsertionAdapter insertAdapter;

	public final CouponUpdateAdapter updateAdapter;

	public final CouponDeleteByUidQuery deleteByUidQuery;

	public final CouponClearQuery clearAllQuery;

	public CouponDaoImpl(k_2 database) {
		this.database = database;
		insertAdapter = new CouponInsertionAdapter(database);
		// Created but not kept
		new CouponDeletionAdapter(database);
		updateAdapter = new CouponUpdateAdapter(database);
		deleteByUidQuery = new CouponDeleteByUidQuery(database);
		// Created but not kept
		new CouponDeleteByCodeQuery(database);
		clearAllQuery = new CouponClearQuery(database);
	}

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
	 * Sums amount only over couponType 2 rows and counts other rows as 0. For example, type 2
	 * amounts 50 and 25 plus a type 1 amount of 10 give 75.0. A table with only type 1 rows gives
	 * 0, and an empty table gives NULL.
	 */
	@Override
	public o getAll() {
		final String _sql = "SELECT SUM(CASE WHEN couponType = 2 THEN amount ELSE 0 END) FROM CouponDetails";
		final m_2 _statement = m_2.e(0, _sql);
		return database.e.b(new String[] {"CouponDetails"},
				new CouponTypeTwoSumCallable(this, _statement));
	}

	/**
	 * Same as getAll, but for couponType 1; with the rows above it gives 10.0.
	 */
	@Override
	public o observeAll() {
		final String _sql = "SELECT SUM(CASE WHEN couponType = 1 THEN amount ELSE 0 END) FROM CouponDetails";
		final m_2 _statement = m_2.e(0, _sql);
		return database.e.b(new String[] {"CouponDetails"},
				new ScalarDoubleCallable(this, _statement));
	}

	/**
	 * Matches by uid; the coupon's id field is written like any other column.
	 */
	@Override
	public int updateCoupon(Object coupon) {
		final CouponDetails details = (CouponDetails) coupon;
		database.b();
		int _total = 0;
		database.c();
		try {
			_total += updateAdapter.f(details);
			database.m();
		} finally {
			database.j();
		}
		return _total;
	}

	/**
	 * Replaces any row with the same uid; a uid of 0 is written as NULL.
	 */
	@Override
	public long insertCoupon(Object coupon) {
		final CouponDetails details = (CouponDetails) coupon;
		database.b();
		long _result;
		database.c();
		try {
			_result = insertAdapter.g(details);
			database.m();
		} finally {
			database.j();
		}
		return _result;
	}

	/**
	 * Deletes by uid, the key the insert and update adapters match on, not by the coupon id
	 * column.
	 */
	@Override
	public void deleteById(long uid) {
		database.b();
		final f_2 _stmt = deleteByUidQuery.a();
		int _argIndex = 1;
		// Bound before c() and run inside the try. d() in the finally returns the statement even
		// if r() throws.
		_stmt.C(_argIndex, uid);
		database.c();
		try {
			_stmt.r();
			database.m();
		} finally {
			database.j();
			deleteByUidQuery.d(_stmt);
		}
	}

	/**
	 * Selects every column of every coupon row, not a count.
	 */
	@Override
	public o observeCount() {
		final String _sql = "SELECT * FROM CouponDetails";
		final m_2 _statement = m_2.e(0, _sql);
		return database.e.b(new String[] {"CouponDetails"},
				new CouponsCallable(this, _statement));
	}

	/**
	 * Returns the first coupon with this couponCode, or null. With no ORDER BY, which duplicate
	 * wins is not fixed.
	 */
	@Override
	public CouponDetails findByNumber(String code) {
		final String _sql = "SELECT * FROM CouponDetails WHERE couponCode = ? LIMIT 1";
		final m_2 _statement = m_2.e(1, _sql);
		int _argIndex = 1;
		_statement.n(_argIndex, code);
		database.b();
		final Cursor _cursor = c_2.G(database, _statement);
		try {
			final int _cursorIndexOfUid = a_2.u(_cursor, "uid");
			final int _cursorIndexOfId = a_2.u(_cursor, "id");
			final int _cursorIndexOfTitle = a_2.u(_cursor, "title");
			final int _cursorIndexOfCouponCode = a_2.u(_cursor, "couponCode");
			final int _cursorIndexOfCouponType = a_2.u(_cursor, "couponType");
			final int _cursorIndexOfAmount = a_2.u(_cursor, "amount");
			final int _cursorIndexOfSkuId = a_2.u(_cursor, "skuId");
			final int _cursorIndexOfSkuFactoryId = a_2.u(_cursor, "skuFactoryId");
			final int _cursorIndexOfDisplayName = a_2.u(_cursor, "displayName");
			final int _cursorIndexOfExpiryDate = a_2.u(_cursor, "expiryDate");
			final int _cursorIndexOfActive = a_2.u(_cursor, "active");
			final int _cursorIndexOfAddedInCart = a_2.u(_cursor, "addedInCart");
			final CouponDetails _result;
			if (_cursor.moveToFirst()) {
				_result = new CouponDetails();
				final long _tmpUid;
				_tmpUid = _cursor.getLong(_cursorIndexOfUid);
				_result.setUid(_tmpUid);
				final int _tmpCouponId;
				_tmpCouponId = _cursor.getInt(_cursorIndexOfId);
				_result.setCouponId(_tmpCouponId);
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				_result.setTitle(_tmpTitle);
				final String _tmpCouponCode;
				if (_cursor.isNull(_cursorIndexOfCouponCode)) {
					_tmpCouponCode = null;
				} else {
					_tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
				}
				_result.setCouponCode(_tmpCouponCode);
				final int _tmpCouponType;
				_tmpCouponType = _cursor.getInt(_cursorIndexOfCouponType);
				_result.setCouponType(_tmpCouponType);
				final double _tmpAmount;
				_tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
				_result.setAmount(_tmpAmount);
				// skuId is an Integer, so a NULL column stays null instead of becoming 0.
				final Integer _tmpSkuId;
				if (_cursor.isNull(_cursorIndexOfSkuId)) {
					_tmpSkuId = null;
				} else {
					_tmpSkuId = _cursor.getInt(_cursorIndexOfSkuId);
				}
				_result.setSkuId(_tmpSkuId);
				final String _tmpSkuFactoryId;
				if (_cursor.isNull(_cursorIndexOfSkuFactoryId)) {
					_tmpSkuFactoryId = null;
				} else {
					_tmpSkuFactoryId = _cursor.getString(_cursorIndexOfSkuFactoryId);
				}
				_result.setSkuFactoryId(_tmpSkuFactoryId);
				final String _tmpDisplayName;
				if (_cursor.isNull(_cursorIndexOfDisplayName)) {
					_tmpDisplayName = null;
				} else {
					_tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
				}
				_result.setDisplayName(_tmpDisplayName);
				final String _tmpExpiryDate;
				if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
					_tmpExpiryDate = null;
				} else {
					_tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
				}
				_result.setExpiryDate(_tmpExpiryDate);
				final int _tmpActive;
				_tmpActive = _cursor.getInt(_cursorIndexOfActive);
				_result.setActive(_tmpActive);
				final String _tmpAddedInCart;
				if (_cursor.isNull(_cursorIndexOfAddedInCart)) {
					_tmpAddedInCart = null;
				} else {
					_tmpAddedInCart = _cursor.getString(_cursorIndexOfAddedInCart);
				}
				_result.setAddedInCart(_tmpAddedInCart);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.g();
		}
	}
}
