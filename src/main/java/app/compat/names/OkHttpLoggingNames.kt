// Names under which the decompiled rest/model code reaches okhttp members that
// do not exist under those names (R8 renames, Java-style accessors); each forwards to the real
// member, so the callers' lines stay as they are.
package app.compat.names

import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

/** R8's name for okhttp's HttpLoggingInterceptor(); the argument was unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RetryInterceptor(unused: Int): HttpLoggingInterceptor = HttpLoggingInterceptor()

/** setLevel: R8 stored the Level enum as its ordinal + 1 (1 = NONE). */
fun HttpLoggingInterceptor.setMaxRetries(level: Int) {
    this.level = HttpLoggingInterceptor.Level.values()[level - 1]
}

/** addHeader with a platform-typed value, as the Java-compiled caller passed it (null throws). */
fun Request.Builder.addHeader(name: String, value: String?): Request.Builder = addHeader(name, value!!)
