package `in`.soltazo.partnerconnect.app

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.measurement.OpenHelperFactory
import crashlytics.CrashlyticsComponent
import dialog.AlertDialogBuilder
import executors.DefaultExecutors
import firebase.FirebaseApp
import `in`.soltazo.partnerconnect.db.PCDatabase
import `in`.soltazo.partnerconnect.eaglecoats.R
import listeners.DialogClickListener
import migration.Migration
import multidex.MultiDex
import multidex.MultiDexApplication
import app.util.PreferencesStore
import room.AutoClosingOpenHelper
import room.CopyOpenHelper
import room.DatabaseConfiguration
import room.MultiInstanceInvalidationClient
import room.RoomDatabase
import room.TransactionExecutor
import tasks.TaskCompletionSource
import wrappers.ContextHolder
import java.util.ArrayList
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.Executor

class MyApplication : MultiDexApplication() {
    companion object {
        val helpers = AppHelper()
        lateinit var instance: MyApplication
        var settings: PreferencesStore? = null
        lateinit var pcDatabase: PCDatabase
        var networkErrorDialog: AlertDialog? = null
        var primaryLabel: String? = null
        var secondaryLabel: String? = null
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Secondary dex files have to be installed here, before onCreate runs, so classes outside
        // the primary dex can be loaded during startup.
        MultiDex.install(this);
    }

    override fun onCreate() {
        super.onCreate()
        MyApplication.instance = this
        // This reads the companion instance, so it has to come after the assignment above.
        val context: Context = MyApplication.helpers.instance

        // Build the database configuration
        if ("eaglecoats.db".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val callbacks = ArrayList<Any>()
        val typeConverters = ArrayList<Any>()
        val autoMigrationSpecs = ArrayList<Any>()
        val migrationContainer = RoomDatabase.MigrationContainer()
        val migrationStartAndEndVersions = LinkedHashSet<Int>()
        val ioExecutor: Executor = DefaultExecutors.ioThreadExecutor
        val openHelperFactory = OpenHelperFactory()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Journal mode 3 enables write-ahead logging; low-RAM devices use mode 2
        val config = DatabaseConfiguration(
            context, "eaglecoats.db", openHelperFactory, migrationContainer, callbacks,
            if (!activityManager.isLowRamDevice) 3 else 2, ioExecutor, ioExecutor, false, true,
            migrationStartAndEndVersions, typeConverters, autoMigrationSpecs
        )

        // Locate the generated "<Name>_Impl" class of the database
        val fullPackage = PCDatabase::class.java.getPackage()!!.name
        var implName = PCDatabase::class.java.canonicalName!!
        if (fullPackage.isNotEmpty()) {
            // The package name plus its trailing dot is stripped, so
            // "in.soltazo.partnerconnect.db.PCDatabase" becomes "PCDatabase".
            implName = implName.substring(fullPackage.length + 1)
        }
        // Dots left by nested classes become underscores: "Outer.Inner" gives "Outer_Inner_Impl",
        // and "PCDatabase" gives "PCDatabase_Impl".
        val postPackageName = implName.replace('.', '_') + "_Impl"
        val implementation = try {
            val fullClassName = if (fullPackage.isEmpty()) postPackageName else "$fullPackage.$postPackageName"
            // The class is loaded and initialized through PCDatabase's own class loader.
            val implClass = Class.forName(fullClassName, true, PCDatabase::class.java.classLoader)
            // This needs an accessible no-argument constructor; each way it can fail is rethrown
            // below as a RuntimeException.
            implClass.newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("Cannot find implementation for " + PCDatabase::class.java.canonicalName + ". " + postPackageName + " does not exist")
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + PCDatabase::class.java.toString() + ".canonicalName")
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + PCDatabase::class.java.toString() + ".canonicalName")
        }

        val database = implementation as RoomDatabase
        // The open helper must exist before unwrapOpenHelper and setWriteAheadLoggingEnabled read
        // database.openHelper further down.
        database.internalOpenHelper = database.createOpenHelper(config)

        // Match every required auto migration spec with one provided in the configuration
        val requiredAutoMigrationSpecs = database.getRequiredAutoMigrationSpecs()
        val usedSpecs = BitSet()
        for (spec in requiredAutoMigrationSpecs) {
            var foundIndex = -1
            // The search runs from the end, so if several provided specs match, the one added last
            // wins. Each matched index is marked in usedSpecs.
            for (index in config.autoMigrationSpecs.size - 1 downTo 0) {
                if (spec.isAssignableFrom(config.autoMigrationSpecs[index].javaClass)) {
                    usedSpecs.set(index)
                    foundIndex = index
                    break
                }
            }
            if (foundIndex < 0) {
                throw IllegalArgumentException("A required auto migration spec (" + spec.canonicalName + ") is missing in the database configuration.")
            }
            database.autoMigrationSpecs[spec] = config.autoMigrationSpecs[foundIndex]
        }
        // Every provided spec must have matched a required one, so any extra spec in the list
        // makes construction fail.
        for (index in config.autoMigrationSpecs.size - 1 downTo 0) {
            if (!usedSpecs.get(index)) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
        }

