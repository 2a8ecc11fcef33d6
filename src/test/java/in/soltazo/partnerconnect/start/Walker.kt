package `in`.soltazo.partnerconnect.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * Walks the app like a person: launches what the manifest names as the launcher through the real
 * Application, follows every activity the app starts, performs steps and prints the screen.
 * Steps: type:ID=TEXT or type:"Hint"=TEXT (TEXT @otp:MOBILE: the last OTP texted to MOBILE), click:ID, click:"Text", scroll:ID, scroll:"Text",
 * scroll:down|up, dialog:positive|negative|neutral, menu:ID, back, wait[:MS], image:FILE,
 * server:METHOD=ARG (a backend test helper taking one string) (see the README's start section).
 * Device steps: location:LAT,LNG[=LINE|CITY|STATE|PIN].
 */
class Walker(private val print: Boolean = true) {
    private val activities = ArrayList<Activity>()
    private var lastToast: CharSequence? = null
    private var shot = 0

    /** Starts the backend and the app, and lets the splash screen lead on. */
    fun launch() {
        val url = `in`.soltazo.partnerconnect.startBackend()
        if (print) println("Backend: $url")
        val app = RuntimeEnvironment.getApplication()
        // The partner grants what the app asks for (camera, location, notifications...).
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // The device has a camera, a camera app and a gallery / files app (answered by the image: step).
        for (feature in listOf(android.content.pm.PackageManager.FEATURE_CAMERA, android.content.pm.PackageManager.FEATURE_CAMERA_ANY))
            shadowOf(app.packageManager).setSystemFeature(feature, true)
        val camera = android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) }
        val gallery = android.content.IntentFilter(Intent.ACTION_PICK).apply {
            addAction(Intent.ACTION_GET_CONTENT); addAction(Intent.ACTION_OPEN_DOCUMENT); addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*")
        }
        for ((name, filter) in listOf("com.android.camera/.Camera" to camera, "com.android.gallery/.Pick" to gallery)) {
            val component = android.content.ComponentName.unflattenFromString(name)!!
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(component, filter)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw IllegalStateException("no launcher activity in the manifest")
        open(launch)
        settle(4000)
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
        try { shadowOf(caller).receiveResult(intent, code, data) } catch (e: RuntimeException) { println("(no result awaited)") }
    }

    /** The view with this id on the screen (the dialog's first), if any. */
    fun view(id: String): View? {
        val activity = current() ?: return null
        return shownDialog()?.window?.decorView?.let { find(it, id) } ?: find(activity.window.decorView, id)
    }

    /** The last intent sent to another app (camera, gallery, settings, share...), with its sender: image: or back answers it. */
    private var outside: Pair<Activity, Intent>? = null

    private fun open(intent: Intent) {
        val caller = current()
        // An intent for another app (camera, gallery, share, store, browser) has no activity of this app to open.
        val component = intent.component
        if (component == null || component.packageName != RuntimeEnvironment.getApplication().packageName) {
            println("(intent for another app: $intent)")
            outside = caller?.let { it to intent }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = try { Class.forName(component.className) as Class<Activity> } catch (e: ClassNotFoundException) {
            return println("(no activity ${component.className} in the app: $intent)")
        }
        // The caller goes to the background (paused, then stopped) as on a device.
        val callerController = caller?.let { controllers[it] }
        try { callerController?.pause() } catch (e: RuntimeException) {}
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities.add(controller.get())
        controllers[controller.get()] = controller
        try { callerController?.stop() } catch (e: RuntimeException) {}
        if (caller != null) callers[activities.last()] = caller to intent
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
                activities[i] = fresh
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun perform(step: String) {
        if (print) println("\n>>> $step")
        val activity = current() ?: throw IllegalStateException("no activity on screen")
        val dialog = shownDialog()
        val root = dialog?.window?.decorView ?: activity.window.decorView
        when {
            step.startsWith("type:") -> {
                val (id, typed) = step.substringAfter(':').split('=', limit = 2)
                // TEXT "@otp:MOBILE" types the OTP of the last SMS the backend texted to MOBILE.
                val text = if (typed.startsWith("@otp:")) backend.Backend.lastOtp(typed.substringAfter(':')) else typed
                // type:"Hint"=TEXT types into the field showing that hint (form fields share their ids).
                ((if (id.startsWith("\"")) best(all(root) { it.isShown && it is EditText && it.hint?.toString().equals(id.trim('"'), ignoreCase = true) })
                else find(root, id) ?: find(activity.window.decorView, id)) as? EditText
                    ?: throw IllegalArgumentException("no view $id")).let { it.requestFocus(); (it as EditText).setText(""); text.forEach { c -> it.append(c.toString()) } } // a person focuses a field, clears it and types key by key
            }
            step.startsWith("click:") -> {
                val target = step.substringAfter(':')
                // Text not on the screen or dialog is looked for in other windows too (spinner popups).
                val view = if (target.startsWith("\"")) findText(root, target.trim('"')) ?: windows().firstNotNullOfOrNull { findText(it, target.trim('"')) }
                else find(root, target) ?: find(activity.window.decorView, target)
                tap(view ?: throw IllegalArgumentException("no view $target"))
            }
            // scroll:ID / scroll:"Text" brings that view on screen inside its scroll containers; scroll:down / up
            // scrolls the innermost list or scroll view that can go that way by most of its height.
            step.startsWith("scroll:") -> when (val target = step.substringAfter(':')) {
                "down", "up" -> {
                    val dir = if (target == "down") 1 else -1
                    val scroller = scrollers(root).firstOrNull { it.canScrollVertically(dir) } ?: throw IllegalStateException("nothing to scroll $target")
                    scroller.scrollBy(0, dir * scroller.height * 3 / 4)
                }
                else -> {
                    val view = (if (target.startsWith("\"")) findText(root, target.trim('"')) else find(root, target)) ?: throw IllegalArgumentException("no view $target")
                    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
                }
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
            step.startsWith("menu:") -> {
                val id = activity.resources.getIdentifier(step.substringAfter(':'), "id", activity.packageName)
                shadowOf(activity).clickMenuItem(id)
            }
            // Back closes another app first (it answers "cancelled"), then a dialog, then the screen.
            step == "back" -> if (outside != null) answer(Activity.RESULT_CANCELED, null) else if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
            step.startsWith("wait") -> Unit
            // server:METHOD=ARG calls the backend's static test helper METHOD(ARG), e.g. server:revokeSessions=MOBILE.
            step.startsWith("server:") -> step.substringAfter(':').split('=', limit = 2).let { (m, arg) ->
                backend.Backend::class.java.getMethod(m, String::class.java).invoke(null, arg) }
            // location:LAT,LNG[=LINE|CITY|STATE|PIN] gives the device a fix there (and the geocoder the address of the place).
            step.startsWith("location:") -> step.substringAfter(':').split('=', limit = 2).let { parts ->
                val (lat, lng) = parts[0].split(',').map { it.trim().toDouble() }
                parts.getOrNull(1)?.split('|')?.let { a -> playservices.GeocoderShadow.place(lat, lng, a[0], a.getOrNull(1), a.getOrNull(2), a.getOrNull(3)) }
                playservices.FusedLocationShadow.fix(lat, lng) }
            else -> throw IllegalArgumentException("unknown step $step")
        }
    }

    /** The root views of every window on screen, newest first (popup windows included). */
    private fun windows(): List<View> = try {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        views.filterIsInstance<View>().reversed()
    } catch (e: Exception) { emptyList() }

    // The newest dialog still showing (a loader shown over a sheet and dismissed leaves the sheet on screen).
    private fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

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
            if (v.isClickable || parent !is View) { v.performClick(); return }
            v = parent
        }
    }

    fun show(step: String) {
        val activity = current()
        println("=== screen after: $step")
        if (activity == null) {
            println("(no activity: the app has finished)")
            return
        }
        println("activity: " + activity.javaClass.name)
        if (activity is FragmentActivity) {
            fragments(activity.supportFragmentManager.fragments, "  ")
        }
        tree(activity.window.decorView, "  ")
        shownDialog()?.let { dialog ->
            println("dialog: " + dialog.javaClass.simpleName)
            tree(dialog.window!!.decorView, "  ")
        }
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("toast: $toast")
        lastToast = toast
        screenshot(activity, step)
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
        if (id != null || text != null || hint != null) {
            val state = (view as? CompoundButton)?.let { if (it.isChecked) " [checked]" else " [unchecked]" } ?: ""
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
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, String.format("%02d-%s.png", shot++, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.path)
    }
}
