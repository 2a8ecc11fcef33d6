// The decompiled callers name Retrofit's members by their obfuscated names; these forward each
// one to the real member, so the callers' lines stay as they are.
package app.compat.names

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/** enqueue */
fun <T> Call<T>.o(callback: Callback<T>) = enqueue(callback)

/** raw() */
val <T> Response<T>.a: okhttp3.Response get() = raw()

/** body() */
val <T> Response<T>.b: T? get() = body()

/** errorBody() */
val <T> Response<T>.c: ResponseBody? get() = errorBody()

/** create(service) */
fun <T> Retrofit.b(service: Class<T>): T = create(service)
