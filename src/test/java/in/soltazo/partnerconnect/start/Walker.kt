package `in`.soltazo.partnerconnect.start

import android.app.Activity
import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSpinner
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import `in`.soltazo.partnerconnect.app.MyApplication
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraWrapper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * Walks the app like a person: launches what the manifest names as the launcher through the real
 * Application, follows every activity the app starts, performs steps and prints the screen.
 * Steps (the README's start section tells each): type:ID=TEXT or type:"Hint"=TEXT (TEXT @otp:MOBILE: the last OTP texted to MOBILE),
 * click:ID, click:"Text", scroll:ID, scroll:"Text", scroll:down|up|left|right, date:YYYY-MM-DD[,YYYY-MM-DD], dialog:positive|negative|neutral,
 * menu:ID, back, wait[:MS], image:FILE, save:FILE, intent:EXTRAS|URI, restart[:EXTRAS|URI], network:off|on, notifications:off|on,
 * server:METHOD[=ARG,ARG...] (a backend test helper).
 * Device steps: location:LAT,LNG[=LINE|CITY|STATE|PIN], push:KEY=VALUE,..., notification:tap, sms:MOBILE, scan:CODE.
 */
class Walker(private val print: Boolean = true) {
    private val activities = ArrayList<Activity>()
    private var toastsShown = 0
    private var shot = 0

    /** Starts the backend and the app (its launch intent carrying [extras]: "k=v,k2=v2" or a URI), and lets the splash screen lead on. */
    fun launch(extras: String = "") {
        // A fresh device: Firebase starts anew with this app (startBackend initializes it: a new installation and push token).
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        com.google.firebase.messaging.FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val url = `in`.soltazo.partnerconnect.startBackend()
        if (print) println("Backend: $url")
        val app = RuntimeEnvironment.getApplication()
        // The partner grants what the app asks for (camera, location, notifications...).
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        playservices.PlayServices.install()
        // Also no app statics from an earlier walk in this process, and FileProvider learns this app's folders anew.
        MyApplication.settings = null
        `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity.acceptStatus = false
        `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity.termsAccepted = false
        `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity.statusUpdated = false
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The device has a camera, a camera app and a gallery / files app (answered by the image: step).
        for (feature in listOf(android.content.pm.PackageManager.FEATURE_CAMERA, android.content.pm.PackageManager.FEATURE_CAMERA_ANY))
            shadowOf(app.packageManager).setSystemFeature(feature, true)
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { orientation = 90 }) // the back camera, for the scanner
        val camera = android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) }
        val gallery = android.content.IntentFilter(Intent.ACTION_PICK).apply {
            addAction(Intent.ACTION_GET_CONTENT); addAction(Intent.ACTION_OPEN_DOCUMENT); addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*")
        }
        for ((name, filter) in listOf("com.android.camera/.Camera" to camera, "com.android.gallery/.Pick" to gallery)) {
            val component = android.content.ComponentName.unflattenFromString(name)!!
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, filter)
        }
        start(extras)
    }

    /** Starts the app from the launcher, as a person taps its icon (or a notification opens it with [extras]), or a tapped link (a URI). */
    private fun start(extras: String) {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw IllegalStateException("no launcher activity in the manifest")
        open(fill(launch, extras))
        settle(4000)
    }

    /** A link ("scheme://...") the person taps: the system's VIEW intent, opened in the activity whose filter takes it. */
    private fun link(uri: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo ?: return intent
        return intent.setClassName(target.packageName, target.name)
    }

    /** Puts "k=v,k2=v2" on [intent] as text extras (as a data message carries them); a URI ("scheme://...") is a tapped link instead. */
    private fun fill(intent: Intent, extras: String): Intent {
        if (Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(extras)) return link(extras)
        for (pair in extras.split(',').filter { it.isNotBlank() }) pair.split('=', limit = 2).let { intent.putExtra(it[0].trim(), it.getOrElse(1) { "" }) }
        return intent
    }

    /** Ends an activity as the system does: finished, taken down the lifecycle, its dialogs gone. */
    private fun end(activity: Activity) {
        callers.remove(activity)
        activity.finish()
        for (dialog in ShadowDialog.getShownDialogs()) if (dialog.isShowing && activityOf(dialog.context) === activity) dialog.dismiss()
        val controller = controllers[activity] ?: return
        val state = (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
        try { if (state == androidx.lifecycle.Lifecycle.State.RESUMED) controller.pause() } catch (e: RuntimeException) {}
        try { if (state?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == true) controller.stop() } catch (e: RuntimeException) {}
        try { if (!activity.isDestroyed) controller.destroy() } catch (e: RuntimeException) {}
    }

    /** The activity behind [context], through its wrappers (a dialog's themed context). */
    fun activityOf(context: android.content.Context?): Activity? = when (context) {
        is Activity -> context
        is android.content.ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** Performs one step, then lets the app and the server run. */
    fun step(step: String) {
        try {
            perform(step)
        } catch (e: Exception) {
            if (!print) throw e
            println("step failed: $e")
        }
        settle(if (step.startsWith("wait:")) step.substringAfter(':').toLong() else 1500)
    }

    /** Another app answers the intent it was sent with [code] and [data], as it closes. */
    private fun answer(code: Int, data: Intent?) {
        val (caller, intent) = outside ?: throw IllegalStateException("no other app open")
        outside = null
        val controller = controllers[caller]?.takeIf { !caller.isFinishing && !caller.isDestroyed }
        try { controller?.restart() } catch (e: RuntimeException) {}
        try { shadowOf(caller).receiveResult(intent, code, data) } catch (e: RuntimeException) { if (print) println("(no result awaited)") }
        try { controller?.resume() } catch (e: RuntimeException) {}
    }

    /** The view with this id that a person can reach on the screen (in the dialog, while one shows), if any. */
    fun view(id: String): View? = reachable().firstNotNullOfOrNull { find(it, id) }

    /** The last intent sent to another app (camera, gallery, settings, share...), with its sender: image: or back answers it. */
    private var outside: Pair<Activity, Intent>? = null

    private fun open(intent: Intent) {
        val caller = current()
        // An intent for another app (camera, gallery, share, store, browser) has no activity of this app to open.
        val component = intent.component
        if (component == null || component.packageName != RuntimeEnvironment.getApplication().packageName) {
            if (print) println("(intent for another app: $intent)")
            // The app goes to the background while the other app is in front.
            caller?.let { controllers[it] }?.let { try { it.pause().stop() } catch (e: RuntimeException) {} }
            outside = caller?.let { it to intent }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = try { Class.forName(component.className) as Class<Activity> } catch (e: ClassNotFoundException) {
            return if (print) println("(no activity ${component.className} in the app: $intent)") else Unit
        }
        // Launch flags and modes, as the system applies them: CLEAR_TASK ends the task first; CLEAR_TOP ends the
        // activities above an earlier one of the class; singleTop (or SINGLE_TOP) hands the one on top the intent.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.filter { !it.isFinishing }.reversed().forEach(::end)
        val earlier = activities.lastOrNull { !it.isFinishing && it.javaClass == cls }
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0) }.getOrNull()?.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
        if (earlier != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            activities.filter { !it.isFinishing && activities.indexOf(it) > activities.indexOf(earlier) }.reversed().forEach(::end)
            if (!singleTop) end(earlier)
        }
        if (singleTop && earlier != null && earlier === current()) {
            controllers[earlier]?.newIntent(intent)
            return
        }
        // The caller goes to the background (paused, then stopped) as on a device.
        val callerController = caller?.takeIf { !it.isFinishing }?.let { controllers[it] }
        try { callerController?.pause() } catch (e: RuntimeException) {}
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities.add(controller.get())
        controllers[controller.get()] = controller
        try { callerController?.stop() } catch (e: RuntimeException) {}
        if (caller != null && !caller.isFinishing) callers[activities.last()] = caller to intent
    }

    /** Who started each activity, with what, so a finished one's result goes back to its caller. */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    private val controllers = HashMap<Activity, org.robolectric.android.controller.ActivityController<Activity>>()

    private fun deliverResults() {
        for (done in activities.filter { it.isFinishing && callers.containsKey(it) }) {
            val (caller, intent) = callers.remove(done)!!
            // Only activities started for a result have a request code to answer; others are skipped.
            val controller = controllers[caller]?.takeIf { !caller.isFinishing && !caller.isDestroyed }
            // A caller still alive comes back: restarted (and started), given the result, resumed.
            try { controller?.restart() } catch (e: RuntimeException) {}
            try { shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) } catch (e: RuntimeException) {}
            try { controller?.resume() } catch (e: RuntimeException) {}
        }
    }

    fun current(): Activity? = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Runs the main looper while the server answers, following every activity the app starts. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            // The app's clock moves with the wall clock, so delayed work (the splash's 3 s) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                open(next)
                shadowOf(Looper.getMainLooper()).idle()
            }
            deliverResults()
            // An activity that recreated itself (language change) lives on as its controller's new instance.
            for (i in activities.indices) controllers[activities[i]]?.get()?.takeIf { it !== activities[i] }?.let { fresh ->
                controllers[fresh] = controllers.remove(activities[i])!!
                callers.remove(activities[i])?.let { callers[fresh] = it }
                for ((k, v) in callers.entries.toList()) if (v.first === activities[i]) callers[k] = fresh to v.second
                outside?.let { if (it.first === activities[i]) outside = fresh to it.second }
                activities[i] = fresh
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun perform(step: String) {
        if (print) println("\n>>> $step")
        when {
            step.startsWith("wait") -> return
            // restart[:EXTRAS|URI]: the app's process ends and the app is started again from the launcher; preferences, database and the server stay.
            step == "restart" || step.startsWith("restart:") -> {
                activities.filter { !it.isFinishing }.reversed().forEach(::end)
                activities.clear(); callers.clear(); controllers.clear(); outside = null
                while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
                MyApplication.settings = null // the new process reads the saved preferences afresh
                RuntimeEnvironment.getApplication().onCreate()
                return start(step.substringAfter(':', ""))
            }
            // network:off|on: the device loses or gets back its Wi-Fi (what MyApplication.isNetworkAvailable asks).
            step == "network:on" -> return `in`.soltazo.partnerconnect.useWifi()
            step == "network:off" -> return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).let { manager ->
                shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
            }
            // server:METHOD[=ARG,ARG...] calls the backend's static test helper METHOD with its arguments, e.g.
            // server:revokeSessions=MOBILE, server:setServerStatus=true,Down for maintenance; it prints what the helper returns.
            step.startsWith("server:") -> return server(step.substringAfter(':'))
            // push:KEY=VALUE,... delivers a data message to the app as the cloud messaging service does (open or closed).
            step.startsWith("push:") -> return playservices.PlayServices.push(step.substringAfter(':').split(',').filter { it.isNotBlank() }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() })
            // notification:tap opens the newest notification (its content intent), which then leaves the shade; the app may be closed.
            step == "notification:tap" -> {
                val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
                val newest = manager.activeNotifications.maxByOrNull { it.notification.`when` } ?: throw IllegalStateException("no notification")
                newest.notification.contentIntent.send()
                if (newest.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(newest.tag, newest.id)
                return
            }
        }
        val activity = current() ?: throw IllegalStateException("no activity on screen")
        val dialog = shownDialog()
        val root = dialog?.window?.decorView ?: activity.window.decorView
        // While another app is in front, the app's screen can't be touched.
        if (outside != null && step.substringBefore(':') in setOf("type", "click", "scroll", "date", "dialog", "menu", "scan"))
            throw IllegalStateException("another app is in front (${outside!!.second.action}): image: or back first")
        // A step reaches the front window only (a shown dialog, or the screen), and popup windows over it.
        val reach = reachable()
        fun locate(target: String) = reach.firstNotNullOfOrNull { if (target.startsWith("\"")) findText(it, target.trim('"')) else find(it, target) }
            ?.also { if (!it.isShown) throw IllegalStateException("$target is not shown") } ?: throw IllegalArgumentException("no view $target")
        when {
            step.startsWith("type:") -> {
                val (id, typed) = step.substringAfter(':').split('=', limit = 2)
                // TEXT "@otp:MOBILE" types the OTP of the last SMS the backend texted to MOBILE.
                val text = if (typed.startsWith("@otp:")) backend.Backend.lastOtp(typed.substringAfter(':')) else typed
                // type:"Hint"=TEXT types into the field showing that hint (form fields share their ids).
                val hinted = if (!id.startsWith("\"")) null else reach.firstNotNullOfOrNull { w ->
                    best(all(w) { it.isShown && it is EditText && it.hint?.toString().equals(id.trim('"'), ignoreCase = true) }) }
                ((hinted ?: locate(id)).also(::reach) as EditText).let { it.requestFocus(); it.setText(""); text.forEach { c -> it.append(c.toString()) } } // a person focuses a field, clears it and types key by key
            }
            step.startsWith("click:") -> tap(locate(step.substringAfter(':')).also(::reach))
            // scroll:ID / scroll:"Text" brings that view on screen inside its scroll containers; scroll:down / up
            // scrolls the innermost list or scroll view that can go that way by most of its height.
            step.startsWith("scroll:") -> when (val target = step.substringAfter(':')) {
                "down", "up" -> {
                    val dir = if (target == "down") 1 else -1
                    if (dir == 1 && openSheet(root)) return
                    val scroller = scrollers(root).firstOrNull { it.canScrollVertically(dir) } ?: throw IllegalStateException("nothing to scroll $target")
                    scroller.scrollBy(0, dir * scroller.height * 3 / 4)
                }
                // scroll:right / scroll:left swipe the innermost shown pager to its next / previous page.
                "right", "left" -> {
                    val dir = if (target == "right") 1 else -1
                    val pager = all(root) { it.isShown && it is androidx.viewpager.widget.ViewPager }.lastOrNull() as androidx.viewpager.widget.ViewPager?
                        ?: throw IllegalStateException("no pager on screen")
                    val (page, count) = pager.currentItem to (pager.adapter?.count ?: 0)
                    if (page + dir !in 0 until count) throw IllegalStateException("no page $target of page ${page + 1} of $count")
                    // The page lands at once (a smooth scroll only moves while the screen is drawn).
                    pager.setCurrentItem(page + dir, false)
                }
                else -> locate(target).let { openSheet(root); it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
            }
            // date:YYYY-MM-DD[,YYYY-MM-DD...] sets the date pickers of the front window, in order (a range's start and end).
            step.startsWith("date:") -> {
                val pickers = reach.map { all(it) { v -> v.isShown && v is android.widget.DatePicker } }.firstOrNull { it.isNotEmpty() }
                    ?: throw IllegalStateException("no date picker on screen")
                val dates = step.substringAfter(':').split(',')
                if (dates.size > pickers.size) throw IllegalArgumentException("${pickers.size} date picker(s) on screen")
                for ((date, picker) in dates.zip(pickers)) date.trim().split('-').map { it.toInt() }.let { (y, m, d) -> (picker as android.widget.DatePicker).updateDate(y, m - 1, d) }
            }
            // image:FILE: the camera app writes FILE into the capture's output URI, or the gallery / files app picks FILE.
            step.startsWith("image:") -> {
                val file = File(step.substringAfter(':')).absoluteFile
                if (!file.isFile) throw IllegalArgumentException("no file $file")
                val sent = outside?.second ?: throw IllegalStateException("no camera or gallery open")
                if (sent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                    @Suppress("DEPRECATION")
                    (sent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))?.let { uri ->
                        activity.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                    }
                    answer(Activity.RESULT_OK, Intent())
                } else answer(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            // save:FILE: the files app, asked where to save a new document, is given FILE (a path on this machine).
            step.startsWith("save:") -> {
                if (outside?.second?.action != Intent.ACTION_CREATE_DOCUMENT) throw IllegalStateException("no file picker open to save in")
                answer(Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(step.substringAfter(':')).absoluteFile)))
            }
            // scan:CODE: the back camera sees a QR code holding CODE in the scanner's viewfinder box; the scanner's own library decodes it.
            step.startsWith("scan:") -> {
                val scanner = all(root) { it.isShown && it is BarcodeScannerView }.firstOrNull() as BarcodeScannerView? ?: throw IllegalStateException("no scanner on screen")
                val preview = all(scanner) { it is SurfaceView }.last() as SurfaceView
                val surface = Surface(SurfaceTexture(0))
                val holder = object : ShadowSurfaceView.FakeSurfaceHolder() { override fun getSurface() = surface }
                shadowOf(preview).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, PixelFormat.OPAQUE, preview.width, preview.height) }
                val camera = (BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }.get(scanner) as CameraWrapper).mCamera
                val size = camera.parameters.previewSize
                val turned = scanner.rotationCount % 2 == 1
                val box = scanner.getFramingRectInPreview(if (turned) size.height else size.width, if (turned) size.width else size.height)
                val side = minOf(box.width(), box.height())
                val (cx, cy) = if (turned) box.centerY() to size.height - box.centerX() else box.centerX() to box.centerY()
                val qr = QRCodeWriter().encode(step.substringAfter(':'), BarcodeFormat.QR_CODE, side, side)
                shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { i ->
                    val (x, y) = i % size.width - cx + side / 2 to i / size.width - cy + side / 2
                    if (i >= size.width * size.height) 128.toByte() else if (x in 0 until side && y in 0 until side && qr[x, y]) 0 else -1 })
            }
            step.startsWith("dialog:") -> {
                val which = when (step.substringAfter(':')) {
                    "positive" -> AlertDialog.BUTTON_POSITIVE
                    "negative" -> AlertDialog.BUTTON_NEGATIVE
                    else -> AlertDialog.BUTTON_NEUTRAL
                }
                when (dialog) {
                    is AlertDialog -> dialog.getButton(which).performClick()
                    is android.app.AlertDialog -> dialog.getButton(which).performClick()
                    else -> throw IllegalStateException("no alert dialog on screen")
                }
            }
            // menu:ID picks an item shown in a toolbar's menu (action or overflow), as a person can.
            step.startsWith("menu:") -> {
                val id = activity.resources.getIdentifier(step.substringAfter(':'), "id", activity.packageName)
                val toolbar = all(root) { it.isShown && it is androidx.appcompat.widget.Toolbar }.map { it as androidx.appcompat.widget.Toolbar }
                    .firstOrNull { it.menu.findItem(id)?.let { item -> item.isVisible && item.isEnabled } == true }
                    ?: throw IllegalArgumentException("no menu item ${step.substringAfter(':')} shown")
                toolbar.menu.performIdentifierAction(id, 0)
            }
            // Back closes another app first (it answers "cancelled"), then a dialog, then the screen.
            step == "back" -> if (outside != null) answer(Activity.RESULT_CANCELED, null) else if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
            // location:LAT,LNG[=LINE|CITY|STATE|PIN] gives the device a fix there (and the geocoder the address of the place).
            step.startsWith("location:") -> step.substringAfter(':').split('=', limit = 2).let { parts ->
                val (lat, lng) = parts[0].split(',').map { it.trim().toDouble() }
                parts.getOrNull(1)?.split('|')?.let { a -> playservices.GeocoderShadow.place(lat, lng, a[0], a.getOrNull(1), a.getOrNull(2), a.getOrNull(3)) }
                playservices.FusedLocationShadow.fix(lat, lng) }
            // sms:MOBILE hands the app, through the SMS Retriever, the last SMS the backend texted to MOBILE.
            step.startsWith("sms:") -> playservices.PlayServices.sms(backend.Backend.sentSms().lastOrNull { it.mobile == step.substringAfter(':') }?.text
                ?: throw IllegalStateException("no SMS sent to ${step.substringAfter(':')}"))
            // intent:EXTRAS|URI hands the activity on screen a new intent (as a notification or link reaching the running app does).
            step.startsWith("intent:") -> open(fill(Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), step.substringAfter(':')))
            // notifications:off|on: the person switches the app's notifications in the system settings (leaving the app for
            // them, unless the app opened them).
            step == "notifications:on" || step == "notifications:off" -> {
                val on = step.endsWith("on")
                val app = RuntimeEnvironment.getApplication()
                val away = if (outside == null) controllers[activity] else null
                try { away?.pause()?.stop() } catch (e: RuntimeException) {}
                shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)
                if (on) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
                try { away?.restart()?.resume() } catch (e: RuntimeException) {}
            }
            else -> throw IllegalArgumentException("unknown step $step")
        }
    }

    /** Calls the backend helper named in "METHOD[=ARG,ARG...]", each argument converted to the helper's parameter type. */
    private fun server(call: String) {
        val name = call.substringBefore('=')
        val args = call.substringAfter('=', "")
        for (method in backend.Backend::class.java.methods.filter { it.name == name }) {
            val parts = if (method.parameterCount == 0) emptyList() else args.split(',', limit = method.parameterCount)
            if (parts.size != method.parameterCount) continue
            val values = parts.zip(method.parameterTypes).map { (text, type) ->
                when (type) {
                    String::class.java -> text.takeIf { it != "null" }
                    Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java -> text.trim().toBooleanStrict()
                    Int::class.javaPrimitiveType, java.lang.Integer::class.java -> text.trim().toInt()
                    Long::class.javaPrimitiveType, java.lang.Long::class.java -> text.trim().toLong()
                    Double::class.javaPrimitiveType, java.lang.Double::class.java -> text.trim().toDouble()
                    com.google.gson.JsonElement::class.java -> com.google.gson.JsonParser.parseString(text)
                    else -> throw IllegalArgumentException("server:$name takes a ${type.simpleName}")
                }
            }
            val result = method.invoke(null, *values.toTypedArray())
            if (print && result != null) println("server: $result")
            return
        }
        throw IllegalArgumentException("no backend helper $name taking ${if (args.isEmpty()) 0 else args.split(',').size} argument(s)")
    }

    /** The root views of every window (activities, dialogs, popup windows), oldest first. */
    private fun windows(): List<View> = try {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        views.filterIsInstance<View>()
    } catch (e: Exception) { emptyList() }

    /** The windows of the activity on screen, bottom first: its own (always under the rest), then its shown dialogs and popup windows. */
    private fun front(): List<View> {
        val activity = current() ?: return emptyList()
        return listOf(activity.window.decorView) + windows().filter { it.isShown && it !== activity.window.decorView && activityOf(it.context) === activity }
    }

    private fun dialogOf(window: View): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView === window }

    /** The dialog in front: the newest one still showing. */
    private fun shownDialog(): Dialog? = front().asReversed().firstNotNullOfOrNull { dialogOf(it) }

    /** The windows a person can reach, newest first: popup windows over the front dialog (or the screen), then it. */
    private fun reachable(): List<View> {
        val windows = front().asReversed()
        val base = windows.indexOfFirst { it === current()?.window?.decorView || dialogOf(it) != null }
        return if (base < 0) windows else windows.take(base + 1)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    /** Every view under [root] that passes [test], in layout order. */
    private fun all(root: View, test: (View) -> Boolean): List<View> {
        val found = ArrayList<View>()
        if (test(root)) found.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(all(root.getChildAt(i), test))
        return found
    }

    /** Of several views, the one a person sees most of (a shown one before a hidden one, e.g. the banner page on screen). */
    private fun best(views: List<View>): View? =
        views.filter { it.isShown }.maxByOrNull { v -> Rect().let { if (v.getGlobalVisibleRect(it)) it.width() * it.height() else 0 } } ?: views.firstOrNull()

    private fun find(root: View, id: String): View? = best(all(root) { idName(it) == id })

    private fun findText(root: View, text: String): View? =
        best(all(root) { it.isShown && it is TextView && it.text?.toString().equals(text, ignoreCase = true) })

    /** Scroll views and lists under [root], innermost first. */
    private fun scrollers(root: View): List<View> =
        all(root) { it.isShown && (it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView || it is android.widget.AbsListView || it is androidx.recyclerview.widget.RecyclerView) }.reversed()

    /** A swipe up on a bottom sheet that is not fully open drags it open first, as on a device; true if one was. */
    private fun openSheet(root: View): Boolean = all(root) { it.isShown && (it.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior is com.google.android.material.bottomsheet.BottomSheetBehavior<*> }
        .map { com.google.android.material.bottomsheet.BottomSheetBehavior.from(it) }
        .filter { it.state != com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
        .onEach { it.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }.isNotEmpty()

    /** Where [window] lies on the screen, as the window manager places it (as the screenshot draws it). */
    private fun placeOf(window: View): Rect {
        val screen = current()?.window?.decorView ?: window
        val params = window.layoutParams as? android.view.WindowManager.LayoutParams
        if (window === screen || params == null) return Rect(0, 0, window.width, window.height)
        return Rect().also { android.view.Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, screen.width, screen.height), params.x, params.y, it) }
    }

    /** Fails unless a finger can tap [view]: it has a size, and its centre is on screen, not clipped by a parent nor under another window. */
    private fun reach(view: View) {
        val name = idName(view) ?: (view as? TextView)?.text ?: view.javaClass.simpleName
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2 to at[1] + view.height / 2
        val visible = Rect()
        val window = view.rootView
        val place = placeOf(window)
        val screen = current()?.window?.decorView ?: window
        val above = front().let { val i = it.indexOf(window); if (i < 0) emptyList() else it.drop(i + 1) }
        if (view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(visible) || !visible.contains(x, y) ||
            !Rect(0, 0, screen.width, screen.height).contains(place.left + x, place.top + y) || above.any { placeOf(it).contains(place.left + x, place.top + y) })
            throw IllegalStateException("$name is off screen (${view.width}x${view.height}): a finger can't tap it")
    }

    /**
     * Taps [view] as a finger does: a row of a list (dialog list, spinner popup) is picked through its list;
     * otherwise the innermost clickable view from it upwards takes the click (a banner page's image: its parent).
     */
    private fun tap(view: View) {
        var v = view
        while (true) {
            val parent = v.parent
            if (parent is AdapterView<*> && parent !is AbsSpinner) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            if (v.isClickable || parent !is View) {
                // A touch also focuses what takes focus in touch mode (a text field).
                if (v.isFocusableInTouchMode && !v.isFocused) v.requestFocus()
                v.performClick()
                return
            }
            v = parent
        }
    }

    fun show(step: String) {
        val activity = current()
        println("=== screen after: $step")
        if (activity == null) {
            println("(no activity: the app has finished)")
            return notifications()
        }
        println("activity: " + activity.javaClass.name)
        outside?.let { println("(another app is in front: ${it.second.action}; the app's screen lies behind it)") }
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager.fragments, "  ")
        }
        tree(activity.window.decorView, "  ")
        // Dialogs and popup windows over the screen, oldest first.
        for (window in front().filter { it !== activity.window.decorView }) {
            println(dialogOf(window)?.let { "dialog: " + it.javaClass.simpleName } ?: "popup window:")
            tree(window, "  ")
        }
        notifications()
        // Every toast shown since the last screen, each time it shows.
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        for (toast in toasts.drop(toastsShown)) println("toast: " + ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast)))
        toastsShown = toasts.size
        screenshot(activity, step)
    }

    /** The notification shade: the app's notifications, newest first. */
    private fun notifications() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications
        .sortedByDescending { it.notification.`when` }.forEach {
            println("notification: " + it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))
        }

    private fun fragments(list: List<Fragment>, indent: String) {
        for (fragment in list) {
            if (!fragment.isVisible) continue
            println(indent + "fragment: " + fragment.javaClass.name)
            fragments(fragment.childFragmentManager.fragments, "$indent  ")
        }
    }

    private fun tree(view: View, indent: String) {
        if (!view.isShown) return
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val hint = (view as? EditText)?.hint?.toString()?.takeIf { it.isNotBlank() && text == null }
        if (id != null || text != null || hint != null || view is android.widget.DatePicker) {
            val state = (view as? CompoundButton)?.let { if (it.isChecked) " [checked]" else " [unchecked]" }
            ?: (view as? android.widget.DatePicker)?.let { String.format(" [%04d-%02d-%02d]", it.year, it.month + 1, it.dayOfMonth) }
            ?: (view as? com.github.barteksc.pdfviewer.PDFView)?.let { " [page ${it.currentPage + 1} of ${it.pageCount}]" } ?: ""
            println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                (text?.let { " \"$it\"" } ?: "") + (hint?.let { " (hint \"$it\")" } ?: "") + state +
                (if (!view.isEnabled) " [disabled]" else ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), "$indent ")
    }

    private fun screenshot(activity: Activity, step: String) {
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val view = activity.window.decorView
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Dialogs, bottom sheets and popup windows over the screen, where their window places them (dimming what lies behind).
        for (window in front().filter { it !== view && it.width > 0 && it.height > 0 }) {
            val params = window.layoutParams as? android.view.WindowManager.LayoutParams ?: continue
            if (params.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val place = placeOf(window)
            canvas.save()
            canvas.translate(place.left.toFloat(), place.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, String.format("%02d-%s.png", shot++, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.path)
    }
}
