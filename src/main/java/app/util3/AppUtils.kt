/*
 * Gathers app-wide helpers that screens call either as top-level functions or through the AppUtils
 * companion, whose many synonym members each forward to one top-level helper. The helpers cover
 * trimmed-text checks, JSON field reads, toasts, activity launches, color and theme-attribute
 * resolution, formatted point amounts, canonical host and IPv6 text, and small byte and table
 * conversions. The toast helpers share one slot: showToast cancels whatever lastToast holds, then
 * stores and shows the new toast, and lastToast reads and writes AppUtils.currentToast. The other
 * top-level values are constant attribute arrays, analytics name tables that mapLookup pairs by
 * position, marker objects and four AppUtils instances. AppUtils itself also implements the Dns,
 * ObjectConstructor and Task continuation interfaces.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.compat.names.AttrResolver
import okio.Buffer as DataBuffer
import app.compat.names.SegmentedBytes
import callbacks.Callback
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor
import com.google.android.gms.common.internal.Preconditions
import androidx.core.content.ContextCompat as ColorCompat
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery as RoomQuery
import okhttp3.Dns as DnsResolver
import androidx.core.graphics.ColorUtils as ColorUtil
import app.compat.names.HttpUtil

import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity

import java.io.EOFException
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap

import android.net.Uri
import androidx.core.content.FileProvider
import app.util2.FileUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import app.compat.names.writeHex

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import app.compat.names.CoroutineSymbol as q_2

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable as ShapeDrawable
import androidx.constraintlayout.core.LinearSystem
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.MaterialShapeUtils
import androidx.constraintlayout.core.widgets.Chain
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

/**
 * Each call attaches a new ErrorClearingWatcher bound to errorLayout, so calling it twice on the
 * same field adds two listeners.
 */
fun addErrorClearingWatcher(input: TextInputEditText, errorLayout: TextInputLayout?) {
    input.addTextChangedListener(ErrorClearingWatcher(errorLayout))
}

/**
 * The extension compiles to the same JVM signature as the top-level function above, with the
 * receiver as first parameter, so it needs its own JVM name to avoid a clash.
 */
@JvmName("addErrorClearingWatcherTo")
fun TextInputEditText.addErrorClearingWatcher(errorLayout: TextInputLayout?) = addErrorClearingWatcher(this, errorLayout)

/**
 * Packs a nullable flag into one byte: null gives -1, true gives 1 and false gives 0.
 * byteToBoolean reverses the mapping.
 */
fun booleanToByte(value: Boolean?): Byte = when (value) {
    null -> -1
    true -> 1
    false -> 0
}

/**
 * Only Double and Long keep their type under the key "value". Every other type, Int and Float
 * included, is stored as its toString, so 5 becomes the string "5".
 */
fun putValueInBundle(bundle: Bundle, valueParam: Any) {
    if (valueParam is Double) bundle.putDouble("value", valueParam)
    else if (valueParam is Long) bundle.putLong("value", valueParam)
    else bundle.putString("value", valueParam.toString())
}

fun getEditTextValue(inputField: EditText): String {
    return n0_2.I(inputField)
}

@Suppress("DEPRECATION")
fun getBundleValueOrDefault(bundle: Bundle, key: String, clazz: Class<*>, defaultValue: Any?): Any? {
    // bundle[key] is null both for an absent key and for a stored null. Either case returns
    // defaultValue without the type check.
    val value = bundle[key] ?: return defaultValue
    // isAssignableFrom also accepts subclasses, but numbers are not converted. A clazz of Long
    // with an Integer stored fails and throws below.
    if (clazz.isAssignableFrom(value.javaClass)) {
        return value
    }
    throw IllegalStateException(String.format(
        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
        key, clazz.canonicalName, value.javaClass.canonicalName))
}

/**
 * Moves 0..6 up by one, so 6 gives 7. Every other input, 7 and negatives included, wraps to 0.
 */
fun shiftOrdinal(ordinal: Int): Int {
    return when (ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        else -> 0
    }
}

/**
 * The row comes from bitRate / 2, and the low bit of bitRate adds one only in the 44100 branch.
 * Valid input is version 0..2 and bitRate 0..37; anything else returns -1. Version 1 (44100) with
 * bitRate 5 gives centKb 2 and (104 + 1) * 2 = 210. Version 0 (48000) with bitRate 4 gives 4 * 48
 * = 192. Version 2 (32000) with bitRate 4 gives 6 * 48 = 288.
 */
fun computeFrameLength(version: Int, bitRate: Int): Int {
    val centKb: Int = bitRate / 2
    if (version >= 0 && version < 3 && bitRate >= 0 && centKb < 19) {
        val sampleRate = sampleRates[version]
        return if (sampleRate == 44100) {
            (bitrateTableB[centKb].toLong() + (bitRate % 2).toLong()).toInt() * 2
        } else (if (sampleRate == 32000) 6 else 4) * bitrateTableA[centKb]
    }
    return -1
}

val mpegFrameFactors = intArrayOf(1, 2, 3, 6)

/**
 * Indexed by the version argument of computeFrameLength, which branches on the exact values 44100
 * and 32000.
 */
val sampleRates = intArrayOf(
    48000,
    44100,
    32000
)

val lowSampleRates = intArrayOf(
    24000,
    22050,
    16000
)

val channelCounts = intArrayOf(
    2,
    1,
    2,
    3,
    3,
    4,
    4,
    5
)

/**
 * Both tables have 19 entries, matching the centKb < 19 bound in computeFrameLength. Table B is
 * read only for 44100 and table A for the other two rates.
 */
val bitrateTableA = intArrayOf(
    32,
    40,
    48,
    56,
    64,
    80,
    96,
    112,
    128,
    160,
    192,
    224,
    256,
    320,
    384,
    448,
    512,
    576,
    640
)

val bitrateTableB = intArrayOf(
    69,
    87,
    104,
    121,
    139,
    174,
    208,
    243,
    278,
    348,
    417,
    487,
    557,
    696,
    835,
    975,
    1114,
    1253,
    1393
)

/**
 * Accepts both letter cases: '7' gives 7, and 'c' and 'C' both give 12. Anything else, such as
 * 'g', throws IllegalArgumentException. hexDigits below goes the other way and produces lower case
 * only.
 */
fun hexDigitValue(itemAt: Char): Int {
    return when {
        itemAt >= '0' && itemAt <= '9' -> itemAt.code - '0'.code
        itemAt >= 'a' && itemAt <= 'f' -> itemAt.code - 'a'.code + 10
        itemAt >= 'A' && itemAt <= 'F' -> itemAt.code - 'A'.code + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $itemAt")
    }
}

