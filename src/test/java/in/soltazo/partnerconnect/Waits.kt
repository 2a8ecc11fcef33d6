package `in`.soltazo.partnerconnect

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: server answers arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(10)
    }
}

/** Gives the device a Wi-Fi connection, which MyApplication.isNetworkAvailable asks for. */
fun useWifi() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val manager = app.getSystemService(android.net.ConnectivityManager::class.java)
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * Starts the replacement backend (the app reads its URL from pc.api.url) on a device-like host:
 * Retrofit picks its callback thread when it first loads, by the VM name, and hands answers to
 * the main thread only on Android's VM; Robolectric runs on the JVM's, so it is named while
 * Retrofit loads. The network is Wi-Fi, as MyApplication.isNetworkAvailable wants.
 */
fun startBackend(): String {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform", true, Waits::class.java.classLoader)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
    val url = backend.Backend.start()
    useWifi()
    // On a device FirebaseInitProvider (in the manifest) does this at start; Robolectric
    // installs no content provider by itself.
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(app)
    return url
}

private object Waits
