/*
 * Sets up process-wide state when the app starts: it installs multidex, builds the Room database,
 * turns on Crashlytics collection and, on Android O and later, registers a notification channel.
 * The companion object holds the shared state (application instance, database, settings, dialog),
 * and AppHelper exposes it under Java-friendly names. AppHelper also creates the preferences store
 * lazily, derives module flags from the client settings, and checks connectivity, optionally
 * showing a single error dialog. onCreate must finish before anything reads instance or
 * pcDatabase, because reading a lateinit property before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package `in`.soltazo.partnerconnect.app

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.soltazo.partnerconnect.db.PCDatabase
import `in`.soltazo.partnerconnect.eaglecoats.R
import app.util.PreferencesStore

class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Exposes the AppHelper object as a field, so Java callers can reach it through
         * MyApplication.helpers.
         */
        @JvmField val helpers = AppHelper
        /**
         * Assigned at the start of onCreate, so it is readable only after the application object
         * has been created.
         */
        @JvmStatic lateinit var instance: MyApplication
        /**
         * Stays null until AppHelper.settings is first read, which creates it; reading this field
         * directly can still return null.
         */
        @JvmStatic var settings: PreferencesStore? = null
        /**
         * Written only through the AppHelper.pcDatabase setter in onCreate.
         */
        @JvmStatic lateinit var pcDatabase: PCDatabase

        @JvmStatic
        fun getDatabase(): PCDatabase = pcDatabase

        @JvmName("instanceOf")
        fun getInstance(): MyApplication = instance

        /**
         * Goes through AppHelper rather than the field above, so it triggers the lazy creation of
         * the store.
         */
        @JvmName("settingsOf")
        fun getSettings(): PreferencesStore? = AppHelper.settings

        @JvmName("pcDatabaseOf")
        fun getPcDatabase(): PCDatabase = pcDatabase

        @JvmStatic
        fun isNetworkAvailable(context: Context?, showDialog: Boolean): Boolean = AppHelper.isNetworkAvailable(context, showDialog)
        /**
         * Keeps the most recently created network error dialog, so isNetworkAvailable can avoid
         * stacking a second one.
         */
        var networkErrorDialog: AlertDialog? = null
        var primaryLabel: String? = null
        var secondaryLabel: String? = null
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this);
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because the next line reads AppHelper.instance, which returns this
        // property.
        MyApplication.instance = this
        val context: Context = MyApplication.helpers.instance

        // Build the database; Room finds the generated PCDatabase_Impl by name.
        val database = Room.databaseBuilder(context, PCDatabase::class.java, "eaglecoats.db").build()

        // The AppHelper setter writes MyApplication.pcDatabase, which is what getDatabase and
        // pcDatabaseOf later return.
        helpers.pcDatabase = database as PCDatabase

        // Enable crash report collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Notification channels exist only from API 26; on older devices no channel is created and
        // this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create notification channel
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notifications posted to this channel must use the same id; creating a channel that
            // already exists with this id does not reset its importance.
            val channelId = "app_updates"
            val channelName =
                applicationContext.resources.getString(R.string.notification_channel_name)
            val channelImportance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
            notificationChannel.description =
                applicationContext.resources.getString(R.string.notification_channel_description)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED

            notificationChannel.enableVibration(true)
            // The values alternate off and on durations in milliseconds, so it waits 100 ms,
            // vibrates 200 ms, pauses 300 ms, and so on.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // Set the notification channel for the Notification Manager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    object AppHelper {
        @JvmName("instanceOf")
        fun getInstance(): MyApplication = instance

        @JvmName("pcDatabaseOf")
        fun getPcDatabase(): PCDatabase = pcDatabase

        @JvmName("settingsOf")
        fun getSettings(): PreferencesStore? = settings

        @JvmName("couponCashEnabledOf")
        fun isCouponCashEnabled(): Boolean = isCouponCashEnabled

        @JvmName("couponPointsEnabledOf")
        fun isCouponPointsEnabled(): Boolean = isCouponPointsEnabled

        @JvmName("productInvoiceEnabledOf")
        fun isProductInvoiceEnabled(): Boolean = isProductInvoiceEnabled

        @JvmStatic
        val instance: MyApplication
            get() = MyApplication.instance

        @JvmStatic
        var pcDatabase: PCDatabase
            get() = MyApplication.pcDatabase
            set(db){
                MyApplication.pcDatabase = db!!
            }

        @JvmStatic
        val settings : PreferencesStore?
            get() {
                if(MyApplication.settings == null) {
                    // Needs onCreate to have set instance, since the preferences come from the
                    // application context and are private to the app.
                    MyApplication.settings = PreferencesStore(instance.getSharedPreferences("npl_preference", Context.MODE_PRIVATE))
                }
                return MyApplication.settings
            }

        @JvmStatic
        val isCouponCashEnabled : Boolean
            get() {
                // True only when the module value equals 1; missing settings, missing
                // clientSettings or any other value give false.
                return if (settings?.clientSettings?.couponCashModule == 1)
                    true
                else
                    false
            }

        @JvmStatic
        val isCouponPointsEnabled : Boolean
            get() {
                return if (settings?.clientSettings?.couponPointsModule == 1)
                    true
                else
                    false
            }

        @JvmStatic
        val isProductInvoiceEnabled : Boolean
            get() {
                return if (settings?.clientSettings?.productInvoiceModule == 1)
                    true
                else
                    false
            }

        @JvmStatic
        val isDirectInvoiceOnly : Boolean
            get() {
                // True when any one of the three modules is on; for example, points 0, invoice 0
                // and direct 1 gives true.
                return isCouponPointsEnabled || isProductInvoiceEnabled || settings?.clientSettings?.directInvoiceModule == 1
            }

        @JvmStatic
        fun capitalize(str: String): String? {
            // An empty input returns an empty string, so the nullable return type is never null
            // here.
            if (str.isEmpty())
                return ""
            val first = str[0]
            return if (Character.isUpperCase(first)) {
                str
            } else {
                // Only the first character changes: "hello" becomes "Hello", "hELLO" becomes
                // "HELLO", and "Hello" is returned as is.
                Character.toUpperCase(first) + str.substring(1)
            }
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context?, showDialog: Boolean): Boolean {
            if (context == null)
                return false

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkAvailableStatus = false

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            // Only Wi-Fi and cellular count, so an active network on another
                            // transport, such as ethernet, is reported as unavailable.
                            networkAvailableStatus = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        }
                    }
                }
                else -> {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    networkAvailableStatus = if (networkInfo != null) {
                        // Used below API 23, where activeNetwork is not available.
                        networkInfo.isConnected
                    } else
                        false
                }
            }

            if (networkAvailableStatus)
                return true

            if(showDialog){
                val shownDialog = networkErrorDialog
                // Only one network error dialog is shown at a time. While one is visible, the call
                // returns false without opening another. One left by a destroyed activity is gone.
                if (shownDialog != null && shownDialog.isShowing && shownDialog.ownerActivity?.isDestroyed != true) {
                    val message = context.getString(R.string.already_showing_network_error_dialog)
                    return false
                }

                // The dialog cannot be cancelled by back or an outside tap; the OK button has no
                // listener, so tapping it simply closes the dialog.
                val builder = AlertDialog.Builder(context, R.style.DialogTheme)
                val title = context.getString(R.string.network_error__)
                builder.setTitle(title)
                builder.setMessage(context.getString(R.string.please_enable_data_or_wifi_connection))
                builder.setCancelable(false)
                builder.setPositiveButton(context.getString(R.string.okay), null)
                val dialog = builder.create()
                (context as? Activity)?.let { dialog.setOwnerActivity(it) }
                // Stored before show so that a call arriving while this dialog is up finds it and
                // opens no second one.
                networkErrorDialog = dialog
                dialog.show()
            }
            // Returns false whether or not a dialog was shown.
            return false
        }
    }
}
