/*
 * Handles two buttons of the custom-configuration bottom sheet, chosen by mode. Mode 0 asks the
 * product for the next quantity step (stepQty with false) and keeps it only if it stays at or
 * above the minimum. Any other mode checks the quantity against the product's limits, then walks
 * the adapter's attributes: required ones must have a selection, and number types must be in
 * range. It builds copies that hold only the selected values. When every check passes, a
 * SaveConfiguredItem task writes the cart and config rows off the main thread, the static callback
 * receives action 1, and the sheet closes. The first failed check shows a message and returns
 * without saving.
 */
package app.bottomsheet;

import android.os.AsyncTask;
import android.view.View;

import app.listeners.ActionListener;
import app.skuconfig.SkuConfigAttrib;
import app.skuconfig.SkuConfigValue;
import app.cart.OrderDao;
import app.cart2.CartProduct;
import app.cart2.SkuConfig;
import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.db.PCDatabase;
import app.util3.AppUtils;

import app.util3.StringUtils;

import in.soltazo.partnerconnect.eaglecoats.R;

import java.util.ArrayList;
import java.util.Locale;

public final class OrderSubmitClickListener implements View.OnClickListener {
    /**
     * 0 for the quantity-step button; any other value for the submit button.
     */
    public final int mode;
    /**
     * The sheet supplies the product, quantity and attribute adapter, and is dismissed after a
     * successful submit.
     */
    public final CustomConfigBottomSheet fragment;

    public OrderSubmitClickListener(CustomConfigBottomSheet customConfigBottomSheet, int i) {
        this.mode = i;
        this.fragment = customConfigBottomSheet;
    }