/**
 * A file that exists but has zero length returns false, as does one the process cannot read.
 */
fun isReadableNonEmpty(file: File): Boolean {
    return file.exists() && file.canRead() && file.length() > 0L
}

/**
 * Returns true when the text still has characters after trimming.
 */
fun isBlankString(text: String?): Boolean {
    // The predicate it <= ' ' strips space and every control character at both ends, but not
    // Unicode spaces above U+0020 such as a no-break space. Null becomes an empty sequence and
    // gives false. "  \n" gives false and " a " gives true.
    val trimmed: CharSequence = text?.trim { it <= ' ' } ?: ""
    return trimmed.length > 0
}

/**
 * A null field counts as empty. Otherwise emptiness is judged on the text that n0_2.J returns.
 */
fun isEmptyText(textInputEditText: EditText?): Boolean {
    return textInputEditText == null || n0_2.J(textInputEditText).length == 0
}

fun trimWhitespace(input: String?): String {
    // Never returns null: null becomes "", and text gets the same it <= ' ' trim as in
    // isBlankString.
    return input?.trim { it <= ' ' } ?: ""
}

fun trimToString(input: CharSequence?): String {
    return input?.toString()?.trim { it <= ' ' } ?: ""
}

fun AppCompatActivity.startDashboardActivity(
    context: AppCompatActivity,
    intentExtras: Bundle?
) {

    // The intent is built from and started on the context parameter.
    val intent = Intent(context, DashboardActivity::class.java)
    // Extras are always attached, with an empty Bundle standing in for null.
    intent.putExtras(intentExtras ?: Bundle())
    context.startActivity(intent)
}

fun Context.startAuthActivity(
    context: Context,
    intentExtras: Bundle?
) {

    val intent = Intent(context, AuthActivity::class.java)
    // As in startDashboardActivity, null extras become an empty Bundle.
    intent.putExtras(intentExtras ?: Bundle())
    context.startActivity(intent)
}

fun showShortToast(message: String?) {
    // Trimming happens first, so a null or whitespace-only message arrives empty and showToast
    // shows nothing.
    showToast(Toast.LENGTH_SHORT, message?.trim { it <= ' ' } ?: "")
}

fun showLongToast(message: String?) {
    showToast(Toast.LENGTH_LONG, message?.trim { it <= ' ' } ?: "")
}

/**
 * Backed by AppUtils.currentToast, so Kotlin code and Java code reading the companion field see
 * the same toast.
 */
var lastToast: Toast?
    get() = AppUtils.currentToast
    set(value) { AppUtils.currentToast = value }
fun showToast(duration: Int, message: String) {
    // An empty message returns early and leaves any toast already on screen alone.
    if (message.isNotEmpty()) {
        // Cancelling the previous toast first keeps only the newest on screen instead of queuing
        // them one after another.
        lastToast?.cancel()
        // The application instance is the context. Toast.makeText needs a thread with a Looper, so
        // callers stay on the main thread.
        lastToast = Toast.makeText(MyApplication.instance, message, duration)
        lastToast?.show()
    }
}

/**
 * Any byte other than 0 and 1 decodes to null, not only -1.
 */
fun byteToBoolean(value: Byte): Boolean? {
    return when (value.toInt()) {
        0 -> false
        1 -> true
        else -> null
    }
}

/**
 * Gives up the thread to other coroutines of the same dispatcher, running pending
 * unconfined tasks right away when the dispatcher turned out to be unconfined.
 */
suspend fun awaitUndispatched(): Unit = kotlinx.coroutines.yield()

/**
 * The view's canonical class name is passed to AttrResolver.resolveOrThrow as the style name. A
 * non-zero resourceId is loaded as a color resource through ContextCompat; otherwise data itself
 * is returned as the color.
 */
fun resolveViewColorAttr(view: View, attribute: Int): Int {
    val style = view.javaClass.canonicalName
    val keysList = AttrResolver.resolveOrThrow(attribute, view.context, style)

    if (keysList.resourceId != 0) {
        return ColorCompat.getColor(view.context, keysList.resourceId)
    }
    else {
        return keysList.data
    }
}

fun getJsonString(obj: JsonObject?, id: String): String? {
    // A null obj, an absent key or a JSON null value gives null. A present key gives its trimmed
    // text, or an empty string when getAsString returns null.
    return if (obj?.get(id) != null && !obj.get(id).isJsonNull) obj.get(id).asString?.trim { it <= ' ' } ?: ""
    else null
}

/**
 * An absent or JSON-null "id" gives null before any parsing. Otherwise the trimmed text from
 * getJsonString goes to n0_2.F, so an empty id reaches it as "".
 */
fun parseIdField(dataObject: JsonObject): Long? {
    return if (dataObject.get("id") == null || dataObject.get("id").isJsonNull) null
    else n0_2.F(getJsonString(dataObject, "id"))
}

/**
 * Converts each channel to linear light and takes the relative luminance Y on a 0..100 scale;
 * above 50 counts as light. White gives 100 and true, while mid grey 128 gives about 21.6 and
 * false. Only the exact int 0 skips the check and alpha is otherwise ignored, so 0x00FFFFFF counts
 * as light.
 */
