/*
 * Runs the splash screen. It records device details, then reads a remote configuration from
 * Firebase Realtime Database under a 15-second timeout, and uses it to block access, prompt an
 * upgrade or move on. onCreate builds the timer and the main-thread handler before calling
 * loadConfig; valueEventListener and the timer race, and whichever fires first cancels the other.
 * Every path that moves on goes through scheduleNext, which posts nextStepRunnable to call
 * navigate. navigate sends the user to login when no auth_token is saved, and otherwise fetches
 * the profile before proceed opens the dashboard.
 */
package `in`.soltazo.partnerconnect.ui.activity

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseActivity
import cache.FlexFormCache
import app.util3.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivityBrandingBinding
import `in`.soltazo.partnerconnect.models.DeviceDetails
import `in`.soltazo.partnerconnect.models.firebase.FireBaseConfigModel
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import java.util.UUID
import app.util3.AppUtils
import app.bottomsheet.ObserverCallback
import app.dialogs.ProfileResultHandler
import `in`.soltazo.partnerconnect.rest.BaseService

open class BrandingActivity : BaseActivity() {
    companion object {
        @JvmField
        val TAG: String = "BrandingActivity"

        @JvmField
        var deviceInfo: String? = ""
        /**
         * A forced upgrade wins over a recommended one. When appUpgradeModel is null, when
         * prodAppVersion is not above the fixed value compared here, or when neither flag is set,
         * the splash moves on after the 3-second delay.
         */
        fun checkAppUpgrade(context: BrandingActivity, fcmConfigModel: FireBaseConfigModel) {
            if (fcmConfigModel.appUpgradeModel != null) {
                fcmConfigModel.appUpgradeModel?.let {
                    if (it.prodAppVersion > 210020205) {
                        val upgradeMandatory = it.isForceUpgrade
                        val upgradeRecommended = it.isRecommendedUpgrade
                        var message = it.message ?: ""
                        if (upgradeMandatory) {
                            context.showUpgradeDialog(message, true)
                        } else if (upgradeRecommended) {
                            context.showUpgradeDialog(message, false)
                        } else {
                            context.scheduleNext(false)
                        }
                    } else {
                        context.scheduleNext(false)
                    }

                }
            } else {
                context.scheduleNext(false)
            }
        }
    }

    var binding: ActivityBrandingBinding? = null
    var alertDialog: AlertDialog? = null
    var handler: Handler? = null
    var databaseReference: DatabaseReference? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * A single instance, so that onDestroy can remove it from the handler.
     */
    val nextStepRunnable = Runnable {
        navigate()
    }

    /**
     * Both callbacks cancel the timeout and detach themselves, so later changes at the path do not
     * trigger a second navigation.
     */
    val valueEventListener = object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            countDownTimer?.cancel()
            databaseReference?.removeEventListener(this)
            scheduleNext(false)
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            countDownTimer?.cancel()
            databaseReference?.removeEventListener(this)
            dismissDialog()
            // A snapshot that cannot be mapped to FireBaseConfigModel is treated as having no
            // config.
            val fcmConfigModel: FireBaseConfigModel? = try {
                dataSnapshot.getValue(FireBaseConfigModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The let block ends in a Unit-valued when, so the run branch runs only when the model
            // is null, as with an empty path or a failed mapping. reqLoginVersion is copied into
            // FlexFormCache before any other check.
            fcmConfigModel?.let { it ->
                FlexFormCache.reqLoginVersion = it.reqLoginVersion
                val serverStatusModel = it.serverStatusModel
                when {
                    serverStatusModel != null -> {
                        when {
                            // Restricted access shows the server's message with a single button
                            // that closes the activity, so the splash never moves on.
                            serverStatusModel.isRestrictAccess -> {
                                dismissDialog()
                                val msg: String = serverStatusModel.message ?: ""
                                alertDialog = MaterialAlertDialogBuilder(this@BrandingActivity, R.style.DialogTheme)
                                    .setMessage(msg)
                                    .setPositiveButton(
                                        this@BrandingActivity.getString(R.string.okay)
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                        finish()
                                    }
                                    .setNegativeButton("", null)
                                    .setCancelable(false)
                                    .create()
                                alertDialog?.show()
                            }
                            else -> {
                                checkAppUpgrade(this@BrandingActivity, it)
                            }
                        }
                    }
                    else -> {
                        checkAppUpgrade(this@BrandingActivity, it)
                    }
                }
            }?: kotlin.run {
                scheduleNext(false)
            }
        }
    }

