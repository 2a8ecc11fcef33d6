/*
 * Builds and caches the single Retrofit instance used for API calls. On the first read of
 * getRetrofit, it assembles an OkHttpClient whose first interceptor adds auth, API-key, device and
 * app-build headers to each request. A retry interceptor and a host-selection interceptor follow.
 * The client is then bound to RestUtils.endPoint with a Gson converter that keeps null fields.
 * Later reads return the same instance, so the base URL and client settings are fixed for the life
 * of the process. The install and update dates sent in headers are computed once and stored on
 * MyApplication for reuse.
 */
@file:Suppress("DEPRECATION_ERROR")

package `in`.soltazo.partnerconnect.rest.base

import android.content.Context
import android.os.Build
import app.util3.AppUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.compat.names.*
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.rest.utils.HostSelectionInterceptor
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.activity.BrandingActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object RetrofitClient {
    /**
     * This is null until the first read of getRetrofit and is never reset afterwards.
     */
    private var retrofit: Retrofit? = null

    private fun createGSON(): Gson {
        val gsonBuilder = GsonBuilder()
        // With serializeNulls, request bodies include null properties as JSON null instead of
        // omitting them, so the server receives every field of a request class.
        gsonBuilder.serializeNulls()
        return gsonBuilder.create()
    }


    // initialize retrofit
    val getRetrofit: Retrofit?
        get() {
            // The client is built only on the first access; every later read returns this cached
            // instance.
            if (retrofit == null) {
                // The retry interceptor is constructed with 0 and then given setMaxRetries(1)
                // before it is added to the client; its retry behaviour lives in RetryInterceptor.
                val retryInterceptor = RetryInterceptor(0)
                retryInterceptor.setMaxRetries(1)
                val builder = OkHttpClient()
                val okHttpClient = builder.newBuilder()
                // This interceptor is added first, and OkHttp runs application interceptors in the
                // order they are added, so the retry and host-selection interceptors see the
                // request with all of these headers already set.
                okHttpClient.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val original = chain.request()
                        val requestBuilder = original.newBuilder()
                        val appSettings = MyApplication.AppHelper.settings
                        // The token is read from preferences on every request, so a token saved
                        // after login is used from the next call onward without rebuilding the
                        // client. If settings is null, let yields null, and that null is what
                        // reaches nullToEmpty.
                        requestBuilder.addHeader("x-access-token", AppUtils.nullToEmpty(appSettings?.let { it.prefs.getString("auth_token", "").toString() }))
                        requestBuilder.addHeader("nx-api-key", RestUtils.apiKey)
                        val uuidSettings = MyApplication.AppHelper.settings
                        requestBuilder.addHeader("nx-device-uuid", AppUtils.nullToEmpty(uuidSettings?.let { it.getString("random_uuid") ?: "" }))

                        val manufacturer = Build.MANUFACTURER
                        val model = Build.MODEL
                        // Both strings are lowercased before comparing. Example: manufacturer
                        // "Maker" with model "Maker X1" gives "maker x1", which contains "maker",
                        // so only the capitalized model is sent. With model "X1", the header is
                        // the capitalized manufacturer, a space, and "X1".
                        if (model.toLowerCase(Locale.getDefault()).contains(manufacturer.toLowerCase(Locale.getDefault()), ignoreCase = false)) {
                            requestBuilder.addHeader("nx-device-model", MyApplication.AppHelper.capitalize(model))
                        } else {
                            requestBuilder.addHeader("nx-device-model", MyApplication.AppHelper.capitalize(manufacturer) + " " + model)
                        }
                        requestBuilder.addHeader("nx-service-type", "PC")
                        requestBuilder.addHeader("nx-service-sub-type", "Application")
                        requestBuilder.addHeader("nx-device-os", "Android")
                        requestBuilder.addHeader("nx-device-os-version", "Android " + Build.VERSION.RELEASE)
                        // The build values are literals rather than read from the installed
                        // package, so they stay exactly as written, whatever version is running.
                        requestBuilder.addHeader("nx-device-app-version", "2.2.5")
                        requestBuilder.addHeader("nx-device-app-version-code", "210020205")
                        requestBuilder.addHeader("nx-device-app-build-type", "release")
                        requestBuilder.addHeader("nx-device-app-flavor", "acmepaints")
                        // install date is computed once and cached
                        if (MyApplication.primaryLabel == null) {
                            val context: Context = MyApplication.AppHelper.getInstance()
                            val primaryInstallDate: String
                            primaryInstallDate = try {
                                val installTimeMillis = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                // Date(...).time turns the value back into milliseconds, which
                                // SimpleDateFormat formats as a Number in the device time zone.
                                // For example, in UTC, 86400000 ms becomes "1970-01-02 00:00:00".
                                sdf.format(Date(installTimeMillis).time)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            MyApplication.primaryLabel = primaryInstallDate
                        }
                        requestBuilder.addHeader("nx-app-install-date", AppUtils.nullToEmpty(MyApplication.primaryLabel))
                        // The update date follows the same pattern using lastUpdateTime. The
                        // default "" is set before the try, so a failure caches "".
                        if (MyApplication.secondaryLabel == null) {
                            val context: Context = MyApplication.AppHelper.getInstance()
                            var secondaryInstallDate = ""
                            try {
                                val installTimeMillis2 = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                secondaryInstallDate = sdf.format(Date(installTimeMillis2).time)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            MyApplication.secondaryLabel = secondaryInstallDate
                        }
                        requestBuilder.addHeader("nx-app-update-date", AppUtils.nullToEmpty(MyApplication.secondaryLabel))
                        // BrandingActivity.deviceInfo is read on each request, so the header
                        // carries whatever value that field holds at send time.
                        requestBuilder.addHeader("nx-device-info", BrandingActivity.deviceInfo)

                        // A second set of headers repeats the platform, build type, flavor, API
                        // key, version and device info under different header names.
                        requestBuilder.addHeader("PLATFORM", "PC")
                        requestBuilder.addHeader("BUILD_TYPE", "release")
                        requestBuilder.addHeader("FLAVOR", "acmepaints")
                        requestBuilder.addHeader("DEVICE-TYPE", "ANDROID")
                        requestBuilder.addHeader("api_key", RestUtils.apiKey)
                        requestBuilder.addHeader("VERSION-NAME", "2.2.5")
                        requestBuilder.addHeader("VERSION-CODE", "210020205")
                        requestBuilder.addHeader("device_info", BrandingActivity.deviceInfo)
                        val request = requestBuilder.build()
                        return chain.proceed(request)
                    }
                })
                okHttpClient.addInterceptor(retryInterceptor)
                // The host-selection interceptor is added last, so it runs after the header and
                // retry interceptors.
                okHttpClient.addInterceptor(HostSelectionInterceptor.getSelectionInterceptor())
                // Connect is allowed one minute, and reads and writes two minutes each, before
                // OkHttp fails the call.
                okHttpClient.connectTimeout(1, TimeUnit.MINUTES)
                okHttpClient.readTimeout(2, TimeUnit.MINUTES)
                okHttpClient.writeTimeout(2, TimeUnit.MINUTES)
                // The base URL is read from RestUtils.endPoint only here, so a later change to it
                // does not affect the cached instance.
                retrofit = Retrofit.Builder()
                    .baseUrl(RestUtils.endPoint)
                    .client(okHttpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(createGSON()))
                    .build()
            }
            return retrofit
        }
}
