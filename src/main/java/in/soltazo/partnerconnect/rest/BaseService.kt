/*
 * Wraps each backend endpoint in a method that checks connectivity, shows a loading dialog in most
 * cases, enqueues the Retrofit call and returns a LiveData that later receives one
 * GenericResponse. Every callback turns its outcome into that single wrapper. A present body is
 * passed on with the HTTP status code copied into errorCode. A missing body yields a fresh wrapper
 * flagged with errorStatus, whose message comes from the error body's BaseResponse message or else
 * from the status message. A transport failure yields a flagged wrapper carrying the throwable's
 * message. Callers must observe the returned LiveData, because each method returns before the
 * network answers.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback as d
import retrofit2.Response as z
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.request.CreatePartnerRequest
import `in`.soltazo.partnerconnect.rest.request.CreatePaymentRequest
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest
import `in`.soltazo.partnerconnect.rest.request.RedeemCouponRequest
import `in`.soltazo.partnerconnect.rest.request.RedeemHistoryRequest
import `in`.soltazo.partnerconnect.rest.request.RedemptionHistoryResponse
import `in`.soltazo.partnerconnect.rest.request.RemovePaymentDetailRequest
import `in`.soltazo.partnerconnect.rest.request.UpdateFCMRequest
import `in`.soltazo.partnerconnect.rest.request.ValidateUPIRequest
import `in`.soltazo.partnerconnect.rest.request.VerifyCouponRequest
import `in`.soltazo.partnerconnect.rest.request.WithdrawCashRequest
import `in`.soltazo.partnerconnect.rest.response.BannerResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.PromotionResponse
import `in`.soltazo.partnerconnect.rest.response.UPIValidationResponse
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsResponse
import app.util2.LoaderDialogState.LoaderDialog
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

/**
 * Holds no state apart from retrofitClient, which is built once from RetrofitClient.getRetrofit
 * when the object is first accessed and is shared by every method. If getRetrofit is null, the
 * field stays null for the life of the process and every call variable below becomes null. In that
 * case nothing is enqueued, and each returned LiveData is left without a value, except where an
 * offline branch has already delivered one.
 */
object BaseService {

    // Calls are enqueued with o(); in a response, b is the parsed body, c the error body,
    // and a the raw response (v = status code, u = status message).
    private val retrofitClient: APIInterface? = RetrofitClient.getRetrofit?.b(APIInterface::class.java)

