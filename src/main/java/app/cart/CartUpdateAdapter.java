/*
 * Builds the UPDATE OR ABORT statement that rewrites every column of one Cart row and binds a
 * CartProduct into it. Placeholders 1 to 21 mirror CartInsertionAdapter's bindings, including the
 * rounded, trimmed, clamped and effective getters, and placeholder 22 selects the row.
 */
package app.cart;

import app.cart2.CartProduct;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CartUpdateAdapter extends EntityDeletionOrUpdateAdapter<CartProduct> {
  public CartUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    // UPDATE OR ABORT makes a constraint violation throw and undo this statement's changes; a
    // WHERE that matches no row is not an error and reports 0 rows.
    return "UPDATE OR ABORT `Cart` SET `id` = ?,`skuId` = ?,`productId` = ?,`qty` = ?,`productImage` = ?,`productName` = ?,`gstRate` = ?,`rewardPoints` = ?,`productPrice` = ?,`offerPrice` = ?,`quotedPrice` = ?,`isCustom` = ?,`orderingUnit` = ?,`orderQtyType` = ?,`orderQtyMin` = ?,`orderInitialQty` = ?,`orderQtyMax` = ?,`orderQtyPrecision` = ?,`perfValue` = ?,`perfValueUnitId` = ?,`perfUnitName` = ? WHERE `id` = ?";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, CartProduct item) {
    final CartProduct entity = (CartProduct) item;
    statement.bindLong(1, entity.getCartItemId());
    if (entity.getSkuId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getSkuId());
    }
    statement.bindLong(3, entity.getProductId());
    statement.bindDouble(4, entity.getRoundedQty());
    // Bound without a null check
    final String _tmpTrim;
    _tmpTrim = entity.getTrimmedProductImage();
    statement.bindString(5, _tmpTrim);
    if (entity.getProductName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getProductName());
    }
    statement.bindDouble(7, entity.getGstRate());
    statement.bindLong(8, entity.getRewardPoints());
    statement.bindDouble(9, entity.getPrice());
    statement.bindDouble(10, entity.getOfferPrice());
    statement.bindDouble(11, entity.getQuotedPrice());
    statement.bindLong(12, entity.getIsCustom());
    final String _tmpOrderingUnitTrimmed;
    _tmpOrderingUnitTrimmed = entity.getOrderingUnitTrimmed();
    statement.bindString(13, _tmpOrderingUnitTrimmed);
    statement.bindLong(14, entity.getOrderQtyType());
    statement.bindDouble(15, entity.getOrderQtyMin());
    statement.bindDouble(16, entity.getClampedInitQty());
    statement.bindDouble(17, entity.getOrderQtyMax());
    statement.bindLong(18, entity.getEffectivePrecision());
    statement.bindDouble(19, entity.getPerfValue());
    statement.bindLong(20, entity.getPerfValueUnit());
    final String _tmpPerfValueUnitNameTrimmed;
    _tmpPerfValueUnitNameTrimmed = entity.getPerfValueUnitNameTrimmed();
    statement.bindString(21, _tmpPerfValueUnitNameTrimmed);
    // The same getCartItemId() fills both SET id and WHERE id, so the row keeps its id; an item
    // whose id is not in the table updates nothing, and handle returns 0.
    statement.bindLong(22, entity.getCartItemId());
  }
}