    fun loadConfig() {
        if (MyApplication.isNetworkAvailable(this, false)) {
            try {
                databaseReference = FirebaseDatabase.getInstance().getReference(RestUtils.getFirebaseDBPath())
                databaseReference?.addValueEventListener(valueEventListener)
                // The 15-second timeout starts only once the listener is attached.
                countDownTimer?.start()
            } catch (exception: Exception) {
                // Any failure while getting the reference moves on after the 3-second delay,
                // without a config.
                scheduleNext(false)
            }

        } else {
            dismissDialog()
            val msg = this@BrandingActivity.getString(
                R.string.please_enable_data_or_wifi_connection_and_try_again)
            // Retry runs loadConfig again from the start; Exit closes the activity.
            alertDialog = MaterialAlertDialogBuilder(this, R.style.DialogTheme)
                .setMessage(msg)
                .setPositiveButton(
                    this@BrandingActivity.getString(R.string.retry)
                ) { dialog, _ ->
                    dialog.dismiss()
                    loadConfig()
                }
                .setNegativeButton(this@BrandingActivity.getString(R.string.exit)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
                .create()
            alertDialog?.show()
        }
    }

    /**
     * The next step after the splash: with no saved auth_token the login screen, otherwise the
     * partner profile is fetched and the dashboard opens.
     */
    fun navigate() {
        // A missing settings object or preference yields an empty token, which sends the user to
        // login.
        val authToken = MyApplication.AppHelper.settings?.mSharedPreferences?.getString("auth_token", "") ?: ""
        if (authToken.isEmpty()) {
            AppUtils.navigateToLogin(this, this, intent.extras)
            finish()
        } else {
            refresh(false)
        }
    }

    /** Fetches the partner profile; ProfileResultHandler goes on from its answer. */
    fun refresh(isRetry: Boolean) {
        dismissDialog()
        // The observer is tied to this activity's lifecycle, so no answer is delivered after the
        // activity is destroyed.
        BaseService.fetchPartnerProfile(this).observe(this, ObserverCallback(4, ProfileResultHandler(this)))
    }

    /** Opens the dashboard and closes the splash. */
    fun proceed() {
        AppUtils.openHome(this, this, intent.extras)
        finish()
    }

    fun dismissDialog() {
        try {
            alertDialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Cancels the timeout first, so a later onFinish cannot post the runnable again. isNow true
     * posts navigate at once; false posts it after 3000 ms.
     */
    fun scheduleNext(isNow: Boolean) {
        countDownTimer?.cancel()
        if (isNow) {
            handler?.post(nextStepRunnable)
        } else
            handler?.postDelayed(nextStepRunnable, 3000)
    }

    fun showUpgradeDialog(msg: String, isMandatory: Boolean) {
        // A mandatory prompt sets force_update in preferences and gets no Continue button, so its
        // only button opens the app's store page through AppUtils. An optional prompt adds
        // Continue, which moves on after the 3-second delay.
        if (isMandatory) {
            val settings = MyApplication.settings
            if (settings != null) {
                val editor = settings.mSharedPreferences.edit()
                editor.putBoolean("force_update", true)
                editor.apply()
            }
        }
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this@BrandingActivity, 0)
        builder.setTitle(this@BrandingActivity.getString(R.string.upgrade__))
            .setCancelable(false)
            .setMessage(msg)
            .setPositiveButton(
                this@BrandingActivity.getString(R.string.upgrade)
            ) { dialog, _ ->
                dialog.dismiss()
                AppUtils.openApplicationInPlayStore(this@BrandingActivity, packageName)
            }

        if (!isMandatory) {
            builder.setNegativeButton(this@BrandingActivity.getString(R.string._continue)) { dialog, _ ->
                dialog.dismiss()
                scheduleNext(false)
            }
        }
        // Any earlier dialog is closed before the new one replaces it in alertDialog.
        dismissDialog()
        alertDialog = builder.create()
        alertDialog!!.setCancelable(false)
        alertDialog?.setCanceledOnTouchOutside(false)
        try {
            alertDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Device details are gathered before the layout is set, and are stored, stringified, in
        // the static deviceInfo.
        val info = DeviceDetails()

        var batLevel = -1

        try {
            val bm = MyApplication.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (e: java.lang.Exception) {
            // battery level stays -1
        }
        info.battery = batLevel
        val ctx = MyApplication.getInstance()
        // A null installer name is recorded as UNKNOWN.
        var installer = ctx.packageManager.getInstallerPackageName(ctx.packageName)
        info.installer = installer ?: "UNKNOWN"

        deviceInfo = info.stringify()

        binding = ActivityBrandingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A random UUID is saved once, on the first launch that finds none stored; with no
        // settings object, nothing is saved.
        val storedUuid = MyApplication.settings?.let { it.getString("random_uuid") ?: "" }
        if (StringUtils.isNullOrEmpty(storedUuid)) {
            val uuid = UUID.randomUUID().toString()
            MyApplication.settings?.putString("random_uuid", uuid)
        }
        binding?.splashVersionLabel?.text = resources.getString(R.string.version, "2.2.5")

        // Runs 15 seconds in total with 2-second ticks that do nothing. onFinish gives up on the
        // config, detaches the listener and navigates at once.
        countDownTimer = object : CountDownTimer(15000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                databaseReference?.removeEventListener(valueEventListener)
                scheduleNext(true)
            }
        }
        // The handler must exist before loadConfig runs, because loadConfig can call scheduleNext
        // synchronously and scheduleNext posts through the handler.
        handler = Handler(Looper.getMainLooper())
        loadConfig()
    }

    /**
     * Stops the timer, the listener and any pending navigate so that none of them reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        databaseReference?.removeEventListener(valueEventListener)
        handler?.removeCallbacks(nextStepRunnable)
        super.onDestroy()
        binding = null
    }
}