        // Register the auto migrations that are not already present
        for (migration in database.getAutoMigrations(database.autoMigrationSpecs)) {
            val container = config.migrationContainer
            val migrationExists = if (container.migrations.containsKey(0)) {
                (container.migrations[0] ?: emptyMap<Int, Migration>()).containsKey(0)
            } else {
                false
            }
            if (!migrationExists) {
                val targetMap = container.migrations.getOrPut(0) { TreeMap() }
                if (targetMap.containsKey(0)) {
                    Log.w("ROOM", "Overriding migration " + targetMap[0] + " with " + migration)
                }
                targetMap[0] = migration
            }
        }

        val copyOpenHelper = RoomDatabase.unwrapOpenHelper(CopyOpenHelper::class.java, database.openHelper) as CopyOpenHelper?
        if (copyOpenHelper != null) {
            copyOpenHelper.databaseConfiguration = config
        }
        val autoClosingOpenHelper = RoomDatabase.unwrapOpenHelper(AutoClosingOpenHelper::class.java, database.openHelper) as AutoClosingOpenHelper?
        val invalidationTracker = database.invalidationTracker
        if (autoClosingOpenHelper != null) {
            // No auto-closer is available to hand to the invalidation tracker
            throw NullPointerException("autoCloser")
        }
        // Write-ahead logging is on only for journal mode 3, which is chosen above for devices
        // that are not low-RAM.
        val writeAheadLogging = config.journalMode == 3
        database.openHelper.setWriteAheadLoggingEnabled(writeAheadLogging)
        database.callbacks = config.callbacks
        database.internalQueryExecutor = config.queryExecutor
        database.internalTransactionExecutor = TransactionExecutor(config.transactionExecutor)
        database.allowMainThreadQueries = config.allowMainThreadQueries
        val serviceIntent: Intent? = config.multiInstanceInvalidationServiceIntent
        // The invalidation client is created only when a service intent is configured, and a
        // database name is then required.
        if (serviceIntent != null) {
            val databaseName = config.name ?: throw IllegalArgumentException("Required value was null.")
            val serviceContext = config.context
            val queryExecutor: Executor = invalidationTracker.database.internalQueryExecutor
            MultiInstanceInvalidationClient(serviceContext, databaseName, serviceIntent, invalidationTracker, queryExecutor)
        }

