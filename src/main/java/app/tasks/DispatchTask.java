/*
 * Runnable bundle of unrelated deferred actions: the poster chooses a kind and two objects, and
 * run casts them to the types that kind expects, so a mismatched pair fails with
 * ClassCastException. Several kinds touch the local database through
 * MyApplication.AppHelper.getPcDatabase(), and kinds 17 and 20 hand view work to a View's post
 * queue. Kinds 13 and 14 block on work and forward its result or error into a
 * TaskCompletionSource. Kind 20 and the default branch work as a pair: 20 looks up the saved cart
 * row and posts a new task that sets the cart button label.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.Violation;

import app.adapters.CartItemAdapter;
import app.adapters.CustomAttribAdapter;
import app.adapters.ProductAdapter;
import app.binding.FragmentProductDescriptionBinding;
import app.bottomsheet.SelectQtyBottomSheet;
import app.callbacks.ErrorReporter;
import app.cart.OrderDao;
import app.cart2.CartProduct;
import app.util3.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;
import in.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment;

import java.util.concurrent.Callable;

/* Runs one of several small deferred actions, selected by kind, on two captured values. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            case 1:
                String fragmentName = (String) this.first;
                Violation violation = (Violation) this.second;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Rethrows the violation after logging so it propagates out of run to whatever
                // executes this task instead of being swallowed.
                throw violation;
            case 2:
                Runnable command = (Runnable) this.first;
                Runnable next = (Runnable) this.second;
                Intrinsics.checkNotNullParameter(command, "$command");
                // The finally makes next run even if command throws; the command's exception still
                // propagates afterwards.
                try {
                    command.run();
                } finally {
                    next.run();
                }
                return;
            case 3:
                // first must be the scheduler service; it is widened to JobService only to call
                // jobFinished.
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters params = (JobParameters) this.second;
                // false tells the scheduler the job needs no reschedule.
                jobService.jobFinished(params, false);
                return;
            case 11:
                ((ErrorReporter.Listener) this.first).onError((String) this.second);
                return;
            case 13:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                TaskCompletionSource tokenSink = (TaskCompletionSource) this.second;
                // Fails with NullPointerException when first is null, before any work starts.
                firebaseMessaging.getClass();
                try {
                    // Tasks.await blocks this thread until the token task finishes and refuses to
                    // run on the main thread; every failure, including that one, is delivered
                    // through setException rather than thrown.
                    tokenSink.setResult(Tasks.await(firebaseMessaging.getToken()));
                } catch (Exception e) {
                    tokenSink.setException(e);
                }
                return;
            case 14:
                Callable loader = (Callable) this.first;
                TaskCompletionSource loaderSink = (TaskCompletionSource) this.second;
                loader.getClass();
                try {
                    // Same pattern as kind 13 with an arbitrary Callable: its return value or
                    // thrown exception completes the sink once.
                    loaderSink.setResult(loader.call());
                } catch (Exception e) {
                    loaderSink.setException(e);
                }
                return;
            case 15:
                CartItemAdapter.CartItemViewHolder cartHolder = (CartItemAdapter.CartItemViewHolder) this.first;
                CartProduct cartItem = (CartProduct) this.second;
                Intrinsics.checkNotNullParameter(cartHolder, "this$0");
                Intrinsics.checkNotNullParameter(cartItem, "$cart");
                // Shows the cart item's formatted quantity on the cart row.
                cartHolder.binding.qtyText.setText(cartItem.getQtyString());
                return;
            case 16:
                ProductAdapter.ProductViewHolder productHolder = (ProductAdapter.ProductViewHolder) this.first;
                CartProduct productCart = (CartProduct) this.second;
                Intrinsics.checkNotNullParameter(productHolder, "this$0");
                Intrinsics.checkNotNullParameter(productCart, "$cart");
                ((EditText) productHolder.binding.barrierBottom).setText(productCart.getQtyString());
                return;
            case 17:
                CustomAttribAdapter.CustomAttribViewHolder attribHolder = (CustomAttribAdapter.CustomAttribViewHolder) this.first;
                CustomAttribAdapter attribAdapter = (CustomAttribAdapter) this.second;
                Intrinsics.checkNotNullParameter(attribHolder, "this$0");
                Intrinsics.checkNotNullParameter(attribAdapter, "this$1");
                MyApplication.helpers.getClass();
                // The row delete runs on the thread executing this task; the adapter refresh is
                // posted to the image view's thread so the list redraws after the delete.
                MyApplication.AppHelper.getPcDatabase().itemDao().delete(attribHolder.item);
                ((ImageView) attribHolder.binding.getAttribImage()).post(attribAdapter::notifyDataSetChanged);
                return;
            case 18:
                SelectQtyBottomSheet sheet = (SelectQtyBottomSheet) this.first;
                CartProduct sheetCart = (CartProduct) this.second;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Intrinsics.checkNotNullParameter(sheetCart, "$cart");
                MyApplication.helpers.getClass();
                OrderDao orderDao = MyApplication.AppHelper.getPcDatabase().orderDao();
                double quantity = sheet.quantity;
                // The stored quantity is the sheet's quantity rounded to the cart item's effective
                // precision.
                double roundedQty = StringUtils.roundToPrecision(sheetCart.getEffectivePrecision(), quantity);
                // Upsert keyed by SKU: an existing row lends its id so update overwrites it,
                // otherwise insert's returned id is kept on the item so later saves hit the same
                // row.
                CartProduct savedRow = orderDao.findByNumber(sheetCart.getSkuId());
                if (savedRow != null) {
                    sheetCart.setCartItemId(savedRow.getCartItemId());
                    sheetCart.setQty(roundedQty);
                    orderDao.update(sheetCart);
                } else {
                    sheetCart.setQty(roundedQty);
                    sheetCart.setCartItemId(orderDao.insert(sheetCart));
                }
                return;
            case 19:
                DashboardActivity dashboardActivity = (DashboardActivity) this.first;
                String code = (String) this.second;
                boolean running = DashboardActivity.isRunning;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                Intrinsics.checkNotNullParameter(code, "$code");
                dashboardActivity.verifyCoupon(code);
                return;
            case 20:
                ProductResponse productResponse = (ProductResponse) this.first;
                ProductDescriptionFragment fragment = (ProductDescriptionFragment) this.second;
                int defaultFlag = ProductDescriptionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(productResponse, "$it");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MyApplication.helpers.getClass();
                // A null result means the SKU is not in the cart yet, which the follow-up task
                // renders as the add-to-cart label.
                CartProduct savedCart = MyApplication.AppHelper.getPcDatabase().orderDao().findByNumber(productResponse.getSkuId());
                FragmentProductDescriptionBinding binding = fragment.binding;
                // throwUninitializedPropertyAccessException always throws, so the following line
                // is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The database read above happens on the current thread, while the label change is
                // posted to cartButton so it runs on that view's thread as kind 21.
                DispatchTask task = new DispatchTask(21, savedCart, fragment);
                binding.cartButton.post(task);
                return;
            default:
                // Reached by kind 21 from case 20 and by any kind not listed above; first may be
                // null.
                CartProduct shownCart = (CartProduct) this.first;
                ProductDescriptionFragment descFragment = (ProductDescriptionFragment) this.second;
                int descFlag = ProductDescriptionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(descFragment, "this$0");
                if (shownCart != null) {
                    // Order quantity type 2 shows the quantity together with the ordering unit;
                    // any other type shows the quantity alone.
                    if (shownCart.getOrderQtyType() == 2) {
                        FragmentProductDescriptionBinding unitBinding = descFragment.binding;
                        if (unitBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String string = descFragment.getString(R.string.manage_cart_qty_unit, shownCart.getQtyString(), shownCart.getOrderingUnitTrimmed());
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.manag\u2026, cart.getOrderingUnit())");
                        // trims characters up to and including space from both ends
                        int end = string.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // Example: " 2 kg " moves start from 0 to 1, then end from 5 to 4, giving
                        // "2 kg"; an all-blank string exits with start past end and yields an
                        // empty label.
                        while (start <= end) {
                            boolean blank;
                            // Until the first non-blank character is found the loop inspects
                            // start, afterwards it inspects end.
                            if (Intrinsics.compare(string.charAt(!startFound ? start : end), 32) <= 0) {
                                blank = true;
                            } else {
                                blank = false;
                            }
                            if (!startFound) {
                                if (!blank) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else if (blank) {
                                end--;
                            } else {
                                break;
                            }
                        }
                        // end + 1 because subSequence's end index is exclusive.
                        unitBinding.cartButton.setText(string.subSequence(start, end + 1).toString());
                        return;
                    }
                    FragmentProductDescriptionBinding qtyBinding = descFragment.binding;
                    if (qtyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string2 = descFragment.getString(R.string.manage_cart_qty, shownCart.getQtyString());
                    qtyBinding.cartButton.setText(string2);
                    return;
                }
                FragmentProductDescriptionBinding emptyBinding = descFragment.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // No saved row: the button offers adding to cart, with the text read through the
                // binding root's context.
                String string3 = emptyBinding.root.getContext().getString(R.string.add_to_cart);
                emptyBinding.cartButton.setText(string3);
                return;
        }
    }
}
