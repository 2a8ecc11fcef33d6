/*
 * Wraps five reward-related calls (reward summary, coupon transaction detail, reward order detail,
 * redemption cart validation and redemption placement) so that each one hands back a LiveData at
 * once and fills it later. Every method follows the same path: check connectivity, show a progress
 * message, enqueue the Retrofit call, and turn whatever comes back into a GenericResponse. Success
 * bodies are passed through with the HTTP code added, and failures are rebuilt with errorStatus
 * set. The only state the methods share is the single APIInterface proxy held by the object.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem
import `in`.soltazo.partnerconnect.rest.request.order.GetOrderRequest
import `in`.soltazo.partnerconnect.rest.request.reward.catalogue.CreatePartnerOrderRequest
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.CouponTransactionDetailRequest
import `in`.soltazo.partnerconnect.rest.response.reward.order_detail.RewardOrderDetail
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderValidationResponse

/**
 * Singleton, so every caller and every method uses the one proxy built below.
 */
object RewardService {

    /**
     * Built once, when the object is first touched; getRetrofit is nullable, and if it yields null
     * every call below becomes null, enqueue is skipped through the safe call, and the returned
     * LiveData never gets a value.
     */
    private val retrofitClient = RetrofitClient.getRetrofit?.create(
        APIInterface::class.java
    )

