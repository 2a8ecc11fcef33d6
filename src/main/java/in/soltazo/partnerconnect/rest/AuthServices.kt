/*
 * Wraps each partner authentication endpoint of APIInterface in a method that starts an
 * asynchronous Retrofit call and returns a fresh LiveData, which later receives one
 * GenericResponse. Every method runs the same sequence: check the network through
 * MyApplication.helpers, call y0_2.j with a string resource, then enqueue the call on the shared
 * retrofitClient. In the callback, three outcomes are folded into GenericResponse: a reply with a
 * body, a reply without one, and a transport failure. The HTTP status is copied into errorCode
 * wherever a reply exists, so observers can branch on errorStatus and errorCode alone.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*

import android.content.Context
import app.compat.names.LoaderOutlines as y0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.compat.names.FailureOutlines as l_2
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.request.CreatePartnerRequest
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.rest.request.LoginRequest
import `in`.soltazo.partnerconnect.rest.response.GetPartnerTypeResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.response.ValidateMobileResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kotlin object, so retrofitClient is created once on first access and shared by every method; no
 * other state survives between requests.
 */
object AuthServices {

    /**
     * Nullable in two ways: getRetrofit may be null, in which case create is skipped by ?. and
     * every serviceCall below is null, nothing is enqueued, and the returned LiveData never
     * receives a value.
     */
    private val retrofitClient = RetrofitClient.getRetrofit?.create(APIInterface::class.java)

    /**
     * Returns at once, before the request has run, so callers must observe the LiveData rather
     * than read its value right after the call.
     */
    fun loginPartner(context: Context, request: LoginRequest): LiveData<GenericResponse<LoginResponse>> {

        // A new MutableLiveData per call, so two overlapping logins report to separate observers;
        // it leaves the method typed as read-only LiveData.
        val rservice: MutableLiveData<GenericResponse<LoginResponse>> =
            MutableLiveData<GenericResponse<LoginResponse>>()

        // When the check fails the method returns before calling y0_2.j or building a call, and
        // the LiveData stays without a value, so observers get nothing for this case.
        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        // Runs before enqueue, so it always precedes either callback of this request.
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.loginPartner(request)

        // enqueue runs the request off the calling thread and later invokes exactly one of
        // onResponse or onFailure; setValue in both needs the main thread, which Retrofit's
        // default Android callback executor supplies.
        serviceCall?.enqueue(object : Callback<GenericResponse<LoginResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<LoginResponse>>,
                response: Response<GenericResponse<LoginResponse>>
            ) {
                // Retrofit fills body only for 2xx replies that carry content; any non-2xx, and a
                // 204 or 205, land in the else branch with a null body.
                val resp = response.body()
                val rawResponse = response.raw()

                if (resp != null) {
                    // The server's own errorCode, if any, is overwritten with the HTTP status,
                    // e.g. 200, so both branches report the code the same way; errorStatus is left
                    // as the server sent it.
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    // Built by hand because no body exists, with errorStatus true marking failure.
                    // Example: a 204 reply gives errorCode 204, errorStatus true and the reason
                    // phrase as message.
                    var genericResponse: GenericResponse<LoginResponse> =
                        GenericResponse<LoginResponse>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    // Non-null for non-2xx replies; its stream can be read only once, so string()
                    // is called a single time.
                    val errBodyresponse: ResponseBody? = response.errorBody()
                    if (errBodyresponse != null) {
                        // Three failures fall to the catch: string() throwing IOException,
                        // malformed JSON making Gson throw, or an empty body, for which fromJson
                        // returns null and reading message throws NullPointerException.
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            // Only BaseResponse is parsed, so any typed payload in an error body
                            // is dropped and only its message survives. Example: a 401 whose body
                            // maps to a BaseResponse with a message yields errorCode 401,
                            // errorStatus true and that message.
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            // Falls back to the HTTP reason phrase of the raw OkHttp response,
                            // which can be empty over HTTP/2.
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        // The reply had neither a success body nor an error body, so the reason
                        // phrase is the only text available.
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            // Invoked for transport failures such as no connection or a timeout, and when the body
            // cannot be converted; no HTTP status exists, so errorCode is not set here.
            override fun onFailure(call: Call<GenericResponse<LoginResponse>>, t: Throwable) {
                // The value returned by l_2.b is given the throwable's message, which may be null,
                // and is cast to the call's response type before being published.
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<LoginResponse>)
            }
        })
        // Handed back before either callback has run; its single value arrives later.
        return rservice
    }

