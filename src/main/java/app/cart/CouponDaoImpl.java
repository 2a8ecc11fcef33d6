/*
 * Reads and writes the CouponDetails table through Room. The constructor wires insert, update and
 * delete adapters plus shared statements for deleting by uid and for clearing the table. Every
 * write runs in its own transaction that is marked successful only after the statement returns.
 * Two LiveData methods sum coupon amounts by couponType and a third wraps SELECT * through
 * CouponsCallable, each re-run by the invalidation tracker when CouponDetails changes.
 * findByNumber does a one-off lookup on the calling thread.
 */
package app.cart;

import android.database.Cursor;

import app.cart2.CouponDetails;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class CouponDaoImpl implements InvoiceDao {
	public final RoomDatabase database;

	public final CouponInsertionAdapter insertAdapter;

	public final CouponUpdateAdapter updateAdapter;

	public final CouponDeletionAdapter deleteAdapter;

	/**
	 * Bound and run only by deleteById; because it is shared, each acquire is paired with a
	 * release in a finally.
	 */
	public final CouponDeleteByUidQuery deleteByUidQuery;

	public final CouponClearQuery clearAllQuery;

	public CouponDaoImpl(RoomDatabase database) {
		this.database = database;
		insertAdapter = new CouponInsertionAdapter(database);
		deleteAdapter = new CouponDeletionAdapter(database);
		updateAdapter = new CouponUpdateAdapter(database);
		deleteByUidQuery = new CouponDeleteByUidQuery(database);
		// Created but not kept
		new CouponDeleteByCodeQuery(database);
		clearAllQuery = new CouponClearQuery(database);
	}

	/**
	 * Removes every CouponDetails row in one transaction; if the delete throws, endTransaction
	 * rolls it back and the statement is still released.
	 */
	@Override
	public void clearAll() {
		database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = clearAllQuery.acquire();
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			clearAllQuery.release(_stmt);
		}
	}

	/**
	 * Sums amount over coupons of type 2 only, with other types adding 0: rows (type 2, 50), (type
	 * 1, 30) and (type 2, 20) give 70. An empty table gives NULL, but a table holding only type 1
	 * rows gives 0, because CASE still contributes a 0 for each row.
	 */
	@Override
	public LiveData getAll() {
		final String _sql = "SELECT SUM(CASE WHEN couponType = 2 THEN amount ELSE 0 END) FROM CouponDetails";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return database.getInvalidationTracker().createLiveData(new String[] {"CouponDetails"},
				new DoubleScalarCallable(this, _statement));
	}

	/**
	 * The same sum for type 1, so the example rows above give 30; getAll and observeAll each wrap
	 * their query in a different callable class.
	 */
	@Override
	public LiveData observeAll() {
		final String _sql = "SELECT SUM(CASE WHEN couponType = 1 THEN amount ELSE 0 END) FROM CouponDetails";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return database.getInvalidationTracker().createLiveData(new String[] {"CouponDetails"},
				new ScalarDoubleCallable(this, _statement));
	}

	/**
	 * Rewrites the row whose uid equals coupon.getUid() and returns how many rows changed, 0 when
	 * no row has that uid.
	 */
	@Override
	public int update(CouponDetails coupon) {
		final CouponDetails details = (CouponDetails) coupon;
		database.assertNotSuspendingTransaction();
		int _total = 0;
		database.beginTransaction();
		try {
			_total += updateAdapter.handle(details);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _total;
	}

	/**
	 * Returns the rowid reported for the written row; a uid of 0 is stored as NULL by the
	 * adapter's nullif, and a row that conflicts on a key is replaced.
	 */
	@Override
	public long insert(CouponDetails coupon) {
		final CouponDetails details = (CouponDetails) coupon;
		database.assertNotSuspendingTransaction();
		long _result;
		database.beginTransaction();
		try {
			_result = insertAdapter.insertAndReturnId(details);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _result;
	}

	/**
	 * Deletes the row with this coupon's uid.
	 */
	@Override
	public int delete(CouponDetails coupon) {
		database.assertNotSuspendingTransaction();
		int _total = 0;
		database.beginTransaction();
		try {
			// handle returns the affected-row count, which is 0 when no row has that uid.
			_total += deleteAdapter.handle(coupon);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return _total;
	}

	/**
	 * Has the same effect as delete but takes the uid directly, so no CouponDetails object is
	 * needed; the row count is not returned.
	 */
	@Override
	public void deleteById(long uid) {
		database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = deleteByUidQuery.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, uid);
		database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByUidQuery.release(_stmt);
		}
	}

	/**
	 * Wraps SELECT * FROM CouponDetails and re-runs it whenever CouponDetails changes; what each
	 * emission holds depends on CouponsCallable.
	 */
	@Override
	public LiveData observeCount() {
		final String _sql = "SELECT * FROM CouponDetails";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return database.getInvalidationTracker().createLiveData(new String[] {"CouponDetails"},
				new CouponsCallable(this, _statement));
	}

	/**
	 * Returns the first row whose couponCode equals code, or null when none matches.
	 */
	@Override
	public CouponDetails findByNumber(String code) {
		final String _sql = "SELECT * FROM CouponDetails WHERE couponCode = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindString(_argIndex, code);
		database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// Column id maps to setCouponId while uid maps to setUid; uid is the key the delete
			// and update adapters use.
			final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
			final int _cursorIndexOfCouponType = CursorUtil.getColumnIndexOrThrow(_cursor, "couponType");
			final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
			final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
			final int _cursorIndexOfSkuFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuFactoryId");
			final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
			final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
			final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
			final int _cursorIndexOfAddedInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "addedInCart");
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
				// skuId is read as a nullable Integer here, unlike the text skuId of Cart, so a
				// NULL column stays null rather than becoming 0.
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
			// Runs on every path, so the cursor is closed and the query is returned to Room's pool
			// even when a column lookup throws.
			_cursor.close();
			_statement.release();
		}
	}
}
