/*
 * Wraps two Retrofit calls so that each returns a LiveData at once and fills it later with one
 * GenericResponse. Each method checks the network, shows a loader, enqueues the call, and
 * dismisses the loader in whichever callback runs. A parsed body is passed on with the HTTP status
 * written into errorCode. Any other outcome becomes a new GenericResponse with errorStatus set.
 * Both methods share the single APIInterface held by this object.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.APIInterface
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixType
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import app.util2.LoaderDialogState.LoaderDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PartnerService {
    /**
     * Created once, when the object is first used. If RetrofitClient.getRetrofit is null, the safe
     * calls below skip the request and the returned LiveData never gets a value.
     */
    private val retrofitClient: APIInterface? = RetrofitClient.getRetrofit?.create(
        APIInterface::class.java)

    /**
     * Setting data.value directly relies on Retrofit delivering callbacks on the Android main
     * thread, which is its default on Android.
     */
    fun findAllBribeNixTypes(context: Context): LiveData<GenericResponse<List<BribeNixType>>> {
        val data = MutableLiveData<GenericResponse<List<BribeNixType>>>()

        // When this check fails, the empty LiveData is returned with no loader and no call, so
        // observers see no emission.
        if (!MyApplication.helpers.isNetworkAvailable(
            context, true))
            return data

        // Shown before enqueueing. Both callbacks dismiss it before publishing, so observers run
        // with the loader already gone.
        LoaderDialog.showLoader(context, context.getString(R.string.loading___))
        val call = retrofitClient?.findAllBribeNixTypes()
        call?.enqueue(object : Callback<GenericResponse<List<BribeNixType>>> {
            // Transport failures have no HTTP response, so errorCode stays at its default and only
            // the throwable's message is carried.
            override fun onFailure(call: Call<GenericResponse<List<BribeNixType>>>, t: Throwable) {
                LoaderDialog.dismissLoader()
                val response = GenericResponse<List<BribeNixType>>().apply {
                    this.errorStatus = true
                    this.message = t.message
                }

                data.value = response
            }

            override fun onResponse(
                call: Call<GenericResponse<List<BribeNixType>>>,
                response: Response<GenericResponse<List<BribeNixType>>>
            ) {
                LoaderDialog.dismissLoader()
                val apiResponse = response.body()
                val rawResponse = response.raw()
                // Retrofit gives a non-null body only for a successful status with content. A 204,
                // or any 4xx/5xx, takes the else branch, so a 204 arrives as errorCode 204 with
                // errorStatus true.
                if (apiResponse != null) {
                    // Observers can read the HTTP status even on success, for example 200.
                    apiResponse.errorCode = rawResponse.code
                    data.value = apiResponse
                } else {
                    val resp = GenericResponse<List<BribeNixType>>().apply {
                        this.errorCode = rawResponse.code
                        this.errorStatus = true
                    }
                    // For example, a 404 starts with the reason phrase "Not Found". If the error
                    // body parses as a BaseResponse, its message replaces that phrase, even when
                    // the message is null.
                    var msg: String? = rawResponse.message
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null)
                            // string() reads and closes the error body stream, so it can be read
                            // only this once.
                            msg = Gson().fromJson(errorBody.string(),
                                BaseResponse::class.java).message
                    } catch (e: java.lang.Exception) {
                        // keep the HTTP status message when the error body can't be parsed
                    }

                    resp.message = msg
                    data.value = resp
                }

            }
        })

        return data
    }

    /**
     * Same flow as findAllBribeNixTypes. The request object is passed unchanged to
     * APIInterface.findAllFlexForms.
     */
    fun findAllFlexForms(context: Context, request: Any): LiveData<GenericResponse<List<FormCoreData>>> {
        val data = MutableLiveData<GenericResponse<List<FormCoreData>>>()

        if (!MyApplication.helpers.isNetworkAvailable(
            context, true))
            return data

        LoaderDialog.showLoader(context, context.getString(R.string.loading___))
        val call = retrofitClient?.findAllFlexForms(request)
        call?.enqueue(object : Callback<GenericResponse<List<FormCoreData>>> {
            // As above, a transport failure leaves errorCode unset.
            override fun onFailure(call: Call<GenericResponse<List<FormCoreData>>>, t: Throwable) {
                LoaderDialog.dismissLoader()
                val response = GenericResponse<List<FormCoreData>>().apply {
                    this.errorStatus = true
                    this.message = t.message
                }

                data.value = response
            }

            override fun onResponse(
                call: Call<GenericResponse<List<FormCoreData>>>,
                response: Response<GenericResponse<List<FormCoreData>>>
            ) {
                LoaderDialog.dismissLoader()
                val apiResponse = response.body()
                val rawResponse = response.raw()
                // A 204 here likewise lands in the else branch as an error with errorCode 204.
                if (apiResponse != null) {
                    apiResponse.errorCode = rawResponse.code
                    data.value = apiResponse
                } else {
                    val resp = GenericResponse<List<FormCoreData>>().apply {
                        this.errorCode = rawResponse.code
                        this.errorStatus = true
                    }
                    // Same error handling as findAllBribeNixTypes: the reason phrase is replaced
                    // by the error body's message when it parses.
                    var msg: String? = rawResponse.message
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null)
                            msg = Gson().fromJson(errorBody.string(),
                                BaseResponse::class.java).message
                    } catch (e: java.lang.Exception) {
                        // keep the HTTP status message when the error body can't be parsed
                    }

                    // When no error body was present, msg is still the reason phrase taken from
                    // the raw response.
                    resp.message = msg
                    data.value = resp
                }

            }
        })

        return data
    }
}