    /**
     * Takes no request body and carries a String payload; the same three-way handling as
     * loginPartner decides what the LiveData receives.
     */
    fun logoutPartner(context: Context): LiveData<GenericResponse<String>> {

        val rservice: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()

        // Offline, no value is ever set, so a caller that only acts inside an observer will not
        // act at all.
        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.logoutPartner()

        serviceCall?.enqueue(object : Callback<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: Response<GenericResponse<String>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                // Example: a 200 reply with a body keeps its payload and message as sent and only
                // gets errorCode 200.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<String> =
                        GenericResponse<String>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                // Same failure path as loginPartner, typed for a String payload.
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<String>)
            }
        })
        return rservice
    }


    /**
     * Uses LoginRequest as input and LoginResponse as payload, like loginPartner; only the
     * endpoint called through retrofitClient differs.
     */
    fun resetPartnerPIN(
        context: Context,
        request: LoginRequest
    ): LiveData<GenericResponse<LoginResponse>> {

        val rservice: MutableLiveData<GenericResponse<LoginResponse>> =
            MutableLiveData<GenericResponse<LoginResponse>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        // Null when retrofitClient is null, and the ?. on enqueue then skips the request entirely.
        val serviceCall = retrofitClient?.resetPartnerPIN(request)

        serviceCall?.enqueue(object : Callback<GenericResponse<LoginResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<LoginResponse>>,
                response: Response<GenericResponse<LoginResponse>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<LoginResponse> =
                        GenericResponse<LoginResponse>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    // A 4xx or 5xx reply to the reset lands here; its error body decides the
                    // message shown to observers.
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<LoginResponse>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<LoginResponse>)
            }
        })
        return rservice
    }

    /**
     * Shares GetOTPRequest with getOTP but expects ValidateMobileResponse, so the same request
     * object can feed both endpoints.
     */
    fun validatePartnerMobile(
        context : Context,
        request: GetOTPRequest
    ): LiveData<GenericResponse<ValidateMobileResponse>> {

        val rservice: MutableLiveData<GenericResponse<ValidateMobileResponse>> =
            MutableLiveData<GenericResponse<ValidateMobileResponse>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.validatePartnerMobile(request)

        serviceCall?.enqueue(object : Callback<GenericResponse<ValidateMobileResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<ValidateMobileResponse>>,
                response: Response<GenericResponse<ValidateMobileResponse>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                // Success only means a body was parsed; the server may still mark failure through
                // the errorStatus it sent, which is kept as is.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<ValidateMobileResponse> =
                        GenericResponse<ValidateMobileResponse>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            // A failure here leaves the observer with errorStatus as set by l_2.b and no HTTP
            // status.
            override fun onFailure(call: Call<GenericResponse<ValidateMobileResponse>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<ValidateMobileResponse>)
            }
        })
        return rservice
    }

    /**
     * The only input is the context, used for the network check and for y0_2.j; the endpoint takes
     * no request object.
     */
    fun getPartnerTypes(context: Context): LiveData<GenericResponse<GetPartnerTypeResponse>> {

        val rservice: MutableLiveData<GenericResponse<GetPartnerTypeResponse>> =
            MutableLiveData<GenericResponse<GetPartnerTypeResponse>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.getPartnerTypes()

        serviceCall?.enqueue(object : Callback<GenericResponse<GetPartnerTypeResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<GetPartnerTypeResponse>>,
                response: Response<GenericResponse<GetPartnerTypeResponse>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                // Example: a 200 reply whose body held errorCode 0 is published with errorCode
                // 200.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<GetPartnerTypeResponse> =
                        GenericResponse<GetPartnerTypeResponse>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    // For a 500 with an HTML error page, Gson throws and the catch leaves the
                    // reason phrase as message.
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<GetPartnerTypeResponse>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<GetPartnerTypeResponse>)
            }
        })
        return rservice
    }


    /**
     * Returns LoginResponse rather than a dedicated type, so observers can treat a created account
     * like a login result.
     */
    fun createPartnerAccount(context: Context, request: CreatePartnerRequest): LiveData<GenericResponse<LoginResponse>> {

        val rservice: MutableLiveData<GenericResponse<LoginResponse>> =
            MutableLiveData<GenericResponse<LoginResponse>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.createPartnerAccount(request)

        serviceCall?.enqueue(object : Callback<GenericResponse<LoginResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<LoginResponse>>,
                response: Response<GenericResponse<LoginResponse>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                // Once a body exists no further checks run; the parsed response goes to observers
                // with only errorCode replaced.
                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<LoginResponse> =
                        GenericResponse<LoginResponse>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()

                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<LoginResponse>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<LoginResponse>)
            }
        })
        return rservice
    }

    /**
     * The payload is a plain String; as in every method here, one value is set per enqueued
     * request, and none when offline or when retrofitClient is null.
     */
    fun getOTP(context: Context, request: GetOTPRequest): LiveData<GenericResponse<String>> {

        val rservice: MutableLiveData<GenericResponse<String>> =
            MutableLiveData<GenericResponse<String>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice

        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)

        val serviceCall = retrofitClient?.getOTP(request)

        serviceCall?.enqueue(object : Callback<GenericResponse<String>> {
            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: Response<GenericResponse<String>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    // val rather than var; only properties of the object change afterwards, so
                    // behaviour matches the other methods.
                    val genericResponse: GenericResponse<String> =
                        GenericResponse<String>()
                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()

                    if (errBodyresponse != null) {
                        try {

                            // Reading the body consumes it; a second string() call on the same
                            // body would fail.
                            val err = errBodyresponse?.string()

                            val gson = Gson()
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            override fun onFailure(call: Call<GenericResponse<String>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<String>)
            }
        })
        return rservice
    }


    /**
     * Takes no request and uses BaseResponse itself as the payload, so the error-body parse type
     * and the success payload type coincide.
     */
    fun updatetncStatus(context: Context): LiveData<GenericResponse<BaseResponse>> {

        val rservice: MutableLiveData<GenericResponse<BaseResponse>> =
            MutableLiveData<GenericResponse<BaseResponse>>()

        if (!MyApplication.helpers.isNetworkAvailable(context, true)) return rservice


        // Uses the updating___ resource instead of loading___, the only method whose y0_2.j call
        // differs.
        y0_2.j(context, R.string.updating___, "context.getString(R.string.updating___)", context)
        val serviceCall = retrofitClient?.updatetncStatus()
        serviceCall?.enqueue(object : Callback<GenericResponse<BaseResponse>> {
            override fun onResponse(
                call: Call<GenericResponse<BaseResponse>>,
                response: Response<GenericResponse<BaseResponse>>
            ) {
                val resp = response.body()
                val rawResponse = response.raw()

                if (resp != null) {
                    resp.errorCode = rawResponse.code
                    rservice.setValue(resp)

                } else {
                    var genericResponse: GenericResponse<BaseResponse> =
                        GenericResponse<BaseResponse>()

                    genericResponse.errorCode = rawResponse.code
                    genericResponse.errorStatus = true

                    val errBodyresponse: ResponseBody? = response.errorBody()
                    if (errBodyresponse != null) {
                        try {
                            val err = errBodyresponse?.string()
                            val gson = Gson()
                            // Although the parsed error and the payload share the BaseResponse
                            // type, only message is copied into the new wrapper and its data stays
                            // unset.
                            val errorresponse = gson.fromJson(err, BaseResponse::class.java)

                            genericResponse.message = errorresponse.message
                            rservice.setValue(genericResponse)
                        } catch (e: Exception) {
                            genericResponse.message = rawResponse.message
                            rservice.setValue(genericResponse)
                        }
                    } else {
                        genericResponse.message = rawResponse.message
                        rservice.setValue(genericResponse)
                    }
                }
            }

            // Same failure path as the other methods, typed for a BaseResponse payload.
            override fun onFailure(call: Call<GenericResponse<BaseResponse>>, t: Throwable) {
                var genericResponse = l_2.b(call, "call", t, "t", true)
                genericResponse.message = t.message
                rservice.setValue(genericResponse as GenericResponse<BaseResponse>)
            }
        })
        // Returned immediately; a caller needing the update result must observe this LiveData.
        return rservice
    }
}
