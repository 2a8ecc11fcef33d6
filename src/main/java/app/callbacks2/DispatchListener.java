/*
 * One class stands in for many small callbacks: each instance is built with a numeric kind and one
 * captured object, and the callback methods cast that object to the type the chosen branch expects
 * before acting on it. The activity-result kinds handle permission and location results for
 * several screens, by opening a screen, relaunching a request or showing a non-cancelable dialog.
 * The other methods fold database cursor rows into a metrics store or a map, forward or unwrap
 * Task results, publish a deferred analytics connector, cancel a scheduled future, dismiss a
 * spinner or pass a picked date range on. A kind paired with the wrong target fails with
 * ClassCastException when the callback fires.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.bottomsheet.DialogClickListener;
import app.dashboard.NotificationDialogListener;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import app.dialog.NegativeClickListener;
import app.redeem.RedeemCouponConfirmListener;
import app.redeem.RedeemCouponDialogListener;
import app.util.DateUtils;
import app.util.Permissions;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteOpenHelper;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.skydoves.powerspinner.OnSpinnerDismissListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.ui.activity.SelectLocationActivity;
import in.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.dashboard.DashboardFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.history.order.OrderHistoryFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_coupon.RedeemCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.redeem_multi_coupon.RedeemMultiCouponFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.history.RewardOrderHistoryFragment;
import in.soltazo.partnerconnect.ui.fragments.dash.reward.transaction.PelriRaFragment;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs and
 * {@code target} holds the captured object for that behaviour.
 */
public final class DispatchListener implements SynchronizationGuard.CriticalSection, Continuation, Deferred.DeferredHandler, OnCompleteListener, OnSpinnerDismissListener, ActivityResultCallback, SmoothDateRangePickerFragment.OnDateRangeSetListener {
    /**
     * Selects the branch inside each method that switches on it; any value a method does not name
     * goes to that method's default branch, so an unexpected kind still runs the default code
     * against whatever target it holds.
     */
    public final int kind;
    /**
     * Typed only as Object; its real type must match what the chosen branch casts it to, otherwise
     * the ClassCastException surfaces when the callback runs rather than at construction.
     */
    public final Object target;

