package in.soltazo.partnerconnect.db;

import android.content.Context;

import app.cart.CartDaoImpl;
import app.cart.CouponDaoImpl;
import app.cart.InvoiceDao;
import app.cart.ItemDao;
import app.cart.OrderDao;
import app.cart.SkuConfigDaoImpl;

import ef.i_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Field names do not match the types they hold, so rely on the getter that fills each one, not the
 * name.
 */
public final class PCDatabase_Impl extends PCDatabase {
    public volatile CartDaoImpl skuConfigDao;
    public volatile SkuConfigDaoImpl couponDao;
    public volatile CouponDaoImpl cartDao;

    @Override
    public final q1.c_2 e(m1.b_2 databaseConfiguration) {
        m1.l_2 openHelper = new m1.l_2(databaseConfiguration, new m1.l_2.a_2() {
            // Compares each table found in the database with the schema the entities expect.
            @Override
            public final m1.l_2.b_2 a(r1.c_2 database) {
                // The capacity equals the column count, 21 here. Adding or dropping a Cart column
                // means editing this list too, or the comparison fails when the database opens.
                HashMap hashMap = new HashMap<>(21);
                hashMap.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap.put("skuId", new o1.a_2.a_3(0, 1, "skuId", "TEXT", null, true));
                hashMap.put("productId", new o1.a_2.a_3(0, 1, "productId", "INTEGER", null, true));
                hashMap.put("qty", new o1.a_2.a_3(0, 1, "qty", "REAL", null, true));
                hashMap.put("productImage", new o1.a_2.a_3(0, 1, "productImage", "TEXT", null, false));
                hashMap.put("productName", new o1.a_2.a_3(0, 1, "productName", "TEXT", null, false));
                hashMap.put("gstRate", new o1.a_2.a_3(0, 1, "gstRate", "REAL", null, true));
                hashMap.put("rewardPoints", new o1.a_2.a_3(0, 1, "rewardPoints", "INTEGER", null, true));
                hashMap.put("productPrice", new o1.a_2.a_3(0, 1, "productPrice", "REAL", null, true));
                hashMap.put("offerPrice", new o1.a_2.a_3(0, 1, "offerPrice", "REAL", null, true));
                hashMap.put("quotedPrice", new o1.a_2.a_3(0, 1, "quotedPrice", "REAL", null, true));
                hashMap.put("isCustom", new o1.a_2.a_3(0, 1, "isCustom", "INTEGER", null, true));
                hashMap.put("orderingUnit", new o1.a_2.a_3(0, 1, "orderingUnit", "TEXT", null, false));
                hashMap.put("orderQtyType", new o1.a_2.a_3(0, 1, "orderQtyType", "INTEGER", null, true));
                hashMap.put("orderQtyMin", new o1.a_2.a_3(0, 1, "orderQtyMin", "REAL", null, true));
                hashMap.put("orderInitialQty", new o1.a_2.a_3(0, 1, "orderInitialQty", "REAL", null, true));
                hashMap.put("orderQtyMax", new o1.a_2.a_3(0, 1, "orderQtyMax", "REAL", null, true));
                hashMap.put("orderQtyPrecision", new o1.a_2.a_3(0, 1, "orderQtyPrecision", "INTEGER", null, true));
                hashMap.put("perfValue", new o1.a_2.a_3(0, 1, "perfValue", "REAL", null, true));
                hashMap.put("perfValueUnitId", new o1.a_2.a_3(0, 1, "perfValueUnitId", "INTEGER", null, true));
                hashMap.put("perfUnitName", new o1.a_2.a_3(0, 1, "perfUnitName", "TEXT", null, false));
                // Both sets are empty for every table checked here, so the found table must have
                // none either for equals to pass.
                o1.a_2 expectedCart = new o1.a_2("Cart", hashMap, new HashSet<>(0), new HashSet<>(0));
                o1.a_2 foundCart = o1.a_2.a(database, "Cart");
                // The check stops at the first table that differs, so a failure reports only that
                // table, with both its expected and found layouts.
                if (!expectedCart.equals(foundCart)) {
                    return new m1.l_2.b_2("Cart(in.soltazo.partnerconnect.db.modals.Cart).\n Expected:\n" + expectedCart + "\n Found:\n" + foundCart, false);
                }
                // The capacity equals the column count, 13 here.
                HashMap hashMap2 = new HashMap<>(13);
                hashMap2.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap2.put("cartId", new o1.a_2.a_3(0, 1, "cartId", "INTEGER", null, true));
                hashMap2.put("isEditCart", new o1.a_2.a_3(0, 1, "isEditCart", "INTEGER", null, true));
                hashMap2.put("skuId", new o1.a_2.a_3(0, 1, "skuId", "TEXT", null, false));
                hashMap2.put("qty", new o1.a_2.a_3(0, 1, "qty", "REAL", null, true));
                hashMap2.put("orderingUnit", new o1.a_2.a_3(0, 1, "orderingUnit", "TEXT", null, false));
                hashMap2.put("orderQtyType", new o1.a_2.a_3(0, 1, "orderQtyType", "INTEGER", null, true));
                hashMap2.put("orderQtyMin", new o1.a_2.a_3(0, 1, "orderQtyMin", "REAL", null, true));
                hashMap2.put("orderInitialQty", new o1.a_2.a_3(0, 1, "orderInitialQty", "REAL", null, true));
                hashMap2.put("orderQtyMax", new o1.a_2.a_3(0, 1, "orderQtyMax", "REAL", null, true));
                hashMap2.put("orderQtyPrecision", new o1.a_2.a_3(0, 1, "orderQtyPrecision", "INTEGER", null, true));
                hashMap2.put("selectHash", new o1.a_2.a_3(0, 1, "selectHash", "TEXT", null, false));
                hashMap2.put("skuConfigAttribs", new o1.a_2.a_3(0, 1, "skuConfigAttribs", "TEXT", null, true));
                o1.a_2 expectedSkuConfig = new o1.a_2("SkuConfig", hashMap2, new HashSet<>(0), new HashSet<>(0));
                o1.a_2 foundSkuConfig = o1.a_2.a(database, "SkuConfig");
                if (!expectedSkuConfig.equals(foundSkuConfig)) {
                    return new m1.l_2.b_2("SkuConfig(in.soltazo.partnerconnect.db.modals.SkuConfig).\n Expected:\n" + expectedSkuConfig + "\n Found:\n" + foundSkuConfig, false);
                }
                // The capacity equals the column count, 12 here.
                HashMap hashMap3 = new HashMap<>(12);
                hashMap3.put("uid", new o1.a_2.a_3(1, 1, "uid", "INTEGER", null, true));
                hashMap3.put("id", new o1.a_2.a_3(0, 1, "id", "INTEGER", null, true));
                hashMap3.put("title", new o1.a_2.a_3(0, 1, "title", "TEXT", null, true));
                hashMap3.put("couponCode", new o1.a_2.a_3(0, 1, "couponCode", "TEXT", null, true));
                hashMap3.put("couponType", new o1.a_2.a_3(0, 1, "couponType", "INTEGER", null, true));
                hashMap3.put("amount", new o1.a_2.a_3(0, 1, "amount", "REAL", null, true));
                // skuId is INTEGER in this table but TEXT in Cart and SkuConfig, so values do not
                // carry across tables without conversion.
                hashMap3.put("skuId", new o1.a_2.a_3(0, 1, "skuId", "INTEGER", null, false));
                hashMap3.put("skuFactoryId", new o1.a_2.a_3(0, 1, "skuFactoryId", "TEXT", null, false));
                hashMap3.put("displayName", new o1.a_2.a_3(0, 1, "displayName", "TEXT", null, false));
                hashMap3.put("expiryDate", new o1.a_2.a_3(0, 1, "expiryDate", "TEXT", null, true));
                hashMap3.put("active", new o1.a_2.a_3(0, 1, "active", "INTEGER", null, true));
                hashMap3.put("addedInCart", new o1.a_2.a_3(0, 1, "addedInCart", "TEXT", null, true));
                o1.a_2 expectedCoupon = new o1.a_2("CouponDetails", hashMap3, new HashSet<>(0), new HashSet<>(0));
                o1.a_2 foundCoupon = o1.a_2.a(database, "CouponDetails");
                // Success is returned only here, after Cart and SkuConfig have passed, so all
                // three tables must match.
                if (expectedCoupon.equals(foundCoupon)) {
                    return new m1.l_2.b_2(null, true);
                }
                return new m1.l_2.b_2("CouponDetails(in.soltazo.partnerconnect.db.modals.CouponDetails).\n Expected:\n" + expectedCoupon + "\n Found:\n" + foundCoupon, false);
            }
        });
        Context context = databaseConfiguration.a;
        i_2.f(context, "context");
        // Combines the configuration's context and its b value with the helper that runs the table
        // check above.
        q1.c_2.b_2 helperConfiguration = new q1.c_2.b_2(context, databaseConfiguration.b, openHelper);
        return databaseConfiguration.c.a(helperConfiguration);
    }