    /**
     * When the sheet has no product, both buttons do nothing.
     */
    @Override
    public final void onClick(View view) {
        CustomConfigBottomSheet fragment = this.fragment;
        if (this.mode != 0) {
            ActionListener actionListener = CustomConfigBottomSheet.callback;
            CartProduct cartProduct = fragment.getProduct();
            if (cartProduct != null) {
                // The checks run in this order: zero, above maximum, below minimum. With limits 1
                // to 10, an entry of 0 gives the select-a-quantity message, 12 the maximum message
                // and 0.5 the minimum message.
                if (fragment.getQuantity() == 0.0d) {
                    AppUtils.showMessage(fragment.getString(R.string.please_select_a_quantity));
                } else if (fragment.getQuantity() > cartProduct.getOrderQtyMax()) {
                    AppUtils.showMessage(fragment.getString(R.string.maximum_order_limit_is_) + cartProduct.getOrderQtyMaxString());
                } else if (fragment.getQuantity() < cartProduct.getOrderQtyMin()) {
                    AppUtils.showMessage(fragment.getString(R.string.minimum_order_limit_is_) + cartProduct.getOrderQtyMinString());
                } else {
                    ArrayList<SkuConfigAttrib> attributes = fragment.getAdapter().getAttributes();
                    // Gets one copy for each attribute that has at least one selected value. An
                    // optional attribute with nothing selected is left out entirely.
                    ArrayList selectedAttributes = new ArrayList<>();
                    if (!attributes.isEmpty()) {
                        for (SkuConfigAttrib attribute : attributes) {
                            boolean required = attribute.getRequired() == 1;
                            // The values list is replaced on the copy only, so the adapter's own
                            // attribute keeps its full list of values.
                            SkuConfigAttrib attributeCopy = attribute.copy();
                            attributeCopy.setValues(new ArrayList<>());
                            ArrayList<SkuConfigValue> selectedValues = new ArrayList<>();
                            boolean hasSelection = false;
                            for (SkuConfigValue configValue : attribute.getValues()) {
                                if (configValue.getSelected() == 1) {
                                    selectedValues.add(configValue);
                                    // Range checks apply only to required attributes. A selected
                                    // value of an optional attribute is kept whatever its number.
                                    if (required) {
                                        int type = attribute.getType();
                                        // Type 2 is compared as an integer and type 3 as a double.
                                        // Any other type gets no range check.
                                        if (type != 2) {
                                            if (type == 3) {
                                                if (attribute.hasMinValue()) {
                                                    double minValue = attribute.getMinValue();
                                                    // Text that does not parse counts as 0. With a
                                                    // minimum of 5, an entry of abc is rejected as below
                                                    // the minimum, and the message shows the limit as
                                                    // 5.0.
                                                    if (StringUtils.parseDoubleOr(configValue.getValue(), 0.0d) < minValue) {
                                                        AppUtils.showMessage(String.format(Locale.getDefault(),
                                                                fragment.getString(R.string.s_should_be_more_that_s),
                                                                attribute.getName(), Double.valueOf(minValue)));
                                                        return;
                                                    }
                                                }
                                                if (attribute.hasMaxValue()) {
                                                    double maxValue = attribute.getMaxValue();
                                                    if (StringUtils.parseDoubleOr(configValue.getValue(), 0.0d) > maxValue) {
                                                        AppUtils.showMessage(String.format(Locale.getDefault(),
                                                                fragment.getString(R.string.s_should_be_less_that_s),
                                                                attribute.getName(), Double.valueOf(maxValue)));
                                                        return;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (attribute.hasMinValue()) {
                                                // For integer types the limits are truncated toward
                                                // zero. A minimum of 2.7 becomes 2, so an entry of 2
                                                // passes.
                                                int minValue = (int) (double) attribute.getMinValue();
                                                if (StringUtils.parseIntOr(0, configValue.getValue()) < minValue) {
                                                    AppUtils.showMessage(String.format(Locale.getDefault(),
                                                            fragment.getString(R.string.s_should_be_more_that_s),
                                                            attribute.getName(), Integer.valueOf(minValue)));
                                                    return;
                                                }
                                            }
                                            if (attribute.hasMaxValue()) {
                                                int maxValue = (int) (double) attribute.getMaxValue();
                                                if (StringUtils.parseIntOr(0, configValue.getValue()) > maxValue) {
                                                    AppUtils.showMessage(String.format(Locale.getDefault(),
                                                            fragment.getString(R.string.s_should_be_less_that_s),
                                                            attribute.getName(), Integer.valueOf(maxValue)));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // Reached only after the range checks pass, because a failed
                                    // check has already returned.
                                    hasSelection = true;
                                }
                            }
                            // A required attribute with no selected value stops the submit. Type 1
                            // gets the enter-a-value message; every other type gets the
                            // select-a-value message.
                            if (required && !hasSelection) {
                                if (attribute.getType() == 1) {
                                    AppUtils.showMessage(fragment.getString(R.string.enter_value_for_s, attribute.getName()));
                                    return;
                                }
                                AppUtils.showMessage(fragment.getString(R.string.select_any_value_for_s, attribute.getName()));
                                return;
                            }
                            if (!selectedValues.isEmpty()) {
                                attributeCopy.setValues(selectedValues);
                                selectedAttributes.add(attributeCopy);
                            }
                        }
                    }
                    // The saved quantity is the quantity field, while the checks above read
                    // getQuantity(). The task runs on AsyncTask's shared background executor, so
                    // the callback and dismiss below can run before the rows are written.
                    AsyncTask.execute(new SaveConfiguredItem(cartProduct, fragment.quantity, selectedAttributes));
                    ActionListener actionListener2 = CustomConfigBottomSheet.callback;
                    if (actionListener2 != null) {
                        actionListener2.onAction(1);
                    }
                    fragment.hideKeyboard();
                    fragment.dismiss();
                    return;
                }
            }
        } else {
            ActionListener actionListener3 = CustomConfigBottomSheet.callback;
            CartProduct cartProduct3 = fragment.getProduct();
            if (cartProduct3 != null) {
                // The current entry is stored in the field before stepping. If stepQty returns
                // less than the minimum, the field keeps that entry instead of the stepped value.
                double stepQty = cartProduct3.stepQty(fragment.quantity = fragment.getQuantity(), false);
                if (stepQty < cartProduct3.getOrderQtyMin()) {
                    AppUtils.showMessage(fragment.getString(R.string.minimum_order_limit_is_) + cartProduct3.getOrderQtyMinString());
                } else {
                    fragment.quantity = stepQty;
                    fragment.refreshQuantityText();
                }
            }
        }
    }

    /**
     * Stores a configured custom item in the background: the product's cart row (inserted once,
     * matched by SKU) and one SkuConfig row with the chosen quantity and attributes. The cart
     * quantity is then the sum of its config rows.
     */
    private static final class SaveConfiguredItem implements Runnable {
        /**
         * The object passed in from the sheet. run sets its row id and summed quantity and then
         * writes it back with update.
         */
        private final CartProduct cart;
        private final double quantity;
        private final ArrayList<SkuConfigAttrib> attributes;

        SaveConfiguredItem(CartProduct cart, double quantity, ArrayList<SkuConfigAttrib> attributes) {
            this.cart = cart;
            this.quantity = quantity;
            this.attributes = attributes;
        }

        @Override
        public void run() {
            PCDatabase database = MyApplication.AppHelper.getPcDatabase();
            OrderDao orderDao = database.orderDao();
            // Rounded once with the product's effective precision. The same value goes into the
            // config row, and into the cart row when that row is new.
            double roundedQty = StringUtils.roundToPrecision(cart.getEffectivePrecision(), quantity);
            CartProduct saved = orderDao.findByNumber(cart.getSkuId());
            // The stored id is copied onto the passed product, so the update at the end overwrites
            // the stored row with this object's fields.
            if (saved != null) {
                cart.setCartItemId(saved.getCartItemId());
            } else {
                // Only a newly inserted row takes the rounded quantity here. In both cases the
                // quantity is replaced by the sum below.
                cart.setQty(roundedQty);
                cart.setCartItemId(orderDao.insert(cart));
            }
            SkuConfig config = new SkuConfig();
            config.setCartId(cart.getCartItemId());
            config.setSkuId(cart.getSkuId());
            config.setQty(roundedQty);
            config.setSkuConfigAttribs(attributes);
            database.itemDao().insert(config);
            double total = 0.0;
            // The total includes the config row inserted just above. Rows of 2 and 3.5 for one
            // cart id give a cart quantity of 5.5.
            for (SkuConfig row : database.itemDao().findAllByOrder(cart.getCartItemId())) {
                total += row.getQty();
            }
            cart.setQty(total);
            orderDao.update(cart);
        }
    }
}
