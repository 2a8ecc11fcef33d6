/*
 * Fetches the contact list over Retrofit and reports the outcome through a MutableLiveData that is
 * returned before the call finishes. After a network check, it calls y0_2.j with a loading string
 * and enqueues getContactDetail. The callback turns each outcome into a GenericResponse and hands
 * it to the data's k method, whether the outcome is a parsed body, an error body or a transport
 * failure. Callers observe the returned object instead of waiting for a result.
 */
@file:Suppress("DEPRECATION_ERROR")

package `in`.soltazo.partnerconnect.rest.response

import app.compat.names.*

import android.content.Context
import app.compat.names.LoaderOutlines as y0_2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ContactUsService {
    private const val TAG = "ContactUsService_RESP"

    /**
     * Built once, when the object is first used. If RetrofitClient.getRetrofit is null, this stays
     * null and getContacts queues nothing, leaving the live data without a value.
     */
    private val retrofitClient = RetrofitClient.getRetrofit?.create(APIInterface::class.java)
    fun getContacts(context: Context): MutableLiveData<GenericResponse<List<ContactDataItem>>?>? {
        val data = MutableLiveData<GenericResponse<List<ContactDataItem>>?>()
        // With no network, the empty live data comes back and no request is queued.
        if (!MyApplication.isNetworkAvailable(context, true)) return data
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        val call = retrofitClient?.getContactDetail()
        call?.enqueue(object : Callback<GenericResponse<List<ContactDataItem>>?> {
            override fun onResponse(
                call: Call<GenericResponse<List<ContactDataItem>>?>,
                response: Response<GenericResponse<List<ContactDataItem>>?>
            ) {
                val resp: GenericResponse<List<ContactDataItem>>? = response.body()
                val res = response.raw()
                if (resp != null) {
                    // The HTTP status is copied onto the body even when the call succeeds.
                    resp.errorCode = res.code()
                    data.k(resp)
                } else {
                    // With no parsed body, an error response is built that carries the status code
                    // and errorStatus true.
                    val respError = GenericResponse<List<ContactDataItem>>()
                    respError.errorCode = res.code()
                    respError.errorStatus = true
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        try {
                            // The error body is read once as text and parsed as BaseResponse JSON
                            // for its message. Any exception falls back to the HTTP reason phrase.
                            val errorBodyStr: String = errorBody.string()
                            val errorResp: BaseResponse =
                                Gson().fromJson(errorBodyStr, BaseResponse::class.java)
                            respError.message = errorResp.message
                            data.k(respError)
                        } catch (ex: Exception) {
                            respError.message = res.message()
                            data.k(respError)
                        }
                    } else {
                        respError.message = res.message()
                        data.k(respError)
                    }
                }
            }

            override fun onFailure(
                call: Call<GenericResponse<List<ContactDataItem>>?>,
                t: Throwable
            ) {
                // On a transport failure, the response gets errorStatus true and the throwable's
                // message, but no errorCode.
                val errMsg = GenericResponse<List<ContactDataItem>>()
                errMsg.errorStatus = true
                errMsg.message = t.message
                data.k(errMsg)
            }
        })
        return data
    }
}