    @Override
    public final m1.g_2 d() {
        // These table names must stay in step with the three tables checked in e(). Both maps
        // passed are empty.
        return new m1.g_2(this, new HashMap<>(0), new HashMap<>(0), "Cart", "SkuConfig", "CouponDetails");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each DAO type maps to an empty list, and the keys are the types returned by the three
        // getters below.
        HashMap hashMap = new HashMap<>();
        hashMap.put(OrderDao.class, Collections.emptyList());
        hashMap.put(ItemDao.class, Collections.emptyList());
        hashMap.put(InvoiceDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set<Class<Object>> h() {
        return new HashSet<>();
    }

    @Override
    public final List f(LinkedHashMap map) {
        // The array is empty, so the result is always an empty list whatever map is passed.
        return Arrays.asList(new n1.a_2[0]);
    }

    /**
     * Builds one instance lazily under the database lock. The volatile field lets the unlocked
     * first read skip the lock once the instance exists. The second null check inside the lock
     * stops two racing threads from each building one. The field named cartDao holds the
     * CouponDaoImpl returned here as OrderDao.
     */
    @Override
    public final OrderDao getPrimaryDao() {
        CouponDaoImpl dao;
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
    public final ItemDao getTertiaryDao() {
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
     * here as InvoiceDao.
     */
    @Override
    public final InvoiceDao getSecondaryDao() {
        CartDaoImpl dao;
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