    // region USER SERVICE
    fun fetchPartnerProfile(context: Context): LiveData<GenericResponse<LoginResponse>> {
        // A new holder is made for each invocation, so two calls never overwrite each other's
        // result. It receives at most one value: either from the offline branch, or from exactly
        // one of the two Retrofit callbacks.
        val result: MutableLiveData<GenericResponse<LoginResponse>> =
            MutableLiveData<GenericResponse<LoginResponse>>()
        // Unlike several methods below, the offline path here still delivers a flagged wrapper
        // with the localized connectivity message, so an observer learns why nothing loaded. No
        // loader is shown and no request is built in that case.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            val baseResponse = GenericResponse<LoginResponse>()
            baseResponse.errorStatus = true
            baseResponse.message = context.getString(R.string.please_enable_data_or_wifi_connection)
            baseResponse.t = null
            result.k(baseResponse)
            return result
        }
        // The loader is shown only after the connectivity check passes, so an offline call never
        // shows it.
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // Null when retrofitClient is null. The ?. on the next step then skips enqueueing and no
        // callback ever runs for this request.
        val getPartnerProfileCall: Call<GenericResponse<LoginResponse>>? =
            retrofitClient?.fetchPartnerProfile()
        // Enqueueing returns at once. The anonymous callback captures result and delivers into it
        // later, normally after this method has already returned the holder to its caller.
        getPartnerProfileCall?.o(object : d<GenericResponse<LoginResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<LoginResponse>>,
                response: z<GenericResponse<LoginResponse>>
            ) {
                // A non-null body passes through as the server built it, keeping its own
                // errorStatus and message; only errorCode is overwritten. For example, a status
                // 200 whose body says errorStatus true still reaches the observer as an error,
                // with errorCode 200.
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // Reached when the response has no parsed body, so a replacement wrapper is
                    // built and flagged. For example, a 404 with no body yields errorCode 404 and
                    // errorStatus true, which leaves only the message to be chosen below.
                    val baseResponse = GenericResponse<LoginResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    // The HTTP status message is kept as the fallback text for both branches that
                    // follow.
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    // Message precedence: first the message of the object returned by Gson().b for
                    // the error body, then the status message. Any Exception thrown by g() or
                    // Gson().b lands in the catch, so a malformed error body still produces a
                    // delivered wrapper instead of an exception in the callback.
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        // With no error body at all, the status message is the only text
                        // available.
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            // Runs when no HTTP response exists at all. errorCode is not assigned on this path,
            // and the message is the throwable's message, which Kotlin types as nullable.
            override fun onFailure(call: Call<GenericResponse<LoginResponse>>, t: Throwable) {
                val baseResponse = GenericResponse<LoginResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        // The holder goes back to the caller immediately; its single value, if any, arrives
        // through the callbacks above.
        return result
    }

    /**
     * Follows the same delivery rules as fetchPartnerProfile, with two differences. An offline
     * device gets back a LiveData that never receives a value, and the loader is dismissed inside
     * both callbacks.
     */
    fun fetchDashboardStats(context: Context): LiveData<GenericResponse<HomeStatsResponse>> {
        val result: MutableLiveData<GenericResponse<HomeStatsResponse>> =
            MutableLiveData<GenericResponse<HomeStatsResponse>>()
        // Returning the empty holder means observers see nothing at all for this request, rather
        // than an error wrapper they could display.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        // The loader is shown here and closed in whichever callback runs, onResponse or onFailure.
        LoaderDialog.showLoader(context, __loading)
        val fetchDashboardCall: Call<GenericResponse<HomeStatsResponse>>? =
            retrofitClient?.fetchDashboardStats()
        fetchDashboardCall?.o(object : d<GenericResponse<HomeStatsResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<HomeStatsResponse>>,
                response: z<GenericResponse<HomeStatsResponse>>
            ) {
                // The loader is dismissed before any branching, so it closes on every HTTP
                // outcome, including error statuses, before the observer is notified.
                LoaderDialog.dismissLoader()
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<HomeStatsResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<HomeStatsResponse>>, t: Throwable) {
                // The loader is also closed on transport failures, such as a timeout, so it does
                // not outlive a call whose callback has run.
                LoaderDialog.dismissLoader()
                val baseResponse = GenericResponse<HomeStatsResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Sends the stored push token without showing a loader. On a response the server accepts, it
     * sets the fcm_updated preference to true. The result is delivered to the LiveData in every
     * case that reaches a callback.
     */
    fun updateFCMDetails(context: Context): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()
        // Offline, the method returns an empty holder and leaves fcm_updated as it was, so no
        // update is recorded.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val request = UpdateFCMRequest()
        // The elvis operator covers both a null settings object and a null stored token. In either
        // case an empty string is sent, and the request still goes out.
        request.fcmToken = MyApplication.getSettings()?.getString("fcm_token") ?: ""
        val updateFCMCall: Call<GenericResponse<String>>? =
            retrofitClient?.updateFCMDetails(request)
        updateFCMCall?.o(object : d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val baseResponse = response.b
                val rawResponse = response.a
                if (baseResponse != null) {
                    baseResponse.errorCode = rawResponse.v
                    // The observer is handed the response before the flag is written. A body with
                    // errorStatus true is still delivered, but it does not set the flag.
                    result.k(baseResponse)
                    if (!baseResponse.errorStatus) {
                        val prefsStore = MyApplication.getSettings()
                        // If settings are unavailable, the flag is skipped without any signal,
                        // while the result has already gone to the observer.
                        if (prefsStore != null) {
                            // SharedPreferences.apply updates the in-memory values at once and
                            // persists them in the background. A later read of fcm_updated in the
                            // same process therefore already sees true.
                            val prefsEditor = prefsStore.mSharedPreferences.edit()
                            prefsEditor.putBoolean("fcm_updated", true)
                            prefsEditor.apply()
                        }
                    }
                } else {
                    // Any response without a body counts as a failed update: the wrapper is
                    // flagged and fcm_updated is not touched.
                    val errorResponse = GenericResponse<String>()
                    errorResponse.errorCode = rawResponse.v
                    errorResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            errorResponse.message = baseErrorResponse.message
                            result.k(errorResponse)
                        } catch (e: Exception) {
                            errorResponse.message = errorHandler
                            result.k(errorResponse)
                        }
                    } else {
                        errorResponse.message = errorHandler
                        result.k(errorResponse)
                    }
                }
            }

            // A transport failure likewise leaves fcm_updated unchanged and delivers only the
            // throwable's message.
            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }
    // endregion