fun isLightColor(color: Int): Boolean {
    if (color != Color.TRANSPARENT) {
        // Only the Y component of the XYZ array decides the result.
        val outXyz = DoubleArray(3)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (outXyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        var sr = red / 255.0
        // A channel below 0.04045 uses the linear segment; the rest use the 2.4 power curve. The
        // same rule applies to green and blue.
        sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        var sg = green / 255.0
        sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        var sb = blue / 255.0
        sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
        val luminance = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
        outXyz[1] = luminance
        outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
        if (luminance / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

fun resolveColorAttrOr(context: Context, attrResId: Int, fallback: Int): Int {
    // Unlike resolveColorAttr, this does not throw. A null result from AttrResolver.resolve
    // returns fallback.
    val keysList = AttrResolver.resolve(context, attrResId)

    if (keysList != null) {
        if (keysList.resourceId != 0) {
            return ColorCompat.getColor(context, keysList.resourceId)
        }
        else {
            return keysList.data
        }
    }
    else return fallback
}

fun resolveColorAttr(attrResId: Int, context: Context, styleName: String): Int {
    // Makes the same resourceId or data choice as resolveViewColorAttr, with the style name
    // supplied by the caller.
    val keysList = AttrResolver.resolveOrThrow(attrResId, context, styleName)

    if (keysList.resourceId != 0) {
        return ColorCompat.getColor(context, keysList.resourceId)
    }
    else {
        return keysList.data
    }
}

/**
 * Returns the index of the segment holding the byte at [pos], found by binary search
 * over the segment directory.
 */
fun SegmentedBytes.segment(pos: Int): Int {
    // The search looks for pos + 1 among only the first segmentCount directory entries, which it
    // assumes are ascending. With entries [3, 7, 10], pos 5 (target 6) ends with low 1 and returns
    // segment 1. pos 2 (target 3) hits entry 0 exactly; neither branch continues, so the loop
    // returns 0.
    val target = pos + 1
    val segmentCount = segments.size
    val directory = directory
    var low = 0
    var high = segmentCount - 1
    var index: Int
    while (true) {
        if (low <= high) {
            index = (low + high) ushr 1
            val value = directory[index]
            if (value < target) {
                low = index + 1
                continue
            }
            if (value > target) {
                high = index - 1
                continue
            }
        } else {
            // With no exact match, low is the insertion point. -low - 1 encodes it as a negative
            // number, which inv() turns back into low at the return.
            index = -low - 1
        }
        return if (index < 0) index.inv() else index
    }
}

/**
 * Pairs keys and values by position and scans only the shorter length, so extra entries in the
 * longer array never match. Null matches only a null key, the first match wins and no match gives
 * null. With the analytics tables, "_ab" at position 6 maps to "app_background". "_cmp" appears
 * twice, and every lookup for it stops at position 16.
 */
fun mapLookup(value: String?, keys: Array<out String?>, values: Array<out String?>): String? {
    val minLength = kotlin.math.min(keys.size, values.size)
    for (i in 0 until minLength) {
        val currentKey = keys[i]
        if ((value == null && currentKey == null) || (value != null && value == currentKey)) {
            return values[i]
        }
    }
    return null
}

/**
 * Resumes the continuation through its dispatcher when it is a dispatched one,
 * or directly on the current event loop when no dispatch is needed.
 */
fun <T> resumeWithDispatch(
    continuation: kotlin.coroutines.Continuation<T>,
    result: Result<T>,
    onCancellation: ((Throwable) -> Unit)?
) {
    // Resumes through the continuation's dispatcher (public API; onCancellation is not used).
    continuation.intercepted().resumeWith(result)
}

/**
 * Int addition wraps on overflow, so Int.MAX_VALUE plus 1 sums to Int.MIN_VALUE. An empty array
 * gives 0.
 */
fun sumInts(values: IntArray): Int {
    var sum = 0
    for (value in values) {
        sum = sum + value
    }
    return sum
}

/**
 * An entry's position equals its nibble value, so hexDigits[12] is 'c'. Only lower-case letters
 * are produced.
 */
val hexDigits = charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'a',
    'b',
    'c',
    'd',
    'e',
    'f'
)

fun getGoogleAppId(context: Context, googleProjectViewer: String?): String? {
    val resources: Resources?
    val resourceId: Int
    val sb: String?
    Preconditions.checkNotNull(context)
    resources = context.resources
    // A null or empty name falls back to the context's own package, so the "google_app_id" string
    // resource is looked up there.
    sb = if (TextUtils.isEmpty(googleProjectViewer)) context.packageName else googleProjectViewer
    resourceId = resources.getIdentifier("google_app_id", "string", sb)
    // getIdentifier returns 0 when the package has no such resource, and that case returns null
    // below.
    if (resourceId != 0) {
        return try {
            resources.getString(resourceId)
        } catch (unused: Resources.NotFoundException) {
            // A resource id that resolves but cannot be read also gives null rather than an
            // exception.
            null
        }
    }

    return null
}

/**
 * defaultInstance, helperInstance, helperInstanceX and sharedInstance are four separate AppUtils
 * objects. AppUtils has no instance fields, so they behave alike.
 */
val defaultInstance: AppUtils = AppUtils()

/**
 * When an array like these is passed to obtainStyledAttributes, the returned TypedArray is indexed
 * by position in the array. Adding, removing or reordering an entry moves the index of every later
 * attribute.
 */
val resizeModeAttrs: IntArray =
    intArrayOf(R.attr.resize_mode)

val playerControlAttrs: IntArray =
    intArrayOf(
        R.attr.ad_marker_color,
        R.attr.ad_marker_width,
        R.attr.bar_height,
        R.attr.buffered_color,
        R.attr.played_ad_marker_color,
        R.attr.played_color,
        R.attr.scrubber_color,
        R.attr.scrubber_disabled_size,
        R.attr.scrubber_dragged_size,
        R.attr.scrubber_drawable,
        R.attr.scrubber_enabled_size,
        R.attr.touch_target_height,
        R.attr.unplayed_color
    )

val timeBarAttrs: IntArray =
    intArrayOf(
        R.attr.ad_marker_color,
        R.attr.ad_marker_width,
        R.attr.bar_height,
        R.attr.buffered_color,
        R.attr.controller_layout_id,
        R.attr.fastforward_increment,
        R.attr.played_ad_marker_color,
        R.attr.played_color,
        R.attr.repeat_toggle_modes,
        R.attr.rewind_increment,
        R.attr.scrubber_color,
        R.attr.scrubber_disabled_size,
        R.attr.scrubber_dragged_size,
        R.attr.scrubber_drawable,
        R.attr.scrubber_enabled_size,
        R.attr.show_shuffle_button,
        R.attr.show_timeout,
        R.attr.time_bar_min_update_interval,
        R.attr.touch_target_height,
        R.attr.unplayed_color
    )

val playerViewAttrs: IntArray =
    intArrayOf(
        R.attr.ad_marker_color,
        R.attr.ad_marker_width,
        R.attr.auto_show,
        R.attr.bar_height,
        R.attr.buffered_color,
        R.attr.controller_layout_id,
        R.attr.default_artwork,
        R.attr.fastforward_increment,
        R.attr.hide_during_ads,
        R.attr.hide_on_touch,
        R.attr.keep_content_on_player_reset,
        R.attr.played_ad_marker_color,
        R.attr.played_color,
        R.attr.player_layout_id,
        R.attr.repeat_toggle_modes,
        R.attr.resize_mode,
        R.attr.rewind_increment,
        R.attr.scrubber_color,
        R.attr.scrubber_disabled_size,
        R.attr.scrubber_dragged_size,
        R.attr.scrubber_drawable,
        R.attr.scrubber_enabled_size,
        R.attr.show_buffering,
        R.attr.show_shuffle_button,
        R.attr.show_timeout,
        R.attr.shutter_background_color,
        R.attr.surface_type,
        R.attr.time_bar_min_update_interval,
        R.attr.touch_target_height,
        R.attr.unplayed_color,
        R.attr.use_artwork,
        R.attr.use_controller
    )

/**
 * Lists both the framework attribute and the app's own attribute of each name, framework ones
 * first.
 */
val dependentsStateAttrs: IntArray =
    intArrayOf(
        android.R.attr.summaryOn,
        android.R.attr.summaryOff,
        android.R.attr.disableDependentsState,
        R.attr.disableDependentsState,
        R.attr.summaryOff,
        R.attr.summaryOn
    )

val dialogPreferenceAttrs: IntArray =
    intArrayOf(
        android.R.attr.dialogTitle,
        android.R.attr.dialogMessage,
        android.R.attr.dialogIcon,
        android.R.attr.positiveButtonText,
        android.R.attr.negativeButtonText,
        android.R.attr.dialogLayout,
        R.attr.dialogIcon,
        R.attr.dialogLayout,
        R.attr.dialogMessage,
        R.attr.dialogTitle,
        R.attr.negativeButtonText,
        R.attr.positiveButtonText
    )

val useSimpleSummaryAttrs: IntArray =
    intArrayOf(R.attr.useSimpleSummaryProvider)

val listPreferenceAttrs: IntArray =
    intArrayOf(
        android.R.attr.entries,
        android.R.attr.entryValues,
        R.attr.entries,
        R.attr.entryValues,
        R.attr.useSimpleSummaryProvider
    )

val listPreferenceCompatAttrs: IntArray =
    intArrayOf(
        android.R.attr.entries,
        android.R.attr.entryValues,
        R.attr.entries,
        R.attr.entryValues
    )

val preferenceAttrs: IntArray =
    intArrayOf(
        android.R.attr.icon,
        android.R.attr.persistent,
        android.R.attr.enabled,
        android.R.attr.layout,
        android.R.attr.title,
        android.R.attr.selectable,
        android.R.attr.key,
        android.R.attr.summary,
        android.R.attr.order,
        android.R.attr.widgetLayout,
        android.R.attr.dependency,
        android.R.attr.defaultValue,
        android.R.attr.shouldDisableView,
        android.R.attr.fragment,
        android.R.attr.singleLineTitle,
        android.R.attr.iconSpaceReserved,
        R.attr.allowDividerAbove,
        R.attr.allowDividerBelow,
        R.attr.defaultValue,
        R.attr.dependency,
        R.attr.enableCopying,
        R.attr.enabled,
        R.attr.fragment,
        R.attr.icon,
        R.attr.iconSpaceReserved,
        R.attr.isPreferenceVisible,
        R.attr.key,
        R.attr.layout,
        R.attr.order,
        R.attr.persistent,
        R.attr.selectable,
        R.attr.shouldDisableView,
        R.attr.singleLineTitle,
        R.attr.summary,
        R.attr.title,
        R.attr.widgetLayout
    )

val preferenceGroupAttrs: IntArray =
    intArrayOf(
        android.R.attr.orderingFromXml,
        R.attr.initialExpandedChildrenCount,
        R.attr.orderingFromXml
    )

val preferenceImageViewAttrs: IntArray =
    intArrayOf(
        android.R.attr.maxWidth,
        android.R.attr.maxHeight,
        R.attr.maxHeight,
        R.attr.maxWidth
    )

val seekBarPreferenceAttrs: IntArray =
    intArrayOf(
        android.R.attr.layout,
        android.R.attr.max,
        R.attr.adjustable,
        R.attr.min,
        R.attr.seekBarIncrement,
        R.attr.showSeekBarValue,
        R.attr.updatesContinuously
    )

val switchPreferenceAttrs: IntArray =
    intArrayOf(
        android.R.attr.summaryOn,
        android.R.attr.summaryOff,
        android.R.attr.disableDependentsState,
        android.R.attr.switchTextOn,
        android.R.attr.switchTextOff,
        R.attr.disableDependentsState,
        R.attr.summaryOff,
        R.attr.summaryOn,
        R.attr.switchTextOff,
        R.attr.switchTextOn
    )

val switchPreferenceCompatAttrs: IntArray =
    intArrayOf(
        android.R.attr.summaryOn,
        android.R.attr.summaryOff,
        android.R.attr.disableDependentsState,
        android.R.attr.switchTextOn,
        android.R.attr.switchTextOff,
        R.attr.disableDependentsState,
        R.attr.summaryOff,
        R.attr.summaryOn,
        R.attr.switchTextOff,
        R.attr.switchTextOn
    )

/**
 * Created once when the file's class loads and shared by every reader, like the other markers
 * below.
 */
val undefinedMarker: q_2 =  q_2("UNDEFINED")

val reusableClaimedMarker: q_2 =  q_2("REUSABLE_CLAIMED")

val cardViewAttrs: IntArray =
    intArrayOf(
        android.R.attr.minWidth,
        android.R.attr.minHeight,
        R.attr.cardBackgroundColor,
        R.attr.cardCornerRadius,
        R.attr.cardElevation,
        R.attr.cardMaxElevation,
        R.attr.cardPreventCornerOverlap,
        R.attr.cardUseCompatPadding,
        R.attr.contentPadding,
        R.attr.contentPaddingBottom,
        R.attr.contentPaddingLeft,
        R.attr.contentPaddingRight,
        R.attr.contentPaddingTop
    )

val helperInstance: AppUtils = AppUtils()

val emptyMarker: q_2 =
    q_2("EMPTY")

val offerSuccessMarker: q_2 =  q_2("OFFER_SUCCESS")

val offerFailedMarker: q_2 =  q_2("OFFER_FAILED")

val pollFailedMarker: q_2 =  q_2("POLL_FAILED")

val enqueueFailedMarker: q_2 =  q_2("ENQUEUE_FAILED")

val onCloseHandlerInvokedMarker: q_2 =
    q_2("ON_CLOSE_HANDLER_INVOKED")

val viewfinderAttrs: IntArray =
    intArrayOf(
        R.attr.borderAlpha,
        R.attr.borderColor,
        R.attr.borderLength,
        R.attr.borderWidth,
        R.attr.cornerRadius,
        R.attr.finderOffset,
        R.attr.laserColor,
        R.attr.laserEnabled,
        R.attr.maskColor,
        R.attr.roundedCorner,
        R.attr.shouldScaleToFill,
        R.attr.squaredFinder
    )

val helperInstanceX: AppUtils = AppUtils()

/**
 * Has 33 entries, the same count as reservedParamNames, so mapLookup can pair the two lists by
 * position. The app_store_* names sit at positions 10 to 13 in both.
 */
val reservedEventNames: Array<String> =
    arrayOf(
        "ad_activeview",
        "ad_click",
        "ad_exposure",
        "ad_query",
        "ad_reward",
        "adunit_exposure",
        "app_background",
        "app_clear_data",
        "app_exception",
        "app_remove",
        "app_store_refund",
        "app_store_subscription_cancel",
        "app_store_subscription_convert",
        "app_store_subscription_renew",
        "app_upgrade",
        "app_update",
        "ga_campaign",
        "error",
        "first_open",
        "first_visit",
        "in_app_purchase",
        "notification_dismiss",
        "notification_foreground",
        "notification_open",
        "notification_receive",
        "os_update",
        "session_start",
        "session_start_with_rollout",
        "user_engagement",
        "ad_impression",
        "screen_view",
        "ga_extra_parameter",
        "firebase_campaign"
    )

val adImpressionEventNames: Array<String> =
    arrayOf("ad_impression")

/**
 * "_cmp" appears at positions 16 and 32; a lookup by it always resolves to the event name at
 * position 16.
 */
val reservedParamNames: Array<String> =
    arrayOf(
        "_aa",
        "_ac",
        "_xa",
        "_aq",
        "_ar",
        "_xu",
        "_ab",
        "_cd",
        "_ae",
        "_ui",
        "app_store_refund",
        "app_store_subscription_cancel",
        "app_store_subscription_convert",
        "app_store_subscription_renew",
        "_ug",
        "_au",
        "_cmp",
        "_err",
        "_f",
        "_v",
        "_iap",
        "_nd",
        "_nf",
        "_no",
        "_nr",
        "_ou",
        "_s",
        "_ssr",
        "_e",
        "_ai",
        "_vs",
        "_ep",
        "_cmp"
    )

val ecommerceEventNames: Array<String> =
    arrayOf(
        "purchase",
        "refund",
        "add_payment_info",
        "add_shipping_info",
        "add_to_cart",
        "add_to_wishlist",
        "begin_checkout",
        "remove_from_cart",
        "select_item",
        "select_promotion",
        "view_cart",
        "view_item",
        "view_item_list",
        "view_promotion",
        "ecommerce_purchase",
        "purchase_refund",
        "set_checkout_option",
        "checkout_progress",
        "select_content",
        "view_search_results"
    )

val nameIdTagAttrs: IntArray =
    intArrayOf(
        android.R.attr.name,
        android.R.attr.id,
        android.R.attr.tag
    )

val nameTagAttrs: IntArray =
    intArrayOf(
        android.R.attr.name,
        android.R.attr.tag
    )

val sharedInstance: AppUtils = AppUtils()

/**
 * Scales the foreground's own alpha by alpha (0..1) before compositing it over background. A
 * foreground of 0xFF0000FF with alpha 0.5 gets Math.round(127.5) = 128 as its alpha.
 */
fun compositeWithAlpha(alpha: Float, background: Int, foreground: Int): Int {
    return ColorUtil.compositeColors(
        ColorUtil.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)),
        background
    )
}

fun runQuery(db: RoomDatabase, sqLiteQuery: RoomQuery): Cursor {
    // Passes no cancellation signal, so the query cannot be cancelled through this call. The
    // caller owns the returned Cursor and must close it.
    return db.query(sqLiteQuery, null)
}

fun roundHalfAway(value: Float): Int {
    // Adds 0.5 with the value's sign, then truncates toward zero. 2.5 gives 3, -2.5 gives -3 and
    // 2.4 gives 2. Values beyond the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE, as
    // Kotlin's toInt does.
    return (value + (if (value < 0.0f) -0.5f else 0.5f)).toInt()
}

/**
 * Sums the elevation of all parent views into the drawable when its elevation overlay is enabled.
 */
fun applyParentElevation(view: View, drawable: ShapeDrawable) {
    // Public API for the same walk: sums the ancestors' elevation into the drawable when its
    // elevation overlay is enabled.
    MaterialShapeUtils.setParentAbsoluteElevation(view, drawable)
}

/**
 * Shows signed points (sign 1 "+", 2 "-"), as rupees when unit is 2 or with a coin icon when
 * unit is 1, optionally shortened to K, L and Cr.
 */
fun setPointsText(
    view: TextView,
    points: Number,
    sign: Int,
    unit: Int,
    prefix: String = "",
    iconRes: Int = -1,
    compact: Boolean = false
) {
    val red = ColorCompat.getColor(view.context, R.color.red)
    val green = ColorCompat.getColor(view.context, R.color.green)
    // A sign other than 1 or 2 adds no sign character and leaves the text color unchanged.
    val signText = if (sign == 1) "+" else if (sign == 2) "-" else ""
    val locale = Locale.getDefault()
    // For unit 2 and sign 1, the format holds the currency mark, then "+", then the %s that amount
    // fills.
    val format = StringBuilder().append(if (unit == 2) "\u20b9" else "").append(signText).append("%s").toString()
    val amount: String
    if (compact) {
        // Thresholds are checked from largest to smallest, and the pattern keeps at most two
        // decimals. 25,000,000 gives "2.5Cr", 150,000 gives "1.5L", 1,234 gives "1.23K" and 999
        // stays "999". Negative values fail every threshold and print in full with DecimalFormat's
        // minus sign.
        if (points.toDouble() >= 1E07) {
            amount = String.format("%s", DecimalFormat("#,##,##0.##").format(points.toDouble() / 1E07)) + "Cr"
        } else if (points.toDouble() >= 100000.0) {
            amount = String.format("%s", DecimalFormat("#,##,##0.##").format(points.toDouble() / 100000.0)) + "L"
        } else if (points.toDouble() >= 1000.0) {
            amount = String.format("%s", DecimalFormat("#,##,##0.##").format(points.toDouble() / 1000.0)) + "K"
        } else {
            amount = String.format("%s", DecimalFormat("#,##,##0.##").format(points.toDouble()))
        }
    } else {
        amount = String.format("%s", DecimalFormat("#,##,##0.##").format(points.toDouble()))
    }
    val formatted = String.format(locale, format, amount)
    view.text = prefix + formatted
    if (sign == 1) {
        view.setTextColor(green)
    } else if (sign == 2) {
        view.setTextColor(red)
    }
    // Only unit 1 gets an icon. An iconRes of -1 selects the default coin drawable.
    val drawable: Drawable? = if (unit == 1) {
        val resources = view.context.resources
        val icon = if (iconRes == -1) R.drawable.ic_coin_16 else iconRes
        ResourcesCompat.getDrawable(resources, icon, null)
    } else {
        null
    }
    // Passing null for left, top and bottom clears any drawables set there earlier. For units
    // other than 1, the right drawable is cleared too.
    view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * Returns the canonical form of a host: compressed IPv6 text for IPv6 literals, the address
 * for IPv4, or the lower-case ASCII name; null when the host is invalid.
 */
fun String.toCanonicalHost(): String? {
    val host = this
    // A colon only appears in IPv6 literals. Brackets are dropped by handing decodeIpv6 just the
    // inner range.
    if (host.contains(":")) {
        val address = (if (host.startsWith("[") && host.endsWith("]")) {
            decodeIpv6(1, host.length - 1, host)
        } else {
            decodeIpv6(0, host.length, host)
        }) ?: return null
        // InetAddress.getByAddress returns an Inet4Address for an IPv4-mapped 16-byte address.
        // That is why a 4-byte result can appear; it is returned below as plain dotted IPv4.
        val bytes = address.address
        if (bytes.size == 16) {
            // Find the longest run of zero groups, which is written as "::".
            var longestRunOffset = -1
            var longestRunLength = 0
            var runStart = 0
            while (runStart < bytes.size) {
                var runEnd = runStart
                // A run must span at least 4 bytes (two zero groups) to be compressed. Only a
                // strictly longer run replaces an earlier one, so the first of several equal runs
                // wins.
                while (runEnd < 16 && bytes[runEnd] == 0.toByte() && bytes[runEnd + 1] == 0.toByte()) {
                    runEnd += 2
                }
                val runLength = runEnd - runStart
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = runStart
                    longestRunLength = runLength
                }
                runStart = runEnd + 2
            }
            val result = DataBuffer()
            var i = 0
            while (i < bytes.size) {
                // Reaching the run's offset writes one separator and jumps past the run. A run
                // ending at byte 16 needs a second separator, because no group follows to supply
                // one. For 2001:db8:0:0:0:0:0:1, the run is 10 bytes at offset 4, so i jumps from
                // 4 to 14.
                if (i == longestRunOffset) {
                    result.writeByte(58)
                    i += longestRunLength
                    if (i == 16) {
                        result.writeByte(58)
                    }
                    continue
                }
                if (i > 0) {
                    result.writeByte(58)
                }
                // Two bytes make one 16-bit group, high byte first. Masking with 0xff stops
                // negative bytes from sign-extending into the group.
                val group = (bytes[i].toInt() and 0xff) shl 8 or (bytes[i + 1].toInt() and 0xff)
                result.writeHex(group.toLong())
                i += 2
            }
            return result.readUtf8()
        }
        if (bytes.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        return address.hostAddress
    }
    try {
        // IDN.toASCII converts internationalized labels to ASCII. It throws
        // IllegalArgumentException on invalid input, which falls through to the null below.
        val ascii = IDN.toASCII(host)
        val result = ascii.lowercase(Locale.US)
        if (result.length == 0) {
            return null
        }
        var invalid = false
        for (i in 0 until result.length) {
            val c = result[i]
            // Rejects the whole name if any character is a control character, is 127 or above, or
            // is one of the listed delimiters.
            if (c.code <= 31 || c.code >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                invalid = true
                break
            }
        }
        return if (invalid) null else result
    } catch (e: IllegalArgumentException) {
    }
    return null
}

/**
 * Adds the solver constraints of every chain of the container in one orientation
 * (0 horizontal, 1 vertical), resolving the chain properties first when needed.
 */
fun applyChainConstraints(
    container: ConstraintWidgetContainer,
    system: LinearSystem,
    widgets: ArrayList<ConstraintWidget>?,
    orientation: Int
) {
    // Same solver pass through the public ConstraintLayout API.
    Chain.applyChainConstraints(container, system, widgets, orientation)
}

fun checkArgument(condition: Boolean) {
    // The thrown IllegalArgumentException carries no message, so callers get no detail about which
    // check failed.
    if (!condition) {
        throw IllegalArgumentException()
    }
}

fun modulateAlpha(color: Int, alpha: Int): Int {
    // Multiplies the color's own alpha by alpha / 255 using integer division. A color alpha of 200
    // with alpha 128 gives 25600 / 255 = 100.
    return ColorUtil.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
}

fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
    // Family 1 gives cut corners. 0 and every unknown value give rounded corners.
    return when (cornerFamily) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }
}

