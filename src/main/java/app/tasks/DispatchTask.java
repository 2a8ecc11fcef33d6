package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Surface;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.strictmode.Violation;

import app.adapters.CartItemAdapter;
import app.adapters.CustomAttribAdapter;
import app.adapters.ProductAdapter;
import app.async.ResultSink;
import app.binding.ProductDescriptionBinding;
import app.bottomsheet.SelectQtyBottomSheet;
import app.callbacks.ErrorReporter;
import app.cart.OrderDao;
import app.cart2.CartProduct;
import app.checks.Checks;
import app.delivery.DeliveryRuntime;
import app.delivery.DeliveryTarget;
import app.delivery.EventTransportImpl;
import app.inject.DeferredProvider;
import app.payload.ReportPayload;
import app.player.PlayerApi;
import app.player.PlayerCore;
import app.player.TrackFormat;
import app.providers.Deferred;
import app.providers.ValueProvider;
import app.render.RenderEvents;
import app.reports.ReportSender;
import app.runnables.ProductTask;
import app.sheets.SheetFactory;
import app.storage.OpenHelperWrapper;
import app.strictmode.StrictModeHandler;
import app.transport.EventTransport;
import app.transport.SendPriority;
import app.video.TextureSurfaceView;
import app.viewmodels.OrderSummaryViewModel;
import app.viewmodels.ResultLoader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.firebase.messaging.FirebaseMessaging;

import in.soltazo.partnerconnect.app.MyApplication;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;
import in.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity;
import in.soltazo.partnerconnect.ui.fragments.dash.product_desc.ProductDescriptionFragment;

import java.util.concurrent.CountDownLatch;