        // Match every required type converter with one provided in the configuration
        val requiredTypeConverters = database.getRequiredTypeConverters()
        val usedConverters = BitSet()
        for ((daoClass, converters) in requiredTypeConverters) {
            for (converter in converters) {
                var foundIndex = -1
                // As with the specs, the last matching converter wins. One converter can serve
                // several DAOs and then sets the same bit more than once.
                for (index in config.typeConverters.size - 1 downTo 0) {
                    if (converter.isAssignableFrom(config.typeConverters[index].javaClass)) {
                        usedConverters.set(index)
                        foundIndex = index
                        break
                    }
                }
                if (foundIndex < 0) {
                    throw IllegalArgumentException("A required type converter (" + converter + ") for " + daoClass.canonicalName + " is missing in the database configuration.")
                }
                database.typeConverters[converter] = config.typeConverters[foundIndex]
            }
        }
        // Any provided converter that no DAO asked for is rejected.
        for (index in config.typeConverters.size - 1 downTo 0) {
            if (!usedConverters.get(index)) {
                val converter = config.typeConverters[index]
                throw IllegalArgumentException("Unexpected type converter " + converter + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
            }
        }
        // Until this assignment, reading pcDatabase throws UninitializedPropertyAccessException,
        // because the companion property is lateinit.
        helpers.pcDatabase = database as PCDatabase

        // Enable crash report collection
        var CRASHLYTICS_COMPONENT =
            FirebaseApp.getInstance().get(CrashlyticsComponent::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        var crashlyticsInstance = CRASHLYTICS_COMPONENT.core
        val collectionEnabled: Boolean? = true
        val arbiter = crashlyticsInstance.dataCollectionArbiter
        // The arbiter stays locked while the flag, the stored preference and the task state
        // change, so other threads never see them out of step.
        synchronized(arbiter) {
            if (collectionEnabled != null) {
                // An explicit value overrides the manifest setting.
                arbiter.setInManifest = false
            }
            val resolvedEnabled: Boolean? = if (collectionEnabled != null) {
                collectionEnabled
            } else {
                val firebaseApp = arbiter.firebaseApp
                firebaseApp.checkNotDeleted()
                arbiter.readDataCollectionEnabled(firebaseApp.applicationContext)
            }
            arbiter.crashlyticsDataCollectionEnabled = resolvedEnabled
            val editor: SharedPreferences.Editor = arbiter.sharedPreferences.edit()
            if (collectionEnabled != null) {
                // The choice is saved in preferences so it is still in force on later launches.
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()
            synchronized(arbiter.taskLock) {
                // When collection is enabled, the pending task is completed once. If it is
                // disabled after completion, a fresh unresolved source replaces it so waiters
                // block again.
                if (arbiter.isAutomaticDataCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionEnabledTask.trySetResult(null)
                        arbiter.taskResolved = true
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionEnabledTask = TaskCompletionSource()
                    arbiter.taskResolved = false
                }
            }
        }

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create notification channel
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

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
            // The values alternate wait and vibrate durations in milliseconds: wait 100, vibrate
            // 200, wait 300, and so on.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

            // Set the notification channel for the Notification Manager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    class AppHelper {
        val instance: MyApplication
            get() = MyApplication.instance

        var pcDatabase: PCDatabase
            get() = MyApplication.pcDatabase
            set(db){
                MyApplication.pcDatabase = db!!
            }

        val settings : PreferencesStore?
            get() {
                // The store is created on the first read and cached in the companion, so later
                // reads return the same instance.
                if(MyApplication.settings == null) {
                    MyApplication.settings = PreferencesStore(instance.getSharedPreferences("npl_preference", Context.MODE_PRIVATE))
                }
                return MyApplication.settings
            }

        val isCouponCashEnabled : Boolean
            get() {
                // Only the value 1 enables the module. Any other value, or missing settings, gives
                // false.
                return if (settings?.clientSettings?.couponCashModule == 1)
                    true
                else
                    false
            }

        val isCouponPointsEnabled : Boolean
            get() {
                return if (settings?.clientSettings?.couponPointsModule == 1)
                    true
                else
                    false
            }

        val isProductInvoiceEnabled : Boolean
            get() {
                return if (settings?.clientSettings?.productInvoiceModule == 1)
                    true
                else
                    false
            }

        val isDirectInvoiceOnly : Boolean
            get() {
                // True if any one of the three module flags equals 1. With no settings it is
                // false.
                return isCouponPointsEnabled || isProductInvoiceEnabled || settings?.clientSettings?.directInvoiceModule == 1
            }

        /**
         * Only the first character is upper-cased and the rest is left as it is: "hello world"
         * becomes "Hello world". An empty string returns "".
         */
        fun capitalize(str: String): String? {
            if (str.isEmpty())
                return ""
            val first = str[0]
            return if (Character.isUpperCase(first)) {
                str
            } else {
                Character.toUpperCase(first) + str.substring(1)
            }
        }

        /**
         * Returns true only when the active network has a Wi-Fi or cellular transport on API 23+,
         * or reports itself connected on older versions. A null context gives false.
         */
        fun isNetworkAvailable(context: Context?, showDialog: Boolean): Boolean {
            if (context == null)
                return false

            val connectivityManager = (ContextHolder(context).target as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var networkAvailableStatus = false

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (capabilities != null) {
                            networkAvailableStatus = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        }
                    }
                }
                else -> {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    networkAvailableStatus = if (networkInfo != null) {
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
                // returns false without opening another.
                if (shownDialog != null && shownDialog.isShowing) {
                    val message = context.getString(R.string.already_showing_network_error_dialog)
                    return false
                }

                val builder = AlertDialogBuilder(context, R.style.DialogTheme)
                val title = context.getString(R.string.network_error__)
                val params: AlertController.AlertParams = builder.params
                params.mTitle = title
                params.mMessage = context.getString(R.string.please_enable_data_or_wifi_connection)
                // The dialog cannot be cancelled, so only the button closes it.
                params.mCancelable = false
                builder.setPositiveButton(context.getString(R.string.okay), DialogClickListener(0))
                val dialog = builder.create()
                // The dialog is stored before it is shown, so a call that follows sees it as
                // already showing.
                networkErrorDialog = dialog
                dialog.show()
            }
            return false
        }
    }
}