/**
 * Converts a parcelable to the given class by round-tripping it through JSON.
 */
fun convertParcelable(parcelable: Parcelable, clazz: Class<*>): Any? {
    val readBuilder = GsonBuilder()
    readBuilder.serializeNulls()
    // The result is a new object that Gson builds from the JSON text. Only what Gson writes from
    // the parcelable's fields carries over.
    val gson: Gson = readBuilder.create()
    val writeBuilder = GsonBuilder()
    writeBuilder.serializeNulls()
    return gson.fromJson(writeBuilder.create().toJson(parcelable), clazz)
}

/**
 * Decodes an IPv6 literal between [pos] and [limit] of [input], including an embedded IPv4
 * suffix and "::" compression; returns null when the text is not a valid address.
 */
fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
    // b counts the bytes written to address. compress is the byte index where "::" was seen, or -1
    // if none. groupOffset marks where the next group's text starts.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = pos
    while (i < limit) {
        // Text left over after 16 bytes means there are too many groups.
        if (b == 16) {
            return null
        }
        val afterCompression = i + 2
        if (afterCompression <= limit && input.startsWith("::", i)) {
            // A second "::" makes the address invalid.
            if (compress != -1) {
                return null
            }
            // b moves two bytes before compress is set, so "::" always stands for at least one
            // zero group. Those two bytes keep their initial zero.
            b += 2
            compress = b
            if (afterCompression == limit) {
                break
            }
            groupOffset = afterCompression
        } else {
            // After the first group, each group must follow a single colon. The exception is a
            // '.', which shows that the group just read was the first octet of a dotted IPv4 tail.
            if (b != 0) {
                if (!input.startsWith(":", i)) {
                    if (input.startsWith(".", i)) {
                        // Rewind to the previous group and read the rest as an IPv4 suffix.
                        val suffixOffset = b - 2
                        var suffixIndex = suffixOffset
                        var suffixOk = false
                        while (true) {
                            if (groupOffset < limit) {
                                if (suffixIndex == 16) {
                                    break
                                }
                                if (suffixIndex != suffixOffset) {
                                    if (input[groupOffset] != '.') {
                                        break
                                    }
                                    groupOffset++
                                }
                                var digitIndex = groupOffset
                                var value = 0
                                var valid = true
                                while (digitIndex < limit) {
                                    val c = input[digitIndex]
                                    if (c < '0' || c > '9') {
                                        break
                                    }
                                    // A leading zero followed by more digits, such as "01", is
                                    // rejected. Any octet above 255 fails too.
                                    if (value == 0 && groupOffset != digitIndex) {
                                        valid = false
                                        break
                                    }
                                    value = value * 10 + c.code - '0'.code
                                    if (value > 255) {
                                        valid = false
                                        break
                                    }
                                    digitIndex++
                                }
                                // An empty octet, as in "1..2", ends the loop with suffixOk still
                                // false.
                                if (!valid || digitIndex - groupOffset == 0) {
                                    break
                                }
                                address[suffixIndex] = value.toByte()
                                suffixIndex++
                                groupOffset = digitIndex
                            } else {
                                suffixOk = suffixIndex == suffixOffset + 4
                                break
                            }
                        }
                        if (!suffixOk) {
                            return null
                        }
                        // b was suffixOffset + 2; adding 2 more covers the four octet bytes
                        // written.
                        b += 2
                        break
                    }
                    return null
                }
                i++
            }
            groupOffset = i
        }
        i = groupOffset
        var value = 0
        while (i < limit) {
            // HttpUtil.parseHexDigit returns -1 at the first non-hex character, which ends the
            // group.
            val hexDigit = HttpUtil.parseHexDigit(input[i])
            if (hexDigit == -1) {
                break
            }
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // A group must have 1 to 4 hex digits, which keeps value within 16 bits.
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }
    // Fewer than 16 bytes without "::" is invalid. Otherwise the bytes after compress move to the
    // end and the gap is zeroed. For "::1", bytes 2..3 move to 14..15 and bytes 2..13 are cleared.
    if (b != 16) {
        if (compress == -1) {
            return null
        }
        val moved = b - compress
        System.arraycopy(address, compress, address, 16 - moved, moved)
        Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
    }
    // With exactly 16 bytes, getByAddress does no name lookup and its length check always passes.
    return InetAddress.getByAddress(address)
}