/* Runs one of several small deferred actions, selected by kind, on two captured values. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 20 falls to the default branch. first
     * and second must have the types that branch casts them to, or run() throws
     * ClassCastException.
     */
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
        // Each case unpacks first and second with its own casts, and each case ends with return or
        // throw, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                ((FontLoader.Callback) this.first).onLoaded((Typeface) this.second);
                return;
            case 1:
                String fragmentName = (String) this.first;
                Violation violation = (Violation) this.second;
                StrictModeHandler.Rules rules = StrictModeHandler.defaultRules;
                Checks.checkParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // The violation is rethrown after logging, so it leaves run() on whichever thread
                // executes this task. run() declares no checked exceptions, so Violation must be
                // unchecked.
                throw violation;
            case 2:
                Runnable command = (Runnable) this.first;
                OpenHelperWrapper wrapper = (OpenHelperWrapper) this.second;
                Checks.checkParameter(command, "$command");
                Checks.checkParameter(wrapper, "this$0");
                // runNext() sits in finally so it runs even when command throws. The exception
                // still propagates once runNext() returns.
                try {
                    command.run();
                } finally {
                    wrapper.runNext();
                }
                return;
            case 3:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters params = (JobParameters) this.second;
                int schedulerFlag = JobInfoSchedulerService.s;
                // Passing false reports the job as done and asks the scheduler not to reschedule
                // it.
                jobService.jobFinished(params, false);
                return;
            case 4:
                com.google.android.exoplayer2.audio.a_2.a_3 audioDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                kotlinx.coroutines.scheduling.j_2 audioCounters = (kotlinx.coroutines.scheduling.j_2) this.second;
                audioDispatcher.getClass();
                // synchronizes on the counters before handing them on
                synchronized (audioCounters) {
                }
                audioDispatcher.b.i(audioCounters);
                return;
            case 5:
                com.google.android.exoplayer2.audio.a_2.a_3 formatDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                TrackFormat audioFormat = (TrackFormat) this.second;
                formatDispatcher.b.j(audioFormat);
                return;
            case 6:
                TextureSurfaceView surfaceView = (TextureSurfaceView) this.first;
                SurfaceTexture newTexture = (SurfaceTexture) this.second;
                // The old texture and surface are captured before the fields are overwritten. They
                // are released only after the output has been switched, so the player is never
                // left on a released surface.
                SurfaceTexture oldTexture = surfaceView.surfaceTexture;
                Surface oldSurface = surfaceView.surface;
                surfaceView.surfaceTexture = newTexture;
                Surface surface = surfaceView.surface = new Surface(newTexture);
                PlayerApi.VideoOutput videoOutput = surfaceView.videoOutput;
                // With no video output attached, the new surface is only stored on the view.
                if (videoOutput != null) {
                    ((PlayerCore) videoOutput).setSurface(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 7:
                dispatchTask();
                return;
            case 8:
                RenderEvents.Dispatcher renderDispatcher = (RenderEvents.Dispatcher) this.first;
                TrackFormat videoFormat = (TrackFormat) this.second;
                renderDispatcher.listener.reportFormat(videoFormat);
                return;
            case 9:
                provideValue();
                return;
            case 10:
                ReportSender sender = (ReportSender) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                SendPriority priority = SendPriority.HIGHEST;
                EventTransport<ReportPayload> transport = sender.transport;
                // Only EventTransportImpl exposes the delivery context. Any other transport throws
                // here, before scheduling, and the latch is not counted down.
                if (!(transport instanceof EventTransportImpl)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                DeliveryTarget target = ((EventTransportImpl) transport).context.withPriority(priority);
                DeliveryRuntime.getInstance().scheduler.schedule(target, 1);
                // The latch is released only after schedule() returns, so a thread waiting on it
                // resumes once the request has been handed to the scheduler.
                latch.countDown();
                return;
            case 11:
                ((ErrorReporter.Listener) this.first).onError((String) this.second);
                return;
            case 12:
                OrderSummaryViewModel viewModel = (OrderSummaryViewModel) this.first;
                Intent intent = (Intent) this.second;
                viewModel.getClass();
                OrderSummaryViewModel.handleIntent(intent);
                return;
            case 13:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                ResultSink tokenSink = (ResultSink) this.second;
                com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.n;
                firebaseMessaging.getClass();
                // Any Exception from the producer goes to setError instead of escaping run().
                // Errors still propagate.
                try {
                    tokenSink.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    tokenSink.setError(e);
                }
                return;
            case 14:
                ResultLoader loader = (ResultLoader) this.first;
                ResultSink loaderSink = (ResultSink) this.second;
                loader.getClass();
                try {
                    loaderSink.setResult(loader.load());
                } catch (Exception e) {
                    loaderSink.setError(e);
                }
                return;
            case 15:
                CartItemAdapter.CartItemViewHolder cartHolder = (CartItemAdapter.CartItemViewHolder) this.first;
                CartProduct cartItem = (CartProduct) this.second;
                Checks.checkParameter(cartHolder, "this$0");
                Checks.checkParameter(cartItem, "$cart");
                cartHolder.binding.qtyText.setText(cartItem.getQtyString());
                return;
            case 16:
                ProductAdapter.ProductViewHolder productHolder = (ProductAdapter.ProductViewHolder) this.first;
                CartProduct productCart = (CartProduct) this.second;
                Checks.checkParameter(productHolder, "this$0");
                Checks.checkParameter(productCart, "$cart");
                ((EditText) productHolder.binding.qtyInput).setText(productCart.getQtyString());
                return;
            case 17:
                CustomAttribAdapter.CustomAttribViewHolder attribHolder = (CustomAttribAdapter.CustomAttribViewHolder) this.first;
                CustomAttribAdapter attribAdapter = (CustomAttribAdapter) this.second;
                int defaultType = CustomAttribAdapter.CustomAttribViewHolder.defaultType;
                Checks.checkParameter(attribHolder, "this$0");
                Checks.checkParameter(attribAdapter, "this$1");
                MyApplication.helpers.getClass();
                // The save runs on the thread executing this task. The follow-up is posted to the
                // image view, so it runs on that view's UI thread after the save has finished.
                MyApplication.AppHelper.getPcDatabase().attribDao().save(attribHolder.item);
                ((ImageView) attribHolder.binding.attribImage).post(new androidx.activity.b_2(15, attribAdapter));
                return;
            case 18:
                SelectQtyBottomSheet sheet = (SelectQtyBottomSheet) this.first;
                CartProduct sheetCart = (CartProduct) this.second;
                SheetFactory factory = SelectQtyBottomSheet.FACTORY;
                Checks.checkParameter(sheet, "this$0");
                Checks.checkParameter(sheetCart, "$cart");
                MyApplication.helpers.getClass();
                OrderDao orderDao = MyApplication.AppHelper.getPcDatabase().orderDao();
                // Rows are matched by SKU. An existing row is updated in place. Otherwise the row
                // is inserted and the returned id is stored on the cart, so later updates target
                // the same row. The quantity is set before either write.
                double quantity = sheet.quantity;
                double roundedQty = n0_2.G(sheetCart.getEffectivePrecision(), quantity);
                if (orderDao.findByNumber(sheetCart.getSkuId()) != null) {
                    sheetCart.setCartItemId(sheetCart.getCartItemId());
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
                Checks.checkParameter(dashboardActivity, "this$0");
                Checks.checkParameter(code, "$code");
                dashboardActivity.verifyCoupon(code);
                return;
            case 20:
                ProductResponse productResponse = (ProductResponse) this.first;
                ProductDescriptionFragment fragment = (ProductDescriptionFragment) this.second;
                int defaultFlag = ProductDescriptionFragment.DEFAULT_FLAG;
                Checks.checkParameter(productResponse, "$it");
                Checks.checkParameter(fragment, "this$0");
                MyApplication.helpers.getClass();
                // The lookup runs here, and its result, possibly null, is handed to a task posted
                // on the cart button, so the view work runs on the UI thread.
                CartProduct savedCart = MyApplication.AppHelper.getPcDatabase().orderDao().findByNumber(productResponse.getSkuId());
                ProductDescriptionBinding binding = fragment.binding;
                // A null binding aborts the task with an exception before any view is touched.
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ProductTask task = new ProductTask(productResponse, savedCart, fragment, 3);
                binding.cartButton.post(task);
                return;
            default:
                CartProduct shownCart = (CartProduct) this.first;
                ProductDescriptionFragment descFragment = (ProductDescriptionFragment) this.second;
                int descFlag = ProductDescriptionFragment.DEFAULT_FLAG;
                Checks.checkParameter(descFragment, "this$0");
                // A null cart shows the add-to-cart label. Unit type 2 shows the quantity with its
                // ordering unit, trimmed. Any other unit type shows the quantity alone.
                if (shownCart != null) {
                    if (shownCart.getUnitType() == 2) {
                        ProductDescriptionBinding unitBinding = descFragment.binding;
                        if (unitBinding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        String string = descFragment.getString(R.string.manage_cart_qty_unit, shownCart.getQtyString(), shownCart.getOrderingUnit());
                        Checks.checkExpression(string, "getString(R.string.manag\u2026, cart.getOrderingUnit())");
                        // trims characters up to and including space from both ends
                        int end = string.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // Any char at or below U+0020 counts as blank. Example: "  2 kg " ends
                        // with start=2, end=5, giving subSequence(2, 6) = "2 kg". An all-blank
                        // string ends with start past end and yields "".
                        while (start <= end) {
                            boolean blank;
                            if (Checks.compare(string.charAt(!startFound ? start : end), 32) <= 0) {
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
                        unitBinding.cartButton.setText(string.subSequence(start, end + 1).toString());
                        return;
                    }
                    ProductDescriptionBinding qtyBinding = descFragment.binding;
                    if (qtyBinding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    String string2 = descFragment.getString(R.string.manage_cart_qty, shownCart.getQtyString());
                    qtyBinding.cartButton.setText(string2);
                    return;
                }
                ProductDescriptionBinding emptyBinding = descFragment.binding;
                if (emptyBinding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                String string3 = emptyBinding.root.getContext().getString(R.string.add_to_cart);
                emptyBinding.cartButton.setText(string3);
                return;
        }
    }

    /**
     * Hands the counters to the dispatcher's listener, the same shape as case 4 but for the render
     * dispatcher.
     */
    private final void dispatchTask() {
        RenderEvents.Dispatcher dispatcher = (RenderEvents.Dispatcher) this.first;
        kotlinx.coroutines.scheduling.j_2 counters = (kotlinx.coroutines.scheduling.j_2) this.second;
        dispatcher.getClass();
        // synchronizes on the counters before handing them on
        synchronized (counters) {
        }
        dispatcher.listener.reportCounters(counters);
    }

    /**
     * One-shot handoff. delegate must still be EMPTY, or this throws.
     */
    private final void provideValue() {
        DeferredProvider provider = (DeferredProvider) this.first;
        ValueProvider valueProvider = (ValueProvider) this.second;
        if (provider.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        Deferred.Handler handler;
        // The handler is taken and cleared, and the delegate is set, under the provider's lock.
        // The handler is then called outside the lock, so its callback runs without holding the
        // provider's monitor.
        synchronized (provider) {
            handler = provider.handler;
            provider.handler = null;
            provider.delegate = valueProvider;
        }
        // The handler field was cleared, so this path delivers to a given handler at most once.
        handler.onAvailable(valueProvider);
    }
}