    // region PARTNER PAYMENT SERVICE
    fun fetchPartnerPaymentDetail(context: Context): LiveData<GenericResponse<PartnerBankData>> {
        // Fetches the partner's stored bank data with no request body. As in fetchPartnerProfile,
        // an offline caller receives a flagged wrapper rather than an empty holder.
        val result: MutableLiveData<GenericResponse<PartnerBankData>> =
            MutableLiveData<GenericResponse<PartnerBankData>>()
        // In this offline branch t is not assigned, unlike the one in fetchPartnerProfile, so it
        // keeps whatever GenericResponse starts with.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            val baseResponse = GenericResponse<PartnerBankData>()
            baseResponse.errorStatus = true
            baseResponse.message = context.getString(R.string.please_enable_data_or_wifi_connection)
            result.k(baseResponse)
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        val fetchPartnerPaymentDetailCall: Call<GenericResponse<PartnerBankData>>? =
            retrofitClient?.fetchPartnerPaymentDetail()
        // The callbacks apply the shared rules. A present body passes through with errorCode
        // stamped, a missing body builds a flagged wrapper, and a transport failure carries the
        // throwable's message.
        fetchPartnerPaymentDetailCall?.o(object :
            d<GenericResponse<PartnerBankData>> {
            override fun onResponse(
                call: Call<GenericResponse<PartnerBankData>>,
                response: z<GenericResponse<PartnerBankData>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<PartnerBankData>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    // For example, a 422 with an error body gives errorCode 422 and errorStatus
                    // true. The message is taken from Gson().b's result unless g() or Gson().b
                    // throws, in which case the status message is used.
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<PartnerBankData>>, t: Throwable) {
                val baseResponse = GenericResponse<PartnerBankData>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * The request is sent exactly as the caller built it, with no checks here. The server's
     * PartnerPaymentDetails come back inside the wrapper.
     */
    fun addPartnerPaymentDetail(context: Context, request: CreatePaymentRequest): LiveData<GenericResponse<PartnerPaymentDetails>> {
        val result: MutableLiveData<GenericResponse<PartnerPaymentDetails>> = MutableLiveData()
        // Offline, an empty holder is returned and the request is never sent, so the observer
        // receives no value.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        val addPartnerPaymentDetailCall: Call<GenericResponse<PartnerPaymentDetails>>? = retrofitClient?.addPartnerPaymentDetail(request)
        addPartnerPaymentDetailCall?.o(object :
            d<GenericResponse<PartnerPaymentDetails>> {
            override fun onResponse(
                call: Call<GenericResponse<PartnerPaymentDetails>>,
                response: z<GenericResponse<PartnerPaymentDetails>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    // Only errorCode is changed on the server's wrapper; whether the addition
                    // succeeded is read from its own errorStatus.
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<PartnerPaymentDetails>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            // This is the one path where the delivered wrapper carries no status code, since no
            // HTTP response was received.
            override fun onFailure(
                call: Call<GenericResponse<PartnerPaymentDetails>>,
                t: Throwable
            ) {
                val baseResponse = GenericResponse<PartnerPaymentDetails>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * The removal request is forwarded unchanged. The payload is typed as String, so the observer
     * receives whatever text the server returns for it.
     */
    fun removePartnerPaymentDetail(context: Context, request: RemovePaymentDetailRequest): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()
        // Offline, the method returns without a value or a loader, so an observer waiting on the
        // removal sees nothing.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // As in the other methods, a null retrofitClient means no enqueue and no callback.
        val removePartnerPaymentDetailCall: Call<GenericResponse<String>>? = retrofitClient?.removePartnerPaymentDetail(request)
        removePartnerPaymentDetailCall?.o(object :
            d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Takes no request. The list of UpiHandle entries comes back inside the wrapper in the order
     * and form the server sent it.
     */
    fun fetchUpiProvider(context: Context): LiveData<GenericResponse<List<UpiHandle>>> {
        val result: MutableLiveData<GenericResponse<List<UpiHandle>>> =
            MutableLiveData<GenericResponse<List<UpiHandle>>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // The call's type is inferred from APIInterface rather than written out, but it is handled
        // the same way as the declared calls elsewhere.
        val upiProviderCall = retrofitClient?.fetchUpiProvider()
        upiProviderCall?.o(object : d<GenericResponse<List<UpiHandle>>> {
            // onFailure is declared before onResponse here. Declaration order has no effect on
            // which one Retrofit invokes.
            override fun onFailure(call: Call<GenericResponse<List<UpiHandle>>>, t: Throwable) {
                val baseResponse = GenericResponse<List<UpiHandle>>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<List<UpiHandle>>>,
                response: z<GenericResponse<List<UpiHandle>>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // A missing body, for example on a 503, produces a flagged wrapper whose
                    // errorCode is 503 and whose list payload is not set.
                    val baseResponse = GenericResponse<List<UpiHandle>>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }
        })
        return result
    }

    /**
     * Forwards the withdrawal request unchanged. The answer is typed as String, and success or
     * refusal is read from the wrapper's errorStatus.
     */
    fun withdrawAmount(context: Context, request: WithdrawCashRequest): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // Despite its name, this variable holds the withdrawAmount call; the name has no effect on
        // behaviour.
        val addPartnerPaymentDetailCall: Call<GenericResponse<String>>? = retrofitClient?.withdrawAmount(request)
        addPartnerPaymentDetailCall?.o(object :
            d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // Same fallback chain as elsewhere: first the error body's message, then the
                    // status message, with errorCode always taken from the response.
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            // A transport failure during a withdrawal delivers only the throwable's message, with
            // no status code attached.
            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }
    // endregion

    // region PARTNER PROFILE SERVICE
    fun updatePartnerProfile(context: Context, request: CreatePartnerRequest): LiveData<GenericResponse<String>> {
        // The profile update request is sent as given. Offline, the method returns an empty holder
        // without showing the loader.
        val result: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        val updatePartnerProfileCall: Call<GenericResponse<String>>? =
            retrofitClient?.updatePartnerProfile(request)
        // The callbacks are identical in logic to those of the other String-typed methods, such as
        // removePartnerPaymentDetail and withdrawAmount.
        updatePartnerProfileCall?.o(object :
            d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // For example, a 413 with no body yields errorCode 413, errorStatus true, and
                    // a message from the error body or the status line.
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Forwards an already built multipart part. Preparing the file and its form field name is left
     * entirely to the caller.
     */
    fun uploadProfileImage(context: Context, part: MultipartBody.Part): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()
        // The offline branch delivers a flagged wrapper with the connectivity message and sets t
        // to an empty string, whereas fetchPartnerProfile and getAllPromos set it to null.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            val baseResponse = GenericResponse<String>()
            baseResponse.errorStatus = true
            baseResponse.message = context.getString(R.string.please_enable_data_or_wifi_connection)
            baseResponse.t = ""
            result.k(baseResponse)
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        val uploadProfileImageCall: Call<GenericResponse<String>>? =
            retrofitClient?.uploadProfileImage(part)
        uploadProfileImageCall?.o(object :
            d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                // A present body is passed on unchanged except for errorCode, so a rejected upload
                // answered with status 200 keeps errorCode 200.
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * The KYC fields arrive as plain strings and are wrapped into request bodies here, while the
     * document part is forwarded exactly as the caller built it.
     */
    fun updateKYC(context: Context, kycDocType: String, kycDocNumber: String, part: MultipartBody.Part): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // Both text fields are sent as multipart/form-data request bodies
        val kycDocTypeBody = kycDocType.toRequestBody("multipart/form-data".toMediaType())
        val kycDocNumberBody = kycDocNumber.toRequestBody("multipart/form-data".toMediaType())
        // The argument order must match APIInterface.updateKYC: type, then number, then part. Both
        // text bodies share one type, so swapping them would still compile but would send the
        // values under the wrong fields.
        val fetchPartnerKYCDetailCall: Call<GenericResponse<String>>? =
            retrofitClient?.updateKYC(
                kycDocTypeBody,
                kycDocNumberBody,
                part
            )
        fetchPartnerKYCDetailCall?.o(object : d<GenericResponse<String>> {
            // onFailure is declared first here, as in fetchUpiProvider; this does not change which
            // callback runs.
            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // Without a body, the wrapper is rebuilt with the status code. For example, a
                    // 400 rejecting the document gives errorCode 400 and errorStatus true.
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

        })
        return result
    }
    // endregion

    // region UPI SERVICE
    fun validateUPIId(context: Context, request: ValidateUPIRequest): LiveData<GenericResponse<UPIValidationResponse>> {
        // Shows a validation-specific loader text instead of the generic loading string. Apart
        // from that, it follows the shared callback rules and returns an empty holder when
        // offline.
        val result: MutableLiveData<GenericResponse<UPIValidationResponse>> =
            MutableLiveData<GenericResponse<UPIValidationResponse>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __validating_upi___ = context.getString(R.string.validating_upi___)
        LoaderDialog.showLoader(context, __validating_upi___)
        val validateUPICall: Call<GenericResponse<UPIValidationResponse>>? =
            retrofitClient?.validateUPIId(request)
        validateUPICall?.o(object :
            d<GenericResponse<UPIValidationResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<UPIValidationResponse>>,
                response: z<GenericResponse<UPIValidationResponse>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                // A server that rejects the UPI id inside a successful HTTP response is reported
                // through the body's own errorStatus, with errorCode set to that response's
                // status.
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    val baseResponse = GenericResponse<UPIValidationResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(
                call: Call<GenericResponse<UPIValidationResponse>>,
                t: Throwable
            ) {
                val baseResponse = GenericResponse<UPIValidationResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }
    // endregion

    // region MISCELLANEOUS SERVICE HERE
    fun getBanners(context: Context): LiveData<GenericResponse<List<BannerResponse>>> {
        // Runs without showing a loader, and offline callers receive an empty holder. A failed
        // banner load therefore surfaces only through the wrapper delivered by a callback.
        val result: MutableLiveData<GenericResponse<List<BannerResponse>>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        // Takes no request. The list of BannerResponse entries arrives inside the wrapper as the
        // server sent it.
        val getBannersCall: Call<GenericResponse<List<BannerResponse>>>? = retrofitClient?.getBanners()
        getBannersCall?.o(object :
            d<GenericResponse<List<BannerResponse>>> {
            override fun onResponse(
                call: Call<GenericResponse<List<BannerResponse>>>,
                response: z<GenericResponse<List<BannerResponse>>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // A missing body gives a flagged wrapper with the response's status code, for
                    // example 404, and no banner list.
                    val baseResponse = GenericResponse<List<BannerResponse>>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(
                call: Call<GenericResponse<List<BannerResponse>>>,
                t: Throwable
            ) {
                val baseResponse = GenericResponse<List<BannerResponse>>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Wraps pageNumber in a PageNumberRequest. Any Int, including 0 or negative values, is
     * forwarded without checks, and the server decides what each page means.
     */
    fun getAllPromos(context: Context, pageNumber : Int): LiveData<GenericResponse<PromotionResponse>> {
        val result =
            MutableLiveData<GenericResponse<PromotionResponse>>()
        // Like fetchPartnerProfile, this offline branch delivers a flagged wrapper with the
        // connectivity message, so a paging screen can show why no page arrived.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            val baseResponse = GenericResponse<PromotionResponse>()
            baseResponse.errorStatus = true
            baseResponse.message = context.getString(R.string.please_enable_data_or_wifi_connection)
            baseResponse.t = null
            result.k(baseResponse)
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // The request object is built fresh for each call, so repeated calls with different page
        // numbers never share state.
        val request = PageNumberRequest()
        request.pageNumber = pageNumber
        val getPromosCall: Call<GenericResponse<PromotionResponse>>? =
            retrofitClient?.getAllPromos(request)
        getPromosCall?.o(object : d<GenericResponse<PromotionResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<PromotionResponse>>,
                response: z<GenericResponse<PromotionResponse>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // For example, requesting a page and receiving a 404 with an error body gives
                    // errorCode 404, errorStatus true and the error body's message when conversion
                    // succeeds.
                    val baseResponse = GenericResponse<PromotionResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<PromotionResponse>>, t: Throwable) {
                val baseResponse = GenericResponse<PromotionResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    // endregion

    // region REDEMPTION SERVICE HERE

    fun verifyPartnerCoupon(context: Context, request: VerifyCouponRequest): LiveData<GenericResponse<VerifyCouponResponse>> {
        // Sends the coupon verification request as given and returns the server's
        // VerifyCouponResponse. Offline, an empty holder is returned.
        val result: MutableLiveData<GenericResponse<VerifyCouponResponse>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // The call is null only if retrofitClient or APIInterface.verifyPartnerCoupon yields null.
        // In that case nothing is enqueued.
        val verifyPartnerCouponCall: Call<GenericResponse<VerifyCouponResponse>>? = retrofitClient?.verifyPartnerCoupon(request)
        verifyPartnerCouponCall?.o(object :
            d<GenericResponse<VerifyCouponResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<VerifyCouponResponse>>,
                response: z<GenericResponse<VerifyCouponResponse>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // A missing body on verification gives a flagged wrapper with the status code,
                    // for example 409, and a message chosen by the usual fallback chain.
                    val baseResponse = GenericResponse<VerifyCouponResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(
                call: Call<GenericResponse<VerifyCouponResponse>>,
                t: Throwable
            ) {
                val baseResponse = GenericResponse<VerifyCouponResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Forwards the redemption request unchanged. The payload is typed as String, and the outcome
     * is read from errorStatus and message.
     */
    fun redeemCoupon(context: Context, request: RedeemCouponRequest): LiveData<GenericResponse<String>> {
        val result: MutableLiveData<GenericResponse<String>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // Each invocation enqueues a new call, so calling this twice sends two redemption requests
        // and returns two independent holders.
        val redeemCouponCall: Call<GenericResponse<String>>? = retrofitClient?.redeemCoupon(request)
        redeemCouponCall?.o(object : d<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // Without a body, the redemption is reported as an error carrying the HTTP
                    // status code and the best available message.
                    val baseResponse = GenericResponse<String>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                val baseResponse = GenericResponse<String>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * Sends the history request as given and returns RedemptionHistoryResponse inside the wrapper.
     * Offline, an empty holder is returned.
     */
    fun fetchRedeemHistory(context: Context, request: RedeemHistoryRequest): LiveData<GenericResponse<RedemptionHistoryResponse>> {
        val result = MutableLiveData<GenericResponse<RedemptionHistoryResponse>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // The request object may carry paging or filter fields; it is passed straight to
        // APIInterface.fetchRedeemHistory without inspection.
        val fetchRedeemCouponCall: Call<GenericResponse<RedemptionHistoryResponse>>? =
            retrofitClient?.fetchRedeemHistory(request)
        fetchRedeemCouponCall?.o(object :
            d<GenericResponse<RedemptionHistoryResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<RedemptionHistoryResponse>>,
                response: z<GenericResponse<RedemptionHistoryResponse>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // For example, a 500 with no readable error body ends with errorCode 500,
                    // errorStatus true and the HTTP status message as its text.
                    val baseResponse = GenericResponse<RedemptionHistoryResponse>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(
                call: Call<GenericResponse<RedemptionHistoryResponse>>,
                t: Throwable
            ) {
                val baseResponse = GenericResponse<RedemptionHistoryResponse>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }
    // endregion

    // region GENERIC API CALLING HERE
    fun genericAPICall(context: Context, url: String, request: Any): LiveData<GenericResponse<Any>> {
        // Sends any request object to the given url and types the payload as Any, so callers must
        // cast or convert the data themselves. Both url and request are forwarded unchecked.
        val result = MutableLiveData<GenericResponse<Any>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // The url is handed to APIInterface.genericAPICall as is; how it is combined with the base
        // address is decided there, not here.
        val genericApiCall: Call<GenericResponse<Any>>? = retrofitClient?.genericAPICall(url, request)
        genericApiCall?.o(object : d<GenericResponse<Any>> {
            override fun onResponse(
                call: Call<GenericResponse<Any>>,
                response: z<GenericResponse<Any>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // Error handling is the same as for the typed endpoints, so generic calls
                    // report status codes and messages in the same shape.
                    val baseResponse = GenericResponse<Any>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                val baseResponse = GenericResponse<Any>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }

    /**
     * The multipart counterpart of genericAPICall: it sends one prepared part to the given url and
     * types the payload as Any.
     */
    fun genericMultiPartAPICall(context: Context, url: String, request: MultipartBody.Part): LiveData<GenericResponse<Any>> {
        val result = MutableLiveData<GenericResponse<Any>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return result
        }
        val __loading = context.getString(R.string.loading___)
        LoaderDialog.showLoader(context, __loading)
        // Only a single part is sent. Extra form fields, like the KYC text bodies in updateKYC,
        // cannot be added through this method.
        val multiPartGenericApiCall: Call<GenericResponse<Any>>? =
            retrofitClient?.genericMultiPartAPICall(url, request)
        multiPartGenericApiCall?.o(object : d<GenericResponse<Any>> {
            override fun onResponse(
                call: Call<GenericResponse<Any>>,
                response: z<GenericResponse<Any>>
            ) {
                val genericResponse = response.b
                val rawResponse = response.a
                if (genericResponse != null) {
                    genericResponse.errorCode = rawResponse.v
                    result.k(genericResponse)
                } else {
                    // A missing body gives a flagged wrapper with the status code, for example 415
                    // for a part the server refuses, and a message from the fallback chain.
                    val baseResponse = GenericResponse<Any>()
                    baseResponse.errorCode = rawResponse.v
                    baseResponse.errorStatus = true
                    val errorHandler = rawResponse.u
                    val errorResp = response.c
                    if (errorResp != null) {
                        try {
                            val source = errorResp.g()
                            val baseErrorResponse =
                                Gson().b(BaseResponse::class.java, source)
                            baseResponse.message = baseErrorResponse.message
                            result.k(baseResponse)
                        } catch (e: Exception) {
                            baseResponse.message = errorHandler
                            result.k(baseResponse)
                        }
                    } else {
                        baseResponse.message = errorHandler
                        result.k(baseResponse)
                    }
                }
            }

            // A transport failure on the multipart upload delivers the throwable's message with no
            // status code, matching every other method in this object.
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                val baseResponse = GenericResponse<Any>()
                baseResponse.errorStatus = true
                baseResponse.message = t.message
                result.k(baseResponse)
            }
        })
        return result
    }
    // endregion

}