/**
 * Returns true when the first code points of the buffer look like readable UTF-8 text.
 */
fun DataBuffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = DataBuffer()
        val byteCount = size
        // Copies at most 64 bytes into a separate buffer, so the receiver is not consumed. Sixteen
        // code points never need more than the 64 bytes copied.
        copyTo(prefix, 0L, if (byteCount > 64L) 64L else byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs, newlines and other whitespace controls pass. Any other control code point
            // makes the result false.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        // A code point cut off by the end of the buffer makes readUtf8CodePoint throw
        // EOFException, and that case returns false.
        return false
    }
}

/**
 * Implements four interfaces at once, so one object can be passed wherever an ObjectConstructor, a
 * task Continuation, a Dns or a Callback is expected.
 */
class AppUtils : ObjectConstructor<Any>, TaskContinuation<Any?, Any?>, DnsResolver, Callback {

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val exception = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            exception.initCause(e)
            throw exception
        }
    }

    override fun construct(): Any {
        // Returns a new empty TreeMap on every call. Keys put into it must be mutually Comparable.
        return TreeMap<Any, Any>()
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun then(task: Task<Any?>): Any? {
        // Ignores the task and its result, so a task continued with this object always completes
        // with null.
        return null
    }

    /**
     * The static face of this file: every screen calls these as AppUtils.x(...) (Java and
     * Kotlin). Several names are synonyms kept from the callers; each forwards to the top-level
     * helper above.
     */
    companion object {
        /** The toast currently shown by showToast, if any. */
        @JvmField
        var currentToast: Toast? = null

        /**
         * Every name in this group except toastL shows a short toast of the trimmed message.
         * toastL shows a long toast.
         */
        @JvmStatic fun showMessage(message: String?) = showShortToast(message)
        @JvmStatic fun showToast(message: String?) = showShortToast(message)
        @JvmStatic fun showError(message: String?) = showShortToast(message)
        @JvmStatic fun showSuccess(message: String?) = showShortToast(message)
        @JvmStatic fun displayMessage(message: String?) = showShortToast(message)
        @JvmStatic fun showToastMessage(message: String?) = showShortToast(message)
        @JvmStatic fun showErrorMessage(message: String?) = showShortToast(message)
        @JvmStatic fun toastL(message: String?) = showLongToast(message)

        /**
         * All six return true only for text that is non-blank after trimming. Null and
         * whitespace-only text give false.
         */
        @JvmStatic fun isNotEmpty(text: String?): Boolean = isBlankString(text)
        @JvmStatic fun hasValue(text: String?): Boolean = isBlankString(text)
        @JvmStatic fun hasText(text: String?): Boolean = isBlankString(text)
        @JvmStatic fun isValid(text: String?): Boolean = isBlankString(text)
        @JvmStatic fun isNotEmptyString(text: String?): Boolean = isBlankString(text)
        @JvmStatic fun isNotNullOrEmpty(text: String?): Boolean = isBlankString(text)

        /**
         * All eight return the trimmed text, or "" for null. formatMobileNumber applies no other
         * formatting.
         */
        @JvmStatic fun safe(text: String?): String = trimWhitespace(text)
        @JvmStatic fun safeString(text: String?): String = trimWhitespace(text)
        @JvmStatic fun textOrEmpty(text: String?): String = trimWhitespace(text)
        @JvmStatic fun normalize(text: String?): String = trimWhitespace(text)
        @JvmStatic fun trim(text: String?): String = trimWhitespace(text)
        @JvmStatic fun nullToEmpty(text: String?): String = trimWhitespace(text)
        @JvmStatic fun formatMobileNumber(text: String?): String = trimWhitespace(text)
        @JvmStatic fun trimText(text: CharSequence?): String = trimToString(text)

        /**
         * Calls the companion's isEmptyText on the next line, because an unqualified name resolves
         * to the member first.
         */
        @JvmStatic fun isEmpty(editText: EditText?): Boolean = isEmptyText(editText)
        /**
         * The package prefix selects the top-level function. Without it, this member would call
         * itself forever.
         */
        @JvmStatic fun isEmptyText(editText: EditText?): Boolean = app.util3.isEmptyText(editText)
        @JvmStatic fun textOf(editText: EditText?): String = StringUtils.textOf(editText)

        /**
         * getString and getStringValue go through the companion's getJsonString. That member uses
         * the package prefix for the same reason as isEmptyText.
         */
        @JvmStatic fun getString(obj: JsonObject?, key: String): String? = getJsonString(obj, key)
        @JvmStatic fun getStringValue(obj: JsonObject?, key: String): String? = getJsonString(obj, key)
        @JvmStatic fun getJsonString(obj: JsonObject?, key: String): String? = app.util3.getJsonString(obj, key)
        @JvmStatic fun getId(obj: JsonObject): Long? = parseIdField(obj)
        @JvmStatic fun getJsonId(obj: JsonObject): Long? = parseIdField(obj)

        /** A deep copy through Gson: obj is written to JSON and read back as clazz. */
        @JvmStatic
        fun <T> deepCopy(obj: Any?, clazz: Class<T>): T {
            // Nulls are serialized, so null fields of obj are written out as well. Nested objects
            // are rebuilt from the JSON text rather than shared.
            val gson = GsonBuilder().serializeNulls().create()
            return gson.fromJson(gson.toJson(obj), clazz)
        }

        @JvmStatic fun <T> convert(obj: Any?, clazz: Class<T>): T = deepCopy(obj, clazz)

        @JvmStatic
        @JvmOverloads
        fun setPointsText(view: TextView, points: Number, sign: Int, unit: Int, prefix: String = "",
                          iconRes: Int = -1, compact: Boolean = false) =
            app.util3.setPointsText(view, points, sign, unit, prefix, iconRes, compact)

        @JvmStatic
        @JvmOverloads
        fun setAmount(view: TextView, points: Number, sign: Int, unit: Int, prefix: String = "",
                      iconRes: Int = -1, compact: Boolean = false) =
            app.util3.setPointsText(view, points, sign, unit, prefix, iconRes, compact)

        /** includePrefix shows the short K / L / Cr form used in the toolbar. */
        @JvmStatic
        @JvmOverloads
        fun setFormattedValue(view: TextView, points: Number, sign: Int, unit: Int, includePrefix: Boolean = false) =
            app.util3.setPointsText(view, points, sign, unit, compact = includePrefix)

        @JvmStatic
        fun addErrorClearingWatcher(input: TextInputEditText, errorLayout: TextInputLayout?) =
            app.util3.addErrorClearingWatcher(input, errorLayout)

        @JvmStatic
        fun attachLayout(input: TextInputEditText, errorLayout: TextInputLayout?) =
            app.util3.addErrorClearingWatcher(input, errorLayout)

        /**
         * Both activities are forwarded; the intent is built from and started on context.
         */
        @JvmStatic
        fun openHome(activity: AppCompatActivity, context: AppCompatActivity, extras: Bundle?) =
            activity.startDashboardActivity(context, extras)

        @JvmStatic
        fun navigateToLogin(activity: Context, context: Context, extras: Bundle?) =
            activity.startAuthActivity(context, extras)

        @JvmStatic
        fun redirectToLogin(activity: Context, context: Context, extras: Bundle?) =
            activity.startAuthActivity(context, extras)

        /** Opens the store page of packageName, in the Play Store app when present, else in the browser. */
        @JvmStatic
        fun openApplicationInPlayStore(context: Context, packageName: String) {
            // If no installed app handles the market: link, startActivity throws
            // ActivityNotFoundException and the web page opens instead.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: android.content.ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }

        @JvmStatic fun fileExists(file: File): Boolean = isReadableNonEmpty(file)

        /** A new empty .jpg in the app's camera folder, or null when it cannot be made. */
        @JvmStatic fun createImageFile(): File? = FileUtils.createImageFile(MyApplication.instance)

        /**
         * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
         * the paths configured for this authority.
         */
        @JvmStatic
        fun getImageUri(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, "in.soltazo.partnerconnect.eaglecoats.file_provider", file)

        /**
         * Rounds half away from zero, unlike Math.round, which turns -2.5 into -2.
         */
        @JvmStatic fun round(value: Float): Int = roundHalfAway(value)

        /** Short analytics event codes ("_ab") and their public names ("app_background"), in pairs. */
        @JvmField val sourceNames: Array<String> = reservedParamNames
        @JvmField val targetNames: Array<String> = reservedEventNames

        /**
         * Passing sourceNames then targetNames maps a code to its name, and swapping them maps a
         * name back to its code.
         */
        @JvmStatic
        fun mapName(value: String?, keys: Array<out String?>, values: Array<out String?>): String? =
            mapLookup(value, keys, values)

        @JvmStatic
        fun resolveColor(context: Context, attrResId: Int, fallback: Int): Int =
            resolveColorAttrOr(context, attrResId, fallback)

        @JvmStatic
        fun layerColor(alpha: Float, background: Int, foreground: Int): Int =
            compositeWithAlpha(alpha, background, foreground)
    }
}

/** Same toast as showShortToast, under the name the screens use. */
fun showMessage(message: String?) = showShortToast(message)

/**
 * Compiles to the same JVM signature as the top-level showMessage(String?), hence the separate JVM
 * name.
 */
@JvmName("showMessageOf")
fun String?.showMessage() = showShortToast(this)

@JvmName("hasValueOf")
fun String?.hasValue(): Boolean = isBlankString(this)

fun String?.toSafeString(): String = trimWhitespace(this)

/**
 * Forwards without iconRes or compact. Unit 1 therefore always gets the default coin icon, and
 * amounts print in full.
 */
fun TextView.setAmountString(points: Number, sign: Int, unit: Int, prefix: String = "") =
    setPointsText(this, points, sign, unit, prefix)

/** True when the file exists and starts with the PDF signature "%PDF". */
fun File.isPdf(): Boolean {
    // Empty or unreadable files return false before any stream is opened.
    if (!isReadableNonEmpty(this)) return false
    return try {
        val header = ByteArray(4)
        // use closes the stream even when read throws. A single read that returns fewer than 4
        // bytes makes the result false.
        val read = inputStream().use { it.read(header) }
        // US_ASCII decoding keeps each of the four bytes as one character, so the comparison is
        // exact.
        read == 4 && String(header, Charsets.US_ASCII) == "%PDF"
    } catch (e: java.io.IOException) {
        false
    }
}
