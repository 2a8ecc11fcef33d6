// The decompiled callers reach DateUtils (and a few Kotlin stdlib helpers R8 merged beside it) by
// obfuscated letters (androidx.activity.n_2.X); each forwards to the readable member. Callers
// import this as `import app.util.DateUtilsNames as n_2`.
package app.util

import java.util.Calendar

object DateUtilsNames {
    @JvmStatic fun P(dateStr: String?, outPattern: String): String = DateUtils.format(dateStr, outPattern)
    @JvmStatic fun Q(dateStr: String?, outPattern: String): String = DateUtils.formatTimestamp(dateStr, outPattern)
    @JvmStatic fun y(millis: Long): String = DateUtils.formatMillis(millis)
    @JvmStatic fun z(): Calendar = DateUtils.rangeStart()
    @JvmStatic fun G(): Calendar = DateUtils.rangeEnd()
    /** listOf(element) */
    @JvmStatic fun <T> K(element: T): List<T> = listOf(element)
    /** listOf(*elements) */
    @JvmStatic fun <T> L(vararg elements: T): List<T> = listOf(*elements)
}