    /**
     * Stores both values without validation; a null target is only caught where a branch calls
     * Intrinsics.checkNotNullParameter or dereferences it.
     */
    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // The launcher registered with this instance must deliver the result type its case casts
        // value to: an ActivityResult, a Map of permission name to Boolean, or a single Boolean.
        switch (kind) {
            case 20: {
                SelectLocationActivity activity = (SelectLocationActivity) target;
                // The result is cast but never inspected, so the location is refreshed whatever
                // result code the launched activity returned.
                ActivityResult result = (ActivityResult) value;
                // Static reads like this one only make sure the class is initialized.
                int mode = SelectLocationActivity.DEFAULT_MODE;
                // Throws if the captured target is null, before any method is called on it; the
                // same check opens each activity-result case.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshLocation();
                return;
            }
            case 21: {
                SignupFragment fragment = (SignupFragment) target;
                int status = SignupFragment.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Boolean.TRUE.equals treats a missing key or a null flag as denied, so the
                // location screen opens when either fine or coarse location was granted and only a
                // double denial enters this block.
                if (!Boolean.TRUE.equals((Boolean) ((Map) value).get("android.permission.ACCESS_FINE_LOCATION")) && !Boolean.TRUE.equals((Boolean) ((Map) value).get("android.permission.ACCESS_COARSE_LOCATION"))) {
                    boolean showFineRationale = fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                    boolean showCoarseRationale = fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                    // When rationale is reported for both permissions the callback returns without
                    // a dialog; if either reports false, the settings dialog below is built
                    // instead.
                    if (showFineRationale && showCoarseRationale) {
                        return;
                    }
                    // requireContext throws IllegalStateException if the fragment is detached,
                    // unlike the getContext null checks used in the other cases.
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String message = fragment.getResources().getString(R.string.location_permission_settings);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026tion_permission_settings)");
                    String positiveText = fragment.getResources().getString(R.string.goto_settings);
                    String negativeText = fragment.getResources().getString(R.string.cancel);
                    // DialogClickListener with kind 4 and this fragment handles the positive
                    // button; the negative button has no listener and only dismisses.
                    DialogClickListener settingsListener = new DialogClickListener(4, fragment);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                    builder.setMessage(message);
                    builder.setPositiveButton(positiveText, settingsListener);
                    builder.setNegativeButton(negativeText, null);
                    // With cancel disabled, back presses and outside taps do not close the dialog,
                    // so it ends only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                fragment.openSelectLocation();
                return;
            }
            case 22: {
                DashboardFragment fragment = (DashboardFragment) target;
                Boolean granted = (Boolean) value;
                int index = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!granted.booleanValue()) {
                    FragmentActivity activity = fragment.getActivity();
                    // A null activity takes the rationale branch, and that branch still shows
                    // nothing unless getContext returns non-null.
                    if (activity == null ? true : Permissions.shouldShowRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            String message = fragment.getResources().getString(R.string.notification_permission_required);
                            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026tion_permission_required)");
                            String positiveText = fragment.getResources().getString(R.string.okay);
                            String negativeText = fragment.getResources().getString(R.string.cancel);
                            // NotificationDialogListener mode 0 backs the positive button here,
                            // while the settings dialog below uses mode 1 with the same fragment.
                            NotificationDialogListener requestListener = new NotificationDialogListener(fragment, 0);
                            NegativeClickListener cancelListener = new NegativeClickListener(2);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                            builder.setMessage(message);
                            builder.setPositiveButton(positiveText, requestListener);
                            builder.setNegativeButton(negativeText, cancelListener);
                            builder.setCancelable(false);
                            builder.create().show();
                            return;
                        }
                        return;
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        String message = fragment.getResources().getString(R.string.notification_permission_settings);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026tion_permission_settings)");
                        String positiveText = fragment.getResources().getString(R.string.goto_settings);
                        String negativeText = fragment.getResources().getString(R.string.cancel);
                        NotificationDialogListener settingsListener = new NotificationDialogListener(fragment, 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                        builder.setMessage(message);
                        builder.setPositiveButton(positiveText, settingsListener);
                        builder.setNegativeButton(negativeText, null);
                        builder.setCancelable(false);
                        builder.create().show();
                        return;
                    }
                    return;
                }
                fragment.updateNotificationBanner();
                return;
            }
            case 24: {
                UpdateProfileFragment fragment = (UpdateProfileFragment) target;
                int status = UpdateProfileFragment.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // -1 is Activity.RESULT_OK; any other code, including a cancel, requests the
                // location permissions again through the fragment's own launcher, whose answer
                // arrives through a separate callback.
                if (((ActivityResult) value).getResultCode() == -1) {
                    fragment.openLocationSelection();
                    return;
                } else {
                    fragment.permissionLauncher.launch(Permissions.locationPermissions);
                    return;
                }
            }
            case 25: {
                RedeemCouponFragment fragment = (RedeemCouponFragment) target;
                int placeholder = RedeemCouponFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same grant test as case 21: either permission being granted skips straight to
                // fetchCurrentLocation.
                if (!Boolean.TRUE.equals((Boolean) ((Map) value).get("android.permission.ACCESS_FINE_LOCATION")) && !Boolean.TRUE.equals((Boolean) ((Map) value).get("android.permission.ACCESS_COARSE_LOCATION"))) {
                    boolean showFineRationale = fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                    boolean showCoarseRationale = fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                    // Unlike case 21, the both-rationale path shows a grant dialog with both
                    // buttons on mode 2 listeners; the other path shows a settings message with
                    // mode 1 listeners.
                    if (showFineRationale && showCoarseRationale) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            String message = fragment.getResources().getString(R.string.location_permission);
                            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.location_permission)");
                            String positiveText = fragment.getString(R.string.grant_camelcase);
                            String negativeText = fragment.getString(R.string.cancel_redemption);
                            RedeemCouponConfirmListener confirmListener = new RedeemCouponConfirmListener(fragment, 2);
                            RedeemCouponDialogListener cancelListener = new RedeemCouponDialogListener(fragment, 2);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                            builder.setMessage(message);
                            builder.setPositiveButton(positiveText, confirmListener);
                            builder.setNegativeButton(negativeText, cancelListener);
                            builder.setCancelable(false);
                            builder.create().show();
                            return;
                        }
                        return;
                    } else if (fragment.getContext() != null) {
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        String message = fragment.getResources().getString(R.string.location_permission_settings_redemption);
                        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026sion_settings_redemption)");
                        String positiveText = fragment.getResources().getString(R.string.goto_settings);
                        String negativeText = fragment.getString(R.string.cancel_redemption);
                        RedeemCouponConfirmListener confirmListener = new RedeemCouponConfirmListener(fragment, 1);
                        RedeemCouponDialogListener cancelListener = new RedeemCouponDialogListener(fragment, 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                        builder.setMessage(message);
                        builder.setPositiveButton(positiveText, confirmListener);
                        builder.setNegativeButton(negativeText, cancelListener);
                        builder.setCancelable(false);
                        builder.create().show();
                        return;
                    } else {
                        return;
                    }
                }
                fragment.fetchCurrentLocation();
                return;
            }
            default: {
                // Every kind not named above lands here, so the target must be a
                // RedeemMultiCouponFragment; an OK result fetches the current location, any other
                // relaunches the permission request.
                RedeemMultiCouponFragment fragment = (RedeemMultiCouponFragment) target;
                ActivityResult result = (ActivityResult) value;
                int index = RedeemMultiCouponFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result.getResultCode() == -1) {
                    fragment.fetchCurrentLocation();
                    return;
                } else {
                    fragment.permissionLauncher.launch(Permissions.locationPermissions);
                    return;
                }
            }
        }
    }

    /**
     * Consumes the cursor from its current position to the end and returns null in both branches;
     * the result exists only as side effects on target.
     */
    public final Object apply(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2: {
                ClientHealthMetricsStore eventStore = (ClientHealthMetricsStore) target;
                Cursor cursor = (Cursor) value;
                while (cursor.moveToNext()) {
                    // Column 0 is passed as the dropped-event count and column 1 as the log
                    // source, every row recorded with reason MESSAGE_TOO_OLD; an empty cursor
                    // records nothing.
                    eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            }
            default: {
                // The map is filled in place; sets already present for an id are extended, not
                // replaced.
                Map map = (Map) target;
                Cursor cursor = (Cursor) value;
                // Groups the metadata rows by their id.
                while (cursor.moveToNext()) {
                    // The long key is autoboxed to Long for both get and put, so later rows find
                    // the set stored by earlier rows with the same id.
                    long id = cursor.getLong(0);
                    Set set = (Set) map.get(id);
                    if (set == null) {
                        set = new HashSet();
                        map.put(id, set);
                    }
                    // Rows (7, a, 1), (7, b, 2), (9, c, 3) yield {7: {(a,1), (b,2)}, 9: {(c,3)}};
                    // a repeated identical pair is stored once because Pair equality compares both
                    // parts.
                    set.add(new android.util.Pair<>(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }

    /**
     * Runs as a SynchronizationGuard critical section; it ignores kind and treats target as a
     * ClientHealthMetricsStore, returning whatever loadClientMetrics produces.
     */
    @Override
    public final Object execute() {
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    /**
     * Invoked when the deferred dependency becomes available; storing the connector in the
     * AtomicReference makes it visible to code on other threads that reads the reference
     * afterwards.
     */
    @Override
    public final void handle(Provider provider) {
        AtomicReference holder = (AtomicReference) this.target;
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        holder.set(connector);
    }

    /**
     * Ignores kind; getWritableDatabase may create or upgrade the database on first use and throws
     * SQLiteException if it cannot be opened for writing.
     */
    public final Object produce() {
        return ((SQLiteOpenHelper) this.target).getWritableDatabase();
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The switch holds only a default, so every kind cancels the future on any completion;
            // cancel(false) stops a run that has not started but does not interrupt one already in
            // progress.
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    /**
     * Closes the spinner's popup whenever the dismiss callback fires, whatever the kind.
     */
    @Override
    public final void onDismiss() {
        ((PowerSpinnerView) this.target).dismiss();
    }

    @Override
    public final Object then(Task task) throws IOException {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 9: {
                CountDownLatch latch = (CountDownLatch) target;
                // Counts down whether or not the task succeeded, releasing a thread waiting on the
                // latch; the task's result is ignored.
                latch.countDown();
                return null;
            }
            case 10: {
                TaskCompletionSource source = (TaskCompletionSource) target;
                // Copies the task's outcome into the completion source, so its Task completes with
                // the same result or exception.
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // If the unsuccessful task carries no exception, requireNonNull throws
                    // NullPointerException out of then.
                    Objects.requireNonNull(exception);
                    source.setException(exception);
                }
                return null;
            }
            default: {
                // getResult throws if the task failed, so that failure propagates as is; a null
                // Bundle means no response and becomes SERVICE_NOT_AVAILABLE.
                BaseBundle bundle = (Bundle) task.getResult();
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are tried in order: registration_id is returned as the token, otherwise the
                // unregistered value is returned in its place, otherwise the error key decides the
                // exception.
                String token = bundle.getString("registration_id");
                if (token == null) {
                    token = bundle.getString("unregistered");
                    if (token == null) {
                        String error = bundle.getString("error");
                        // RST becomes INSTANCE_ID_RESET; any other non-null error is used as the
                        // message unchanged, so an error of X throws IOException("X").
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // With no token, no unregistered value and no error, the whole bundle is
                        // logged with a stack trace from the new Throwable and then treated as
                        // service unavailable.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
        }
    }

    /**
     * The picked range goes to the screen as two "yyyy-MM-dd" dates (kind 23 orders, 27 reward
     * orders, any other the transactions screen).
     */
    @Override
    public final void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        // getInstance carries the current time of day and default time zone, and set changes only
        // year, month and day, so both timestamps keep the current clock time; the month goes to
        // Calendar unchanged, where January is 0.
        Calendar start = Calendar.getInstance();
        start.set(yearStart, monthStart, dayStart);
        Calendar end = Calendar.getInstance();
        end.set(yearEnd, monthEnd, dayEnd);
        // Both ends come from those millis through DateUtils.formatMillis; nothing checks that the
        // end falls after the start.
        String startDate = DateUtils.formatMillis(start.getTimeInMillis());
        String endDate = DateUtils.formatMillis(end.getTimeInMillis());
        switch (this.kind) {
            case 23:
                ((OrderHistoryFragment) this.target).onDateRangeSelected(startDate, endDate);
                return;
            case 27:
                ((RewardOrderHistoryFragment) this.target).onDateRangeSelected(startDate, endDate);
                return;
            default:
                ((PelriRaFragment) this.target).onDateRangeSelected(startDate, endDate);
        }
    }
}
