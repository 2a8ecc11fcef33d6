package app.network

import okhttp3.Address
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.Proxy

class ProxyListProvider(val address: Address, val proxy: Proxy?, val request: HttpUrl) :
    () -> List<Proxy> {
    /**
     * The result is never empty. An explicit proxy yields only that proxy. Otherwise the
     * selector's choices are used, or NO_PROXY.
     */
    override fun invoke() =
        when (proxy) {
            null -> {
                val url = request.toUri()
                // A URI without a host gets no proxy lookup.
                if (url.host == null) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    // Try each of the ProxySelector choices until one connection succeeds.
                    val proxiesOrNull =
                        address.proxySelector.select(url)
                    when {
                        // A null or empty selector result falls back to a direct connection.
                        proxiesOrNull.isNullOrEmpty() -> {
                            immutableListOf(Proxy.NO_PROXY)
                        }
                        else -> {
                            proxiesOrNull.toImmutableList()
                        }
                    }
                }
            }
            else ->
                // If the user specifies a proxy, try that and only that.
                listOf(proxy)
        }
}
