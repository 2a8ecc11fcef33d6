package app.cart;

import app.cart2.CartProduct;
import m1.d;
import m1.k_2;
import q1.f_2;

/**
 * Binds a CartProduct to the INSERT OR REPLACE below. Positions 1 to 21 follow the column list
 * order, so adding a column means renumbering every later bind.
 */
public final class CartInsertionAdapter extends d {
  public CartInsertionAdapter(k_2 database) {
    super(database, 1);
  }

  @Override
  public final String c() {
    // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE drops any existing row that clashes on a
    // unique key before inserting.
    return "INSERT OR REPLACE INTO `Cart` (`id`,`skuId`,`productId`,`qty`,`productImage`,`productName`,`gstRate`,`rewardPoints`,`productPrice`,`offerPrice`,`quotedPrice`,`isCustom`,`orderingUnit`,`orderQtyType`,`orderQtyMin`,`orderInitialQty`,`orderQtyMax`,`orderQtyPrecision`,`perfValue`,`perfValueUnitId`,`perfUnitName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
    // qty, initial qty and precision come from getRoundedQty, getClampedInitQty and
    // getEffectivePrecision, not from the fields the read side sets.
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
  }
}
