/*
 * Declares storage operations for carts and their items. Most take a k_2 cart id; the item methods
 * take a c_2 item with a j_2 header. runInTransaction runs a Callable and returns its result.
 */
package app.store;

import java.util.HashSet;
import java.util.concurrent.Callable;

import m9.c_2;
import m9.j_2;

import r9.a_2;
import r9.k_2;

import u9.n_2;

public interface CartStore {

    a_2 loadCart(k_2 cartId);

    void saveCart(j_2 cart, n_2 data);

    void clearCart(k_2 cartId);

    void markCartSynced(k_2 cartId);

    void replaceCart(k_2 cartId, n_2 newData);

    void deleteOlderThan(long cutoffMs);

    void deleteCart(k_2 cartId);

    /**
     * Removals and additions for one cart arrive together as two sets in a single call.
     */
    void updateCartItems(k_2 cartId, HashSet removeIds, HashSet adds);

    void insertItem(c_2 uuid, j_2 header);

    void updateItem(c_2 item, j_2 header);

    void removeItems(k_2 cartId, HashSet uuids);

    void insertItemAt(long position, c_2 item, j_2 header);

    void saveItemWithTimestamp(j_2 cart, n_2 data, long timestamp);

    /** Runs the given block and returns its result. */
    <T> T runInTransaction(Callable<T> block);

}
