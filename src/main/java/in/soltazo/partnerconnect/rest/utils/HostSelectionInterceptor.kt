/*
 * An OkHttp interceptor that points requests at a scheme and host chosen at runtime.
 * setInterceptor stores them on the one shared instance, and intercept copies both onto each
 * request while keeping its path and query.
 */
package `in`.soltazo.partnerconnect.rest.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostSelectionInterceptor private constructor() : Interceptor {

    companion object {
        var selectionInterceptor: HostSelectionInterceptor = HostSelectionInterceptor()
    }

    private var scheme: String? = null

    private var host: String? = null

    // Rewrites scheme and host of every request once a base URL has been set
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Copied into locals so that the null checks can smart-cast them.
        val scheme = scheme
        val host = host
        if (scheme != null && host != null) {
            val newUrl = request.url.newBuilder().scheme(scheme)
            newUrl.host(host)
            val url = newUrl.build()
            request = request.newBuilder().url(url).build()
        }
        return chain.proceed(request)
    }

    fun setInterceptor(url: String?) {
        // A null url throws here; an unparseable one keeps the previous scheme and host.
        val httpUrl = url!!.toHttpUrlOrNull()
        if (httpUrl != null) {
            scheme = httpUrl.scheme
            host = httpUrl.host
        }
    }
}
