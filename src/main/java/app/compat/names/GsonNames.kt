// The decompiled callers name Gson's members by their obfuscated names (with the arguments of
// fromJson swapped); these forward each one to the real member, so the callers' lines stay.
package app.compat.names

import com.google.gson.Gson

/** fromJson(json, type) */
fun <T> Gson.b(type: Class<T>, json: String?): T = fromJson(json, type)

/** toJson(src) */
fun Gson.g(src: Any?): String = toJson(src)
