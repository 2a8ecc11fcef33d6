/*
 * Builds the INSERT OR REPLACE statement for a CartProduct and binds its 21 values in the column
 * order the SQL lists. Several columns take derived getters rather than the plain ones the readers
 * set. qty comes from getRoundedQty and productImage from getTrimmedProductImage. orderingUnit,
 * orderInitialQty, orderQtyPrecision and perfUnitName come from their trimmed, clamped or
 * effective getters, so a row read back holds those derived values.
 */
package app.cart;

import app.cart2.CartProduct;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CartInsertionAdapter extends EntityInsertionAdapter<CartProduct> {
  public CartInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  protected final String createQuery() {
    // nullif(?, 0) stores an id of 0 as NULL and writes any other id as given; with OR REPLACE a
    // row that conflicts on a key is replaced rather than failing.
    return "INSERT OR REPLACE INTO `Cart` (`id`,`skuId`,`productId`,`qty`,`productImage`,`productName`,`gstRate`,`rewardPoints`,`productPrice`,`offerPrice`,`quotedPrice`,`isCustom`,`orderingUnit`,`orderQtyType`,`orderQtyMin`,`orderInitialQty`,`orderQtyMax`,`orderQtyPrecision`,`perfValue`,`perfValueUnitId`,`perfUnitName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected final void bind(SupportSQLiteStatement statement, CartProduct item) {
    final CartProduct entity = (CartProduct) item;
    // Placeholder 1 is the value nullif compares with 0.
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
  }
}
