package app.cart;

import app.cart2.CartProduct;
import m1.d;
import m1.k_2;
import q1.f_2;

/**
 * Binds a CartProduct to the UPDATE below: 21 SET values in column order, then the id again for
 * WHERE.
 */
public final class CartUpdateAdapter extends d {
  public CartUpdateAdapter(k_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    // OR ABORT makes a constraint clash fail the statement instead of replacing rows. The id is
    // set to itself because positions 1 and 22 bind the same value.
    return "UPDATE OR ABORT `Cart` SET `id` = ?,`skuId` = ?,`productId` = ?,`qty` = ?,`productImage` = ?,`productName` = ?,`gstRate` = ?,`rewardPoints` = ?,`productPrice` = ?,`offerPrice` = ?,`quotedPrice` = ?,`isCustom` = ?,`orderingUnit` = ?,`orderQtyType` = ?,`orderQtyMin` = ?,`orderInitialQty` = ?,`orderQtyMax` = ?,`orderQtyPrecision` = ?,`perfValue` = ?,`perfValueUnitId` = ?,`perfUnitName` = ? WHERE `id` = ?";
  }

  @Override
  public final void e(f_2 statement, Object item) {
    final CartProduct entity = (CartProduct) item;
    statement.C(1, entity.getCartItemId());
    if (entity.getSkuId() == null) {
      statement.Y(2);
    } else {
      statement.n(2, entity.getSkuId());
    }
    statement.C(3, entity.getProductId());
    statement.t(4, entity.getRoundedQty());
    // Bound without a null check
    final String _tmpTrim;
    _tmpTrim = entity.getTrimmedProductImage();
    statement.n(5, _tmpTrim);
    if (entity.getProductName() == null) {
      statement.Y(6);
    } else {
      statement.n(6, entity.getProductName());
    }
    statement.t(7, entity.getGstRate());
    statement.C(8, entity.getRewardPoints());
    statement.t(9, entity.getPrice());
    statement.t(10, entity.getOfferPrice());
    statement.t(11, entity.getQuotedPrice());
    statement.C(12, entity.getIsCustom());
    final String _tmpOrderingUnitTrimmed;
    _tmpOrderingUnitTrimmed = entity.getOrderingUnitTrimmed();
    statement.n(13, _tmpOrderingUnitTrimmed);
    statement.C(14, entity.getOrderQtyType());
    statement.t(15, entity.getOrderQtyMin());
    statement.t(16, entity.getClampedInitQty());
    statement.t(17, entity.getOrderQtyMax());
    statement.C(18, entity.getEffectivePrecision());
    statement.t(19, entity.getPerfValue());
    statement.C(20, entity.getPerfValueUnit());
    final String _tmpPerfValueUnitNameTrimmed;
    _tmpPerfValueUnitNameTrimmed = entity.getPerfValueUnitNameTrimmed();
    statement.n(21, _tmpPerfValueUnitNameTrimmed);
    // Must stay the last bind because it fills the WHERE placeholder. A row with this id must
    // already exist, or nothing changes.
    statement.C(22, entity.getCartItemId());
  }
}
