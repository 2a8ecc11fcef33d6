/*
 * Checks the headers that the app's Retrofit client adds to each request. sent() reuses that
 * client's OkHttp setup with one more interceptor appended last. That interceptor records the
 * request after the app's own interceptors have run and answers it with an empty 200, so nothing
 * reaches the network. The token header is read from shared preferences on each request, not fixed
 * when the client is built.
 */
package `in`.soltazo.partnerconnect.rest

import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import `in`.soltazo.partnerconnect.startBackend
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The headers RetrofitClient puts on every request to the partner API. */
@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    @Before
    fun setUp() {
        // RetrofitClient is set up against the backend URL and the Wi-Fi network that startBackend
        // provides.
        startBackend()
    }

    /** Sends a request through the app's client and returns it as it would leave the device. */
    private fun sent(): Request {
        var captured: Request? = null
        // newBuilder copies the client's interceptors, and addInterceptor appends this one after
        // them.
        val client = (RetrofitClient.getRetrofit!!.callFactory() as OkHttpClient).newBuilder()
            .addInterceptor { chain ->
                captured = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            }.build()
        // Port 9 on the loopback is never contacted, because the interceptor answers before any
        // connection. The response is closed to release its body.
        client.newCall(Request.Builder().url("http://127.0.0.1:9/api/v2/partner/fetch_profile_v1").build()).execute().close()
        return captured!!
    }

    private fun saveToken(token: String) {
        // commit() writes at once, so the next request already sees the new token.
        MyApplication.AppHelper.settings!!.mSharedPreferences.edit().putString("auth_token", token).commit()
    }

    @Test
    fun theSavedTokenIsReadOnEveryRequest() {
        saveToken("first-token")
        assertEquals("first-token", sent().header("x-access-token"))
        saveToken("second-token")
        assertEquals("second-token", sent().header("x-access-token"))
        // The version code header is sent on every request next to the token.
        assertEquals("210020205", sent().header("nx-device-app-version-code"))
    }

    @Test
    fun theDeviceModelNamesTheMakerOnce() {
        ShadowBuild.setManufacturer("xiaomi")
        ShadowBuild.setModel("Redmi Note 8")
        // The maker is capitalised and put before the model, so "xiaomi" with "Redmi Note 8" gives
        // "Xiaomi Redmi Note 8".
        assertEquals("Xiaomi Redmi Note 8", sent().header("nx-device-model"))

        ShadowBuild.setManufacturer("google")
        ShadowBuild.setModel("google Pixel 7")
        // A model that already starts with the maker's name doesn't get it twice. Its leading
        // "google" becomes "Google".
        assertEquals("Google Pixel 7", sent().header("nx-device-model"))
    }
}
