/*
 * Creates, checks and clears three SQLite tables (Cart, SkuConfig and CouponDetails) for a Room
 * database, and hands out one lazily built DAO object per accessor. createOpenHelper wraps a
 * RoomOpenHelper delegate around the platform helper made by the configuration's factory. The
 * delegate creates or drops the tables and, on open, compares each table's real columns with
 * hard-coded expectations. The invalidation tracker watches the same three names, so a table name
 * must stay identical across the CREATE, DROP, DELETE, validation and tracker code. The three DAO
 * accessors share this object's monitor and keep their instances in volatile fields.
 */
package in.soltazo.partnerconnect.db;

import android.content.Context;

import app.cart.CartDaoImpl;
import app.cart.CouponDaoImpl;
import app.cart.InvoiceDao;
import app.cart.ItemDao;
import app.cart.OrderDao;
import app.cart.SkuConfigDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PCDatabase_Impl extends PCDatabase {
    /**
     * Each DAO field is written once inside synchronized(this) and then read without the lock; the
     * field names do not match the types they hold, so follow each accessor to see which field
     * serves it.
     */
    public volatile CartDaoImpl skuConfigDao;
    public volatile SkuConfigDaoImpl couponDao;
    public volatile CouponDaoImpl cartDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1 is passed to the delegate. The two trailing string arguments are
        // identity hashes that RoomOpenHelper checks against the value stored in the database
        // file.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            // The tables the schema check below expects, with their auto-generated keys.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column order, SQL types and NOT NULL flags here must agree with the Cart map in
                // onValidateSchema. IF NOT EXISTS leaves an existing table untouched, so an edited
                // definition never reaches an older file through this method.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Cart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skuId` TEXT NOT NULL, `productId` INTEGER NOT NULL, `qty` REAL NOT NULL, `productImage` TEXT, `productName` TEXT, `gstRate` REAL NOT NULL, `rewardPoints` INTEGER NOT NULL, `productPrice` REAL NOT NULL, `offerPrice` REAL NOT NULL, `quotedPrice` REAL NOT NULL, `isCustom` INTEGER NOT NULL, `orderingUnit` TEXT, `orderQtyType` INTEGER NOT NULL, `orderQtyMin` REAL NOT NULL, `orderInitialQty` REAL NOT NULL, `orderQtyMax` REAL NOT NULL, `orderQtyPrecision` INTEGER NOT NULL, `perfValue` REAL NOT NULL, `perfValueUnitId` INTEGER NOT NULL, `perfUnitName` TEXT)");
                // skuId is NOT NULL TEXT in Cart but nullable TEXT here, so each validation map
                // has to mirror its own CREATE statement rather than a shared column list.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SkuConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cartId` INTEGER NOT NULL, `isEditCart` INTEGER NOT NULL, `skuId` TEXT, `qty` REAL NOT NULL, `orderingUnit` TEXT, `orderQtyType` INTEGER NOT NULL, `orderQtyMin` REAL NOT NULL, `orderInitialQty` REAL NOT NULL, `orderQtyMax` REAL NOT NULL, `orderQtyPrecision` INTEGER NOT NULL, `selectHash` TEXT, `skuConfigAttribs` TEXT NOT NULL)");
                // The key is uid, while id is an ordinary NOT NULL integer column. skuId is a
                // nullable INTEGER here, unlike the TEXT skuId of the other two tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponDetails` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `couponCode` TEXT NOT NULL, `couponType` INTEGER NOT NULL, `amount` REAL NOT NULL, `skuId` INTEGER, `skuFactoryId` TEXT, `displayName` TEXT, `expiryDate` TEXT NOT NULL, `active` INTEGER NOT NULL, `addedInCart` TEXT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drop order does not matter because none of the three tables declares a foreign
                // key.
                db.execSQL("DROP TABLE IF EXISTS `Cart`");
                db.execSQL("DROP TABLE IF EXISTS `SkuConfig`");
                db.execSQL("DROP TABLE IF EXISTS `CouponDetails`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection in the inherited field, then lets the invalidation
                // tracker prepare that same connection, so later writes to the three tables can
                // notify observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Compares each table found in the database with the schema the entities expect.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Capacity 21 equals the number of Cart columns. Each Column gives the name, type,
                // notNull flag, primary-key position and default value. For example, `id INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL` becomes type INTEGER, notNull true and
                // position 1, the only key column. Every other column has position 0, and only
                // nullable columns such as productImage carry false.
                HashMap hashMap = new HashMap<>(21);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 0, null, 1));
                hashMap.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                hashMap.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, 1));
                hashMap.put("productImage", new TableInfo.Column("productImage", "TEXT", false, 0, null, 1));
                hashMap.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
                hashMap.put("gstRate", new TableInfo.Column("gstRate", "REAL", true, 0, null, 1));
                hashMap.put("rewardPoints", new TableInfo.Column("rewardPoints", "INTEGER", true, 0, null, 1));
                hashMap.put("productPrice", new TableInfo.Column("productPrice", "REAL", true, 0, null, 1));
                hashMap.put("offerPrice", new TableInfo.Column("offerPrice", "REAL", true, 0, null, 1));
                hashMap.put("quotedPrice", new TableInfo.Column("quotedPrice", "REAL", true, 0, null, 1));
                hashMap.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0, null, 1));
                hashMap.put("orderingUnit", new TableInfo.Column("orderingUnit", "TEXT", false, 0, null, 1));
                hashMap.put("orderQtyType", new TableInfo.Column("orderQtyType", "INTEGER", true, 0, null, 1));
                hashMap.put("orderQtyMin", new TableInfo.Column("orderQtyMin", "REAL", true, 0, null, 1));
                hashMap.put("orderInitialQty", new TableInfo.Column("orderInitialQty", "REAL", true, 0, null, 1));
                hashMap.put("orderQtyMax", new TableInfo.Column("orderQtyMax", "REAL", true, 0, null, 1));
                hashMap.put("orderQtyPrecision", new TableInfo.Column("orderQtyPrecision", "INTEGER", true, 0, null, 1));
                hashMap.put("perfValue", new TableInfo.Column("perfValue", "REAL", true, 0, null, 1));
                hashMap.put("perfValueUnitId", new TableInfo.Column("perfValueUnitId", "INTEGER", true, 0, null, 1));
                hashMap.put("perfUnitName", new TableInfo.Column("perfUnitName", "TEXT", false, 0, null, 1));
                // The two empty sets state that the table has no foreign keys and no indices.
                TableInfo expectedCart = new TableInfo("Cart", hashMap, new HashSet<>(0), new HashSet<>(0));
                // Reads the live columns, keys and indices of the open database so they can be
                // compared with the expectation.
                TableInfo foundCart = TableInfo.read(database, "Cart");
                // Validation stops at the first table that differs. The message holds both
                // descriptions so the mismatching column can be found, and Room fails the open
                // with it.
                if (!expectedCart.equals(foundCart)) {
                    return new RoomOpenHelper.ValidationResult(false, "Cart(in.soltazo.partnerconnect.db.modals.Cart).\n Expected:\n" + expectedCart + "\n Found:\n" + foundCart);
                }
                // Capacity 13 matches the SkuConfig column count, and the map has to follow the
                // SkuConfig CREATE statement column for column.
                HashMap hashMap2 = new HashMap<>(13);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("cartId", new TableInfo.Column("cartId", "INTEGER", true, 0, null, 1));
                hashMap2.put("isEditCart", new TableInfo.Column("isEditCart", "INTEGER", true, 0, null, 1));
                hashMap2.put("skuId", new TableInfo.Column("skuId", "TEXT", false, 0, null, 1));
                hashMap2.put("qty", new TableInfo.Column("qty", "REAL", true, 0, null, 1));
                hashMap2.put("orderingUnit", new TableInfo.Column("orderingUnit", "TEXT", false, 0, null, 1));
                hashMap2.put("orderQtyType", new TableInfo.Column("orderQtyType", "INTEGER", true, 0, null, 1));
                hashMap2.put("orderQtyMin", new TableInfo.Column("orderQtyMin", "REAL", true, 0, null, 1));
                hashMap2.put("orderInitialQty", new TableInfo.Column("orderInitialQty", "REAL", true, 0, null, 1));
                hashMap2.put("orderQtyMax", new TableInfo.Column("orderQtyMax", "REAL", true, 0, null, 1));
                hashMap2.put("orderQtyPrecision", new TableInfo.Column("orderQtyPrecision", "INTEGER", true, 0, null, 1));
                hashMap2.put("selectHash", new TableInfo.Column("selectHash", "TEXT", false, 0, null, 1));
                hashMap2.put("skuConfigAttribs", new TableInfo.Column("skuConfigAttribs", "TEXT", true, 0, null, 1));
                TableInfo expectedSkuConfig = new TableInfo("SkuConfig", hashMap2, new HashSet<>(0), new HashSet<>(0));
                TableInfo foundSkuConfig = TableInfo.read(database, "SkuConfig");
                if (!expectedSkuConfig.equals(foundSkuConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "SkuConfig(in.soltazo.partnerconnect.db.modals.SkuConfig).\n Expected:\n" + expectedSkuConfig + "\n Found:\n" + foundSkuConfig);
                }
                // Twelve columns: uid is the key at position 1, and id is a plain NOT NULL column
                // at position 0.
                HashMap hashMap3 = new HashMap<>(12);
                hashMap3.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("couponCode", new TableInfo.Column("couponCode", "TEXT", true, 0, null, 1));
                hashMap3.put("couponType", new TableInfo.Column("couponType", "INTEGER", true, 0, null, 1));
                hashMap3.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
                hashMap3.put("skuId", new TableInfo.Column("skuId", "INTEGER", false, 0, null, 1));
                hashMap3.put("skuFactoryId", new TableInfo.Column("skuFactoryId", "TEXT", false, 0, null, 1));
                hashMap3.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                hashMap3.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, 1));
                hashMap3.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                hashMap3.put("addedInCart", new TableInfo.Column("addedInCart", "TEXT", true, 0, null, 1));
                TableInfo expectedCoupon = new TableInfo("CouponDetails", hashMap3, new HashSet<>(0), new HashSet<>(0));
                TableInfo foundCoupon = TableInfo.read(database, "CouponDetails");
                // A valid result with no message is returned only when all three tables have
                // matched. The test is inverted compared with the two checks above, so here the
                // failure path comes last.
                if (expectedCoupon.equals(foundCoupon)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "CouponDetails(in.soltazo.partnerconnect.db.modals.CouponDetails).\n Expected:\n" + expectedCoupon + "\n Found:\n" + foundCoupon);
            }
        }, "c0f2a5e7d4b1983f6a2e0d5c7b9e1f43", "0d5c1f6e2a9b7c3d8e4f1a6b2c7d9e05");
        Context context = databaseConfiguration.context;
        // Throws NullPointerException when the configuration has no context, before any helper is
        // built.
        Intrinsics.checkNotNullParameter(context, "context");
        // Combines the configuration's context and its database name with the helper that runs
        // the table check above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(openHelper).build();
        // The configured factory builds the actual helper and openHelper is only its callback, so
        // the delegate above runs when that helper creates or opens the file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public void clearAllTables() {
        // Takes the writable connection, opening the database if needed, and deletes every row of
        // each table in three separate statements. The tables themselves stay in place, and
        // because their keys use AUTOINCREMENT, new ids continue after the highest id used before.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `Cart`");
        db.execSQL("DELETE FROM `SkuConfig`");
        db.execSQL("DELETE FROM `CouponDetails`");
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning there are no shadow tables and no views. Only the listed
        // table names can trigger invalidation for observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Cart", "SkuConfig", "CouponDetails");
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to an empty list, which states that none of them needs a type
        // converter.
        HashMap hashMap = new HashMap<>();
        hashMap.put(OrderDao.class, Collections.emptyList());
        hashMap.put(ItemDao.class, Collections.emptyList());
        hashMap.put(InvoiceDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty because the database defines no auto-migration specs, consistent with the empty
        // list from getAutoMigrations.
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // Ignores the supplied map and returns an empty list, so this class applies no schema
        // change automatically.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Builds one instance lazily under the database lock. The volatile field lets the unlocked
     * first read skip the lock once the instance exists. The second null check inside the lock
     * stops two racing threads from each building one. The field named cartDao holds the
     * CouponDaoImpl returned here as InvoiceDao.
     */
    @Override
    public final InvoiceDao invoiceDao() {
        CouponDaoImpl dao;
        // Fast path: a non-null volatile read means construction has finished and is visible to
        // this thread, so the lock is skipped.
        if (this.cartDao != null) {
            return this.cartDao;
        }
        synchronized (this) {
            if (this.cartDao == null) {
                this.cartDao = new CouponDaoImpl(this);
            }
            dao = this.cartDao;
        }
        return dao;
    }

    /**
     * Uses the same single-instance pattern. The couponDao field holds the SkuConfigDaoImpl
     * returned here as ItemDao.
     */
    @Override
    public final ItemDao itemDao() {
        SkuConfigDaoImpl skuConfigDaoImpl;
        if (this.couponDao != null) {
            return this.couponDao;
        }
        synchronized (this) {
            if (this.couponDao == null) {
                this.couponDao = new SkuConfigDaoImpl(this);
            }
            skuConfigDaoImpl = this.couponDao;
        }
        return skuConfigDaoImpl;
    }

    /**
     * Uses the same single-instance pattern. The skuConfigDao field holds the CartDaoImpl returned
     * here as OrderDao.
     */
    @Override
    public final OrderDao orderDao() {
        CartDaoImpl dao;
        // Lock-free read first; only a null field leads into the synchronized block below.
        if (this.skuConfigDao != null) {
            return this.skuConfigDao;
        }
        synchronized (this) {
            if (this.skuConfigDao == null) {
                this.skuConfigDao = new CartDaoImpl(this);
            }
            dao = this.skuConfigDao;
        }
        return dao;
    }
}
