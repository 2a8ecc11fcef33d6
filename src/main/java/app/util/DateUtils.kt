package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") re-written for display,
 * and the default date range of the history screens.
 */
object DateUtils {
    private val inputPatterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /** The date format of the request bodies. */
    const val REQUEST_DATE_PATTERN = "yyyy-MM-dd"

    /**
     * Parses a server date and writes it with outPattern. Text that is not a server date comes
     * back unchanged; null gives "".
     */
    @JvmStatic
    fun format(dateStr: String?, outPattern: String): String {
        if (dateStr == null) return ""
        for (pattern in inputPatterns) {
            try {
                val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr) ?: continue
                return SimpleDateFormat(outPattern, Locale.getDefault()).format(date)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return dateStr
    }

    /** Same as format, for full timestamps. */
    @JvmStatic
    fun formatTimestamp(dateStr: String?, outPattern: String): String = format(dateStr, outPattern)

    /** Epoch millis as a request date ("yyyy-MM-dd"). */
    @JvmStatic
    fun formatMillis(millis: Long): String =
        SimpleDateFormat(REQUEST_DATE_PATTERN, Locale.getDefault()).format(millis)

    /** Start of the default history range: one month before today. */
    @JvmStatic
    fun rangeStart(): Calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

    /** End of the default history range: today. */
    @JvmStatic
    fun rangeEnd(): Calendar = Calendar.getInstance()
}

/** Re-writes a server/request date with pattern (see DateUtils.format). */
@JvmName("formatDateOf")
fun String?.formatDate(pattern: String): String = DateUtils.format(this, pattern)

fun formatDate(date: String?, pattern: String): String = DateUtils.format(date, pattern)
