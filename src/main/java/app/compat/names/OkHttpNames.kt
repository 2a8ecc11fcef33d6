// The decompiled callers name OkHttp's members by their obfuscated names; these forward each one
// to the real member, so the callers' lines stay as they are.
package app.compat.names

import okhttp3.Response
import okhttp3.ResponseBody

/** code */
val Response.v: Int get() = code

/** message */
val Response.u: String get() = message

/** string() */
fun ResponseBody.g(): String = string()

/** OkHttp's hex-digit parser: the value of a hex digit, or -1 for any other character. */
object HttpUtil {
    @JvmStatic
    fun parseHexDigit(c: Char): Int = Character.digit(c, 16)
}
