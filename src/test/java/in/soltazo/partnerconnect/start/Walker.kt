package `in`.soltazo.partnerconnect.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
 * Steps: type:ID=TEXT (TEXT @otp:MOBILE: the last OTP texted to MOBILE), click:ID, click:"Text", dialog:positive|negative|neutral, menu:ID, back,
 * wait[:MS], server:METHOD=ARG (a backend test helper taking one string), location:LAT,LNG[=LINE|CITY|STATE|PIN]
 * (see the README's start section).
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

    /** The view with this id on the screen (the dialog's first), if any. */
    fun view(id: String): View? {
        val activity = current() ?: return null
        return shownDialog()?.window?.decorView?.let { find(it, id) } ?: find(activity.window.decorView, id)
    }

    private fun open(intent: Intent) {
        // An intent for another app (share, store, browser) has no activity of this app to open.
        val component = intent.component ?: return println("(intent for another app: $intent)")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        val caller = current()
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
                (find(root, id) ?: find(activity.window.decorView, id) as? EditText
                    ?: throw IllegalArgumentException("no view $id")).let { it.requestFocus(); (it as EditText).setText(""); text.forEach { c -> it.append(c.toString()) } } // a person focuses a field, clears it and types key by key
            }
            step.startsWith("click:") -> {
                val target = step.substringAfter(':')
                // Text not on the screen or dialog is looked for in other windows too (spinner popups).
                val view = if (target.startsWith("\"")) findText(root, target.trim('"')) ?: windows().firstNotNullOfOrNull { findText(it, target.trim('"')) }
                else find(root, target) ?: find(activity.window.decorView, target)
                (view ?: throw IllegalArgumentException("no view $target")).performClick()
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
            step == "back" -> if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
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

    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    private fun find(root: View, id: String): View? {
        if (idName(root) == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun findText(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text?.toString().equals(text, ignoreCase = true)) {
            var view: View = root
            while (!view.isClickable && view.parent is View) view = view.parent as View
            return view
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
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