    /**
     * Returns an empty LiveData straight away and sets its value only inside the Retrofit
     * callback, which on Android runs on the main thread, so assigning value there rather than
     * using postValue is allowed.
     */
    fun getRewardSummary(context: Context) : LiveData<GenericResponse<RewardTransactionsResponse>>{
        val response: MutableLiveData<GenericResponse<RewardTransactionsResponse>> = MutableLiveData()
        // When offline, nothing is enqueued and the LiveData stays empty for good, so an observer
        // sees the same thing it would see while a request is still pending.
        if (!MyApplication.isNetworkAvailable(context, false))
            return response
        // The progress message is shown only after the connectivity check passes, so offline calls
        // never show it.
        MyApplication.showProgress(context, context.getString(R.string.fetching_data___))
        val call = retrofitClient?.getRewardSummary()
        call?.enqueue(object: Callback<GenericResponse<RewardTransactionsResponse>> {

            // Reached when no HTTP response could be used, for example on a timeout, a connection
            // error or a body Gson could not convert; errorCode keeps its default because there is
            // no status code to copy.
            override fun onFailure(call: Call<GenericResponse<RewardTransactionsResponse>>, t: Throwable) {
                t.message
                val retermno = GenericResponse<RewardTransactionsResponse>()
                retermno.errorStatus = true
                retermno.message = t.message
                response.value = retermno
            }

            // Reached for every HTTP response, including 4xx and 5xx codes; Retrofit fills body()
            // only for successful codes and errorBody() otherwise.
            override fun onResponse(call: Call<GenericResponse<RewardTransactionsResponse>>, res: Response<GenericResponse<RewardTransactionsResponse>>) {
                val resp = res.body()
                val rawResponse = res.raw()
                // The server's own GenericResponse is passed on with its fields as sent, and only
                // errorCode is overwritten with the HTTP status (for example 200), so callers
                // still check the server-set errorStatus.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    response.value = resp
                } else {
                    // Built by hand so observers get the same type on failure as on success;
                    // errorStatus is forced true whatever the code.
                    val retermno = GenericResponse<RewardTransactionsResponse>()
                    retermno.errorCode = rawResponse.code
                    retermno.errorStatus = true
                    // For a 400 reply whose body is {"message":"Invalid"}, the result carries
                    // errorCode 400, errorStatus true and message "Invalid".
                    val errorRespsonse = res.errorBody()
                    if (errorRespsonse != null) {
                        try {
                            // string() reads and closes the body, so it can be consumed only once.
                            val respstring = errorRespsonse.string()
                            val gson = Gson()
                            // Gson returns null for an empty body, and reading message from that
                            // null throws; the catch below handles this just as it handles
                            // malformed JSON, by falling back to the HTTP reason phrase.
                            val errorResponse = gson.fromJson(respstring, BaseResponse::class.java)
                            retermno.message = errorResponse.message
                            response.value = retermno
                        } catch (e: Exception) {
                            // Reason phrase of the status line, such as "Not Found"; OkHttp may
                            // leave it empty, for example over HTTP/2.
                            retermno.message = rawResponse.message
                            response.value = retermno
                        }
                    } else {
                        // Also taken by a successful code with no body, such as 204, which
                        // therefore reaches observers flagged as an error.
                        retermno.message = rawResponse.message
                        response.value = retermno
                    }
                }
            }
        })
        // Returned before the callback runs, so the value is always unset at this point.
        return response
    }

    /**
     * Same pipeline as getRewardSummary; the only difference is that the given request is passed
     * to the getCouponTransactionDetail endpoint and the result is typed as RedemptionItem.
     */
    fun getCouponTransactionDetail(context: Context,
                                   request: CouponTransactionDetailRequest)
            : LiveData<GenericResponse<RedemptionItem>>{
        val response: MutableLiveData<GenericResponse<RedemptionItem>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, false))
            return response
        MyApplication.showProgress(context, context.getString(R.string.fetching_data___))
        // A null client skips the enqueue, and the progress message shown above stays as the only
        // visible effect of the call.
        val call = retrofitClient?.getCouponTransactionDetail(request)
        call?.enqueue(object: Callback<GenericResponse<RedemptionItem>> {

            override fun onFailure(call: Call<GenericResponse<RedemptionItem>>, t: Throwable) {
                t.message
                val retermno = GenericResponse<RedemptionItem>()
                retermno.errorStatus = true
                retermno.message = t.message
                response.value = retermno
            }

            // Body, error-body and fallback handling match the summary call, with errorCode always
            // taken from the raw HTTP status.
            override fun onResponse(call: Call<GenericResponse<RedemptionItem>>, res: Response<GenericResponse<RedemptionItem>>) {
                val resp = res.body()
                val rawResponse = res.raw()
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    response.value = resp
                } else {
                    val retermno = GenericResponse<RedemptionItem>()
                    retermno.errorCode = rawResponse.code
                    retermno.errorStatus = true
                    val errorRespsonse = res.errorBody()
                    if (errorRespsonse != null) {
                        try {
                            // The error body is read and parsed into BaseResponse only to lift its
                            // message; any other fields in it are dropped.
                            val respstring = errorRespsonse.string()
                            val gson = Gson()
                            val errorResponse = gson.fromJson(respstring, BaseResponse::class.java)
                            retermno.message = errorResponse.message
                            response.value = retermno
                        } catch (e: Exception) {
                            retermno.message = rawResponse.message
                            response.value = retermno
                        }
                    } else {
                        retermno.message = rawResponse.message
                        response.value = retermno
                    }
                }
            }
        })
        return response
    }

    /**
     * Fetches a reward order's detail for the given GetOrderRequest through the same connectivity,
     * progress and callback steps.
     */
    fun getPartnerRewardOrderDetail(context: Context,
                                    request: GetOrderRequest)
            : LiveData<GenericResponse<RewardOrderDetail>>{
        val response: MutableLiveData<GenericResponse<RewardOrderDetail>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, false))
            return response
        MyApplication.showProgress(context, context.getString(R.string.fetching_data___))
        val call = retrofitClient?.getPartnerRewardOrderDetail(request)
        call?.enqueue(object: Callback<GenericResponse<RewardOrderDetail>> {

            override fun onFailure(call: Call<GenericResponse<RewardOrderDetail>>, t: Throwable) {
                // Throwable.message can be null, so the message on the built error response may be
                // null too.
                t.message
                val retermno = GenericResponse<RewardOrderDetail>()
                retermno.errorStatus = true
                retermno.message = t.message
                response.value = retermno
            }

            override fun onResponse(call: Call<GenericResponse<RewardOrderDetail>>, res: Response<GenericResponse<RewardOrderDetail>>) {
                val resp = res.body()
                val rawResponse = res.raw()
                // Here a non-null body means a successful code whose JSON converted into
                // GenericResponse<RewardOrderDetail>.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    response.value = resp
                } else {
                    val retermno = GenericResponse<RewardOrderDetail>()
                    retermno.errorCode = rawResponse.code
                    retermno.errorStatus = true
                    val errorRespsonse = res.errorBody()
                    if (errorRespsonse != null) {
                        try {
                            val respstring = errorRespsonse.string()
                            val gson = Gson()
                            // A new Gson instance is created for each error body it parses.
                            val errorResponse = gson.fromJson(respstring, BaseResponse::class.java)
                            retermno.message = errorResponse.message
                            response.value = retermno
                        } catch (e: Exception) {
                            retermno.message = rawResponse.message
                            response.value = retermno
                        }
                    } else {
                        retermno.message = rawResponse.message
                        response.value = retermno
                    }
                }
            }
        })
        return response
    }

    /**
     * Sends the CreatePartnerOrderRequest to the cart-validation endpoint; it shares its request
     * and result types with placePartnerRedemptionRequest, so the two differ only in the
     * APIInterface method they call.
     */
    fun checkIsPartnerRedemptionCartValid(context: Context,
                                          request: CreatePartnerOrderRequest)
            : LiveData<GenericResponse<RewardOrderValidationResponse>>{
        val response: MutableLiveData<GenericResponse<RewardOrderValidationResponse>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, false))
            return response
        MyApplication.showProgress(context, context.getString(R.string.fetching_data___))
        // Any validation outcome the server reports comes back inside the GenericResponse body or
        // error body; this method does not inspect it.
        val call = retrofitClient?.checkIsPartnerRedemptionCartValid(request)
        call?.enqueue(object: Callback<GenericResponse<RewardOrderValidationResponse>> {

            override fun onFailure(call: Call<GenericResponse<RewardOrderValidationResponse>>, t: Throwable) {
                t.message
                val retermno = GenericResponse<RewardOrderValidationResponse>()
                retermno.errorStatus = true
                retermno.message = t.message
                response.value = retermno
            }

            override fun onResponse(call: Call<GenericResponse<RewardOrderValidationResponse>>, res: Response<GenericResponse<RewardOrderValidationResponse>>) {
                val resp = res.body()
                val rawResponse = res.raw()
                if (resp != null) {
                    // The server's errorStatus and message for a rejected cart are left exactly as
                    // received; only the HTTP code is added.
                    resp.errorCode = rawResponse.code
                    response.value = resp
                } else {
                    val retermno = GenericResponse<RewardOrderValidationResponse>()
                    retermno.errorCode = rawResponse.code
                    retermno.errorStatus = true
                    val errorRespsonse = res.errorBody()
                    if (errorRespsonse != null) {
                        try {
                            val respstring = errorRespsonse.string()
                            val gson = Gson()
                            // The error body is expected to look like BaseResponse; a differently
                            // shaped JSON object still parses, but with a null message.
                            val errorResponse = gson.fromJson(respstring, BaseResponse::class.java)
                            retermno.message = errorResponse.message
                            response.value = retermno
                        } catch (e: Exception) {
                            retermno.message = rawResponse.message
                            response.value = retermno
                        }
                    } else {
                        retermno.message = rawResponse.message
                        response.value = retermno
                    }
                }
            }
        })
        return response
    }

    /**
     * Uses the same CreatePartnerOrderRequest and result type as the validation call, but sends
     * them to the placePartnerRedemptionRequest endpoint; nothing here runs validation first.
     */
    fun placePartnerRedemptionRequest(context: Context,
                                          request: CreatePartnerOrderRequest)
            : LiveData<GenericResponse<RewardOrderValidationResponse>>{
        val response: MutableLiveData<GenericResponse<RewardOrderValidationResponse>> = MutableLiveData()
        if (!MyApplication.isNetworkAvailable(context, false))
            return response
        MyApplication.showProgress(context, context.getString(R.string.fetching_data___))
        // Each call to this method enqueues a new request and returns a new LiveData, so calling
        // it twice sends the request twice.
        val call = retrofitClient?.placePartnerRedemptionRequest(request)
        call?.enqueue(object: Callback<GenericResponse<RewardOrderValidationResponse>> {

            override fun onFailure(call: Call<GenericResponse<RewardOrderValidationResponse>>, t: Throwable) {
                t.message
                val retermno = GenericResponse<RewardOrderValidationResponse>()
                retermno.errorStatus = true
                retermno.message = t.message
                response.value = retermno
            }

            override fun onResponse(call: Call<GenericResponse<RewardOrderValidationResponse>>, res: Response<GenericResponse<RewardOrderValidationResponse>>) {
                val resp = res.body()
                val rawResponse = res.raw()
                if (resp != null) {
                    // On success the result reaches observers with errorCode equal to the HTTP
                    // status, for example 201 or 200, as the server returned it.
                    resp.errorCode = rawResponse.code
                    response.value = resp
                } else {
                    val retermno = GenericResponse<RewardOrderValidationResponse>()
                    retermno.errorCode = rawResponse.code
                    retermno.errorStatus = true
                    val errorRespsonse = res.errorBody()
                    if (errorRespsonse != null) {
                        try {
                            val respstring = errorRespsonse.string()
                            val gson = Gson()
                            val errorResponse = gson.fromJson(respstring, BaseResponse::class.java)
                            retermno.message = errorResponse.message
                            response.value = retermno
                        } catch (e: Exception) {
                            // Reached when reading or parsing the error body throws.
                            retermno.message = rawResponse.message
                            response.value = retermno
                        }
                    } else {
                        retermno.message = rawResponse.message
                        response.value = retermno
                    }
                }
            }
        })
        // Each invocation returns its own LiveData instance, so observers attach to every call
        // separately.
        return response
    }

}
