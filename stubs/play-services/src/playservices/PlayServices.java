package playservices;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Google Play services on the device (package com.google.android.gms, absent on the
 * host) for the app's messaging and SMS: the real firebase-messaging library runs unchanged
 * against it.
 * <ul>
 * <li>Cloud messaging registration: the service firebase-messaging binds (action
 * com.google.android.c2dm.intent.REGISTER) answers each request over its Messenger, issuing the
 * app's token (one per app and sender, kept while the device runs; logged as "[play-services] ...").
 * Topic subscriptions go from the library to FCM's servers (stubs/firebase-cloud).</li>
 * <li>Message delivery: {@link #push} sends the broadcast com.google.android.c2dm.intent.RECEIVE
 * to the app, as Play services does; the library's receiver then binds the app's messaging
 * service, which Android (here the host) creates from the manifest.</li>
 * <li>SMS Retriever: {@link #sms} sends the SMS_RETRIEVED broadcast with an SMS's text.</li>
 * </ul>
 * {@link #install} puts the package on the device, with no fix, places or tokens yet (called when
 * the app is launched).
 */
public final class PlayServices {
    private static final String PACKAGE = "com.google.android.gms";
    private static final String C2DM_SEND = "com.google.android.c2dm.permission.SEND";
    private static final String SMS_SEND = "com.google.android.gms.auth.api.phone.permission.SEND";
    private static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final Map<String, String> tokens = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static HandlerThread thread;
    private static int messageId;

    private PlayServices() {
    }

    /** Installs the package on the device with the permissions it holds, and binds its registration service. */
    public static void install() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(243_000_000L);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.requestedPermissions = new String[] {C2DM_SEND};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Its broadcasts need the permissions it holds, which the app's receivers ask of the
        // sender. Robolectric checks them against the sending context and hands that context to
        // onReceive: the broadcasts go out from the app's context (so receivers get it, as on a
        // device), with Play services' permissions granted on the host.
        shadowOf(app).grantPermissions(C2DM_SEND, SMS_SEND);
        synchronized (tokens) {
            tokens.clear();
        }
        FusedLocationShadow.reset();
        GeocoderShadow.reset();
        if (thread == null) {
            thread = new HandlerThread("play-services");
            thread.start();
        }
        bindMessagingService(app);
        ComponentName service = new ComponentName(PACKAGE, PACKAGE + ".gcm.RegistrationService");
        Messenger registration = new Messenger(new Handler(thread.getLooper(), PlayServices::register));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(REGISTER).setPackage(PACKAGE), service, registration.getBinder());
    }

    /**
     * A request to the registration service: replyTo the app's Messenger, arg1 the request id, data
     * {pkg, data: the request}; the answer's data {data: ...} for a two-way request, {ack: true} for a
     * one-way one. what: 1 a registration (the app's token), 3 a message was handled,
     * 4 keep proxied notifications, 5 the proxied notification (there is none).
     */
    private static boolean register(Message message) {
        if (message.replyTo == null) return true;
        Bundle data = message.getData();
        Bundle answer = new Bundle();
        Bundle request = data.getBundle("data");
        if (message.what == 1 && request != null) {
            answer.putBundle("data", registration(data.getString("pkg"), request));
        } else if (message.what == 3 || message.what == 4) {
            answer.putBoolean("ack", true);
        } else if (message.what == 5) {
            answer.putBundle("data", new Bundle());
        } else {
            answer.putBoolean("unsupported", true);
        }
        Message reply = Message.obtain();
        reply.arg1 = message.arg1;
        reply.setData(answer);
        try {
            message.replyTo.send(reply);
        } catch (RemoteException e) {
            log("the app's messenger is gone: " + e);
        }
        return true;
    }

    private static Bundle registration(String pkg, Bundle request) {
        String token;
        synchronized (tokens) {
            token = tokens.computeIfAbsent(pkg + "|" + request.getString("sender"), key -> newToken(request.getString("appid")));
        }
        log("token issued to " + pkg + ": " + token);
        Bundle response = new Bundle();
        response.putString("registration_id", token);
        return response;
    }

    /** A registration token as the service issues them: the app instance's id and a random part. */
    private static String newToken(String appId) {
        byte[] bytes = new byte[96];
        random.nextBytes(bytes);
        return (appId != null ? appId : "app") + ":APA91b" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * Android runs the messaging service the app's manifest declares when the library binds it (new
     * tokens and messages go to it): the host creates it and hands over its binder.
     */
    private static void bindMessagingService(Application app) throws ReflectiveOperationException {
        Intent bind = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveService(bind, 0);
        if (resolved == null) return;
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(resolved.serviceInfo.name);
        Service service = Robolectric.buildService(cls, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, cls), service.onBind(bind));
    }

    /** Delivers a data message to the app, as the cloud messaging service does. */
    public static void push(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) message.putExtra(entry.getKey(), entry.getValue());
        message.putExtra("from", app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName())));
        message.putExtra("google.message_id", "0:" + System.currentTimeMillis() + "%" + (++messageId));
        log("message to " + app.getPackageName() + ": " + data);
        app.sendBroadcast(message);
    }

    /** The SMS Retriever hands the app an SMS meant for it. */
    public static void sms(String text) {
        Application app = RuntimeEnvironment.getApplication();
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName());
        retrieved.putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
        retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        app.sendBroadcast(retrieved);
    }

    private static void log(String line) {
        System.out.println(LocalDateTime.now() + " [play-services] " + line);
    }
}
