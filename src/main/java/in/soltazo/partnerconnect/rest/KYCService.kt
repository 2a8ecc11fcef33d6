/*
 * Wraps five KYC endpoints of APIInterface, and each method hands back a LiveData holder that a
 * retrofit2.Callback fills later. Every method follows the same path: create the holder, return it
 * empty if MyApplication.isNetworkAvailable is false, call y0_2.j with the context and the loading
 * string resource, then start the endpoint call. When a body is present, it gets errorCode from
 * raw and is passed on. When there is no body, a new GenericResponse is marked with errorStatus
 * true and carries raw's code, plus a message from the parsed error body or from raw.u. On
 * failure, l_2.b builds the result, and its message is replaced by the throwable's message. The
 * only shared state is retrofitClient, which is built once when the object is initialized.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*
import android.content.Context

import app.compat.names.LoaderOutlines as y0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.compat.names.FailureOutlines as l_2

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback as d
import retrofit2.Response as z

import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.request.kyc.CreateKYCLogRequest
import `in`.soltazo.partnerconnect.rest.request.kyc.SubmitKYCRequest
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCLogItem
import `in`.soltazo.partnerconnect.rest.response.kyc.SubmitKYCResponse

object KYCService {

    /**
     * If RetrofitClient.getRetrofit is null, this stays null. Every method below then skips its
     * request through the ?. chain and returns a holder that never receives a value.
     */
    private val retrofitClient: APIInterface? = RetrofitClient.getRetrofit?.b(APIInterface::class.java)

    /**
     * The payload type is Any, so callers can rely only on status fields such as errorCode,
     * errorStatus and message, not on a typed result.
     */
    fun addKycLogs(context: Context, request: CreateKYCLogRequest): LiveData<GenericResponse<Any>> {
        val data = MutableLiveData<GenericResponse<Any>>()
        // The second argument, true, is passed through to MyApplication.isNetworkAvailable. When
        // it returns false, the fresh holder is returned with nothing set, so an observer simply
        // sees no value arrive.
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return data
        }
        // This runs before the request is started, so it happens on every call that passes the
        // network check, including when retrofitClient is null.
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        // The anonymous retrofit2.Callback is the only place data is given a value. Each branch
        // below ends by passing one GenericResponse to data.k.
        retrofitClient?.addKycLogs(request)?.o(object : d<GenericResponse<Any>> {
            override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                // l_2.b receives the call and the throwable along with their parameter names and
                // true. Its result is cast to this method's response type, and its message is then
                // replaced by the throwable's message, which may be null.
                val errorData = l_2.b(call, "call", t, "t", true)
                errorData.message = t.message
                data.k(errorData as GenericResponse<Any>)
            }

            // This handles every completed exchange, not only successful ones. The body branch and
            // the error branch are told apart solely by whether body is null.
            override fun onResponse(call: Call<GenericResponse<Any>>, response: z<GenericResponse<Any>>) {
                val body = response.b
                val raw = response.a
                if (body != null) {
                    // errorCode is overwritten with raw.v, so any errorCode carried inside the
                    // body is replaced before observers see it.
                    body?.errorCode = raw.v
                    data.k(body)
                } else {
                    // On this path errorStatus is forced to true and errorCode is copied from raw.
                    // Observers can therefore read both failure shapes through the same fields.
                    val customError = GenericResponse<Any>()
                    customError.errorCode = raw.v
                    customError.errorStatus = true
                    val error = response.c
                    if (error != null) {
                        try {
                            val errorBody = error.g()
                            // The error body is parsed as BaseResponse, not as the typed
                            // GenericResponse, so only its message is carried over. The payload of
                            // customError stays at its default.
                            val genericResponse = Gson().b(BaseResponse::class.java, errorBody)
                            customError.message = genericResponse.message
                            data.k(customError)
                        } catch (e: Exception) {
                            customError.message = raw.u
                            data.k(customError)
                        }
                    } else {
                        customError.message = raw.u
                        data.k(customError)
                    }


                }
            }
        })

        // The holder is returned as soon as the call chain above returns. Its value arrives only
        // when one of the callback methods runs data.k, so callers must observe it.
        return data
    }

    /**
     * Same flow as addKycLogs but with no request argument; the payload is a list of KYCDataItem.
     */
    fun getKYCForms(context: Context): LiveData<GenericResponse<List<KYCDataItem>>> {
        val data = MutableLiveData<GenericResponse<List<KYCDataItem>>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return data
        }
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        retrofitClient?.getKYCForms()?.o(object : d<GenericResponse<List<KYCDataItem>>> {
            override fun onFailure(call: Call<GenericResponse<List<KYCDataItem>>>, t: Throwable) {
                val errorData = l_2.b(call, "call", t, "t", true)
                errorData.message = t.message
                data.k(errorData as GenericResponse<List<KYCDataItem>>)
            }

            override fun onResponse(call: Call<GenericResponse<List<KYCDataItem>>>, response: z<GenericResponse<List<KYCDataItem>>>) {
                val body = response.b
                val raw = response.a
                if (body != null) {
                    body?.errorCode = raw.v
                    data.k(body)
                } else {
                    val customError = GenericResponse<List<KYCDataItem>>()
                    customError.errorCode = raw.v
                    customError.errorStatus = true
                    val error = response.c
                    if (error != null) {
                        try {
                            val errorBody = error.g()
                            val genericResponse = Gson().b(BaseResponse::class.java, errorBody)
                            customError.message = genericResponse.message
                            data.k(customError)
                        } catch (e: Exception) {
                            customError.message = raw.u
                            data.k(customError)
                        }
                    } else {
                        customError.message = raw.u
                        data.k(customError)
                    }


                }
            }
        })

        return data
    }

    /**
     * Takes a SubmitKYCRequest, the same request type submitKYCForms sends, and yields the same
     * list-of-KYCDataItem result shape as getKYCForms.
     */
    fun getKycHistory(context: Context, request: SubmitKYCRequest): LiveData<GenericResponse<List<KYCDataItem>>> {
        val data = MutableLiveData<GenericResponse<List<KYCDataItem>>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return data
        }
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        retrofitClient?.getKycHistory(request)?.o(object : d<GenericResponse<List<KYCDataItem>>> {
            override fun onFailure(call: Call<GenericResponse<List<KYCDataItem>>>, t: Throwable) {
                val errorData = l_2.b(call, "call", t, "t", true)
                errorData.message = t.message
                data.k(errorData as GenericResponse<List<KYCDataItem>>)
            }

            override fun onResponse(call: Call<GenericResponse<List<KYCDataItem>>>, response: z<GenericResponse<List<KYCDataItem>>>) {
                val body = response.b
                val raw = response.a
                // A present body is forwarded as is apart from errorCode, so any errorStatus or
                // message carried in it reaches the observer unchanged.
                if (body != null) {
                    body?.errorCode = raw.v
                    data.k(body)
                } else {
                    val customError = GenericResponse<List<KYCDataItem>>()
                    customError.errorCode = raw.v
                    customError.errorStatus = true
                    val error = response.c
                    if (error != null) {
                        try {
                            val errorBody = error.g()
                            val genericResponse = Gson().b(BaseResponse::class.java, errorBody)
                            customError.message = genericResponse.message
                            data.k(customError)
                        } catch (e: Exception) {
                            customError.message = raw.u
                            data.k(customError)
                        }
                    } else {
                        customError.message = raw.u
                        data.k(customError)
                    }


                }
            }
        })

        return data
    }

    /**
     * Same flow with a SubmitKYCRequest; the only difference from getKycHistory is that the
     * payload is a list of KYCLogItem.
     */
    fun getKycLogs(context: Context, request: SubmitKYCRequest): LiveData<GenericResponse<List<KYCLogItem>>> {
        val data = MutableLiveData<GenericResponse<List<KYCLogItem>>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return data
        }
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        retrofitClient?.getKycLogs(request)?.o(object : d<GenericResponse<List<KYCLogItem>>> {
            override fun onFailure(call: Call<GenericResponse<List<KYCLogItem>>>, t: Throwable) {
                val errorData = l_2.b(call, "call", t, "t", true)
                errorData.message = t.message
                data.k(errorData as GenericResponse<List<KYCLogItem>>)
            }

            override fun onResponse(call: Call<GenericResponse<List<KYCLogItem>>>, response: z<GenericResponse<List<KYCLogItem>>>) {
                val body = response.b
                val raw = response.a
                if (body != null) {
                    body?.errorCode = raw.v
                    data.k(body)
                } else {
                    val customError = GenericResponse<List<KYCLogItem>>()
                    customError.errorCode = raw.v
                    customError.errorStatus = true
                    // This error branch matches the one in addKycLogs line for line. A change to
                    // one handler has to be repeated in all five methods, or observers will see
                    // different result shapes per endpoint.
                    val error = response.c
                    if (error != null) {
                        try {
                            val errorBody = error.g()
                            val genericResponse = Gson().b(BaseResponse::class.java, errorBody)
                            customError.message = genericResponse.message
                            data.k(customError)
                        } catch (e: Exception) {
                            customError.message = raw.u
                            data.k(customError)
                        }
                    } else {
                        customError.message = raw.u
                        data.k(customError)
                    }


                }
            }
        })

        return data
    }

    /**
     * Sends the filled-in forms. Unlike the list methods, the payload here is a single
     * SubmitKYCResponse.
     */
    fun submitKYCForms(context: Context, request: SubmitKYCRequest): LiveData<GenericResponse<SubmitKYCResponse>> {
        val data = MutableLiveData<GenericResponse<SubmitKYCResponse>>()
        if (!MyApplication.isNetworkAvailable(context, true)) {
            return data
        }
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        retrofitClient?.submitKYCForms(request)?.o(object : d<GenericResponse<SubmitKYCResponse>> {
            override fun onFailure(call: Call<GenericResponse<SubmitKYCResponse>>, t: Throwable) {
                val errorData = l_2.b(call, "call", t, "t", true)
                errorData.message = t.message
                data.k(errorData as GenericResponse<SubmitKYCResponse>)
            }

            override fun onResponse(call: Call<GenericResponse<SubmitKYCResponse>>, response: z<GenericResponse<SubmitKYCResponse>>) {
                val body = response.b
                val raw = response.a
                if (body != null) {
                    body?.errorCode = raw.v
                    data.k(body)
                } else {
                    val customError = GenericResponse<SubmitKYCResponse>()
                    customError.errorCode = raw.v
                    customError.errorStatus = true
                    val error = response.c
                    if (error != null) {
                        try {
                            val errorBody = error.g()
                            val genericResponse = Gson().b(BaseResponse::class.java, errorBody)
                            // Only message is taken from the parsed BaseResponse. errorCode and
                            // errorStatus set above are left as they were, even if the error body
                            // carries its own values.
                            customError.message = genericResponse.message
                            data.k(customError)
                        } catch (e: Exception) {
                            customError.message = raw.u
                            data.k(customError)
                        }
                    } else {
                        // With no error body, the message comes only from raw.u. errorCode was
                        // already copied above, so a caller can still tell which status ended the
                        // exchange.
                        customError.message = raw.u
                        data.k(customError)
                    }


                }
            }
        })

        return data
    }

}
