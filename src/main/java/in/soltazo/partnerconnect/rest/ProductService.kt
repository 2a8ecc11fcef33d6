/*
 * Wraps each product, category, filter, custom attribute, order and invoice upload call of
 * APIInterface in a method that returns a new LiveData and fills it from a Retrofit callback.
 * Every method follows one path: it checks isNetworkAvailable, may call y0_2.j with a string
 * resource, builds the call on the shared retrofitClient, hands a d callback to o, and returns
 * data. The callback turns each outcome into one object. That object is either the server object
 * found in b or an error object whose message comes from c parsed by Gson or from responseError.u.
 * The methods share no state apart from retrofitClient, so they can be called in any order.
 */
package `in`.soltazo.partnerconnect.rest

import app.compat.names.*
import android.content.Context

import app.compat.names.LoaderOutlines as y0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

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
import `in`.soltazo.partnerconnect.rest.request.CreateOrderRequest
import `in`.soltazo.partnerconnect.rest.request.FilterRequest
import `in`.soltazo.partnerconnect.rest.request.ProductDetailRequest
import `in`.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest
import `in`.soltazo.partnerconnect.rest.request.order.GetOrderRequest
import `in`.soltazo.partnerconnect.rest.request.order.UpdatePartnerOrderRequest
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import `in`.soltazo.partnerconnect.rest.response.CreateOrderResponse
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import `in`.soltazo.partnerconnect.rest.response.filter.FilterResponse
import `in`.soltazo.partnerconnect.rest.response.order.OrderItemResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse

import okhttp3.MultipartBody

import app.skuconfig.SkuConfigAttrib

/**
 * Holds no per-request state: each method builds its own MutableLiveData and anonymous callback,
 * so separate calls, even to the same method, never share results.
 */
object ProductService {

    /**
     * Created once, on first use of ProductService, and never reassigned. If getRetrofit is null
     * this stays null, every call below is null, o is never reached, and each method returns
     * LiveData that nothing fills.
     */
    private val retrofitClient = RetrofitClient.getRetrofit?.b(APIInterface::class.java)


    /**
     * Fetches the category list. Unlike most methods here it does not call y0_2.j before the
     * request.
     */
    fun getCategories(context: Context): LiveData<GenericResponse<List<CategoryResponse>>> {
        // A new instance per call, so each caller observes only its own request's outcome.
        val data = MutableLiveData<GenericResponse<List<CategoryResponse>>>()
        // When the check fails, the method returns data without passing anything to k, so
        // observers get neither a value nor an error object; only uploadInvoiceImage reports the
        // offline case.
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        // Null when retrofitClient is null; the safe call on the next line then skips the request
        // entirely.
        val call = retrofitClient?.getCategories()
        // The anonymous d callback is the only writer of data, and each of its two methods passes
        // exactly one object to data.k.
        call?.o(object : d<GenericResponse<List<CategoryResponse>>> {
            // Retrofit's failure path: only isErrorStatus and message are set, so errorCode keeps
            // whatever a new GenericResponse starts with.
            override fun onFailure(
                call: Call<GenericResponse<List<CategoryResponse>>>,
                t: Throwable
            ) {
                t.message
                // Always a new object carrying the Throwable's message, which may itself be null.
                val errorResponse = GenericResponse<List<CategoryResponse>>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            // Splits on whether b holds a value: a present value is forwarded as is, while a null
            // one is turned into a locally built error object.
            override fun onResponse(
                call: Call<GenericResponse<List<CategoryResponse>>>,
                response: z<GenericResponse<List<CategoryResponse>>>,
            ) {

                // The null check on remoteResponse is the only thing that chooses between the
                // success and error branches, and responseError.v is read in both.
                val remoteResponse: GenericResponse<List<CategoryResponse>>? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    // errorCode is stamped from responseError.v even on this branch, while
                    // isErrorStatus keeps whatever value the server object carries.
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    // Built locally because there is no server object; isErrorStatus is forced to
                    // true so observers can tell this case from the branch above.
                    val errorResponse = GenericResponse<List<CategoryResponse>>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    // Two message sources are tried in order: the BaseResponse parsed from c, then
                    // responseError.u as the fallback.
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            // Any exception from g, from Gson's b or from the cast falls into the
                            // catch. A null parse result lands there too, because casting null to
                            // the non-null BaseResponse throws.
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            // A parsed body whose message is null still wins here and yields a
                            // null message; the fallback applies only when something throws.
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        // With no c at all, the message comes straight from responseError.u,
                        // matching the catch branch above.
                        errorResponse.message = responseError.u
                    }
                    // Example: b is null and c holds text that Gson cannot read. The object passed
                    // here has isErrorStatus true, errorCode from responseError.v and message from
                    // responseError.u.
                    data.k(errorResponse)
                }
            }
        })
        // Returned right after o is called; any value it later holds is set by the callback above.
        return data
    }

    /**
     * Same offline, failure and error-body handling as getCategories, but it sends a FilterRequest
     * and yields a single FilterResponse; it also skips y0_2.j.
     */
    fun getCategoryFilters(context: Context, request: FilterRequest): LiveData<GenericResponse<FilterResponse>> {
        val data = MutableLiveData<GenericResponse<FilterResponse>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        // request is forwarded unchanged to getCategoryFilters.
        val call = retrofitClient?.getCategoryFilters(request)
        call?.o(object : d<GenericResponse<FilterResponse>> {
            override fun onFailure(
                call: Call<GenericResponse<FilterResponse>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<FilterResponse>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                // Failure here, as in every method of this object, reaches the caller as an error
                // object in data rather than as a thrown exception.
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<FilterResponse>>,
                response: z<GenericResponse<FilterResponse>>,
            ) {

                val remoteResponse: GenericResponse<FilterResponse>? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    // The server object is forwarded without its contents being inspected.
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<FilterResponse>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Loads SkuConfigAttrib entries for a GetCustomAttributeRequest. It is the first method here
     * to call y0_2.j, and it does so only after the network check passes.
     */
    fun getCustomAttributes(context: Context, request: GetCustomAttributeRequest): LiveData<GenericResponse<List<SkuConfigAttrib>>> {
        val data = MutableLiveData<GenericResponse<List<SkuConfigAttrib>>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        // Called with R.string.loading___, the literal string argument and the same context in
        // both the first and last positions.
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        val call = retrofitClient?.getCustomAttributes(request)
        call?.o(object : d<GenericResponse<List<SkuConfigAttrib>>> {
            override fun onFailure(
                call: Call<GenericResponse<List<SkuConfigAttrib>>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<List<SkuConfigAttrib>>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<List<SkuConfigAttrib>>>,
                response: z<GenericResponse<List<SkuConfigAttrib>>>,
            ) {

                val remoteResponse: GenericResponse<List<SkuConfigAttrib>>? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    // As in the other methods, errorCode is overwritten on the server object
                    // before it is forwarded.
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<List<SkuConfigAttrib>>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Fetches order comments for a GetOrderRequest, the same request type that
     * getPartnerOrderDetail takes, and passes R.string.fetching_data___ to y0_2.j.
     */
    fun getPartnerOrderComments(context: Context, request: GetOrderRequest): LiveData<GenericResponse<List<CommentsResponse>>> {
        val data = MutableLiveData<GenericResponse<List<CommentsResponse>>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        y0_2.j(context, R.string.fetching_data___, "context.getString(R.string.fetching_data___)", context)
        val call = retrofitClient?.getPartnerOrderComments(request)
        call?.o(object : d<GenericResponse<List<CommentsResponse>>> {
            override fun onFailure(call: Call<GenericResponse<List<CommentsResponse>>>, t: Throwable) {
                t.message
                val errorResponse = GenericResponse<List<CommentsResponse>>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<List<CommentsResponse>>>,
                response: z<GenericResponse<List<CommentsResponse>>>,
            ) {

                val remoteResponse: GenericResponse<List<CommentsResponse>>? = response.b
                val responseError = response.a
                // A server object holding an empty comment list still takes this branch, because
                // only the whole value in b is tested for null.
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<List<CommentsResponse>>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Returns one OrderItemResponse for a GetOrderRequest. Apart from the API method and result
     * type, it matches getPartnerOrderComments step for step.
     */
    fun getPartnerOrderDetail(context: Context, request: GetOrderRequest): LiveData<GenericResponse<OrderItemResponse>> {
        val data = MutableLiveData<GenericResponse<OrderItemResponse>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        // Shares R.string.fetching_data___ with getPartnerOrderComments and updatePartnerOrder.
        y0_2.j(context, R.string.fetching_data___, "context.getString(R.string.fetching_data___)", context)
        val call = retrofitClient?.getPartnerOrderDetail(request)
        call?.o(object : d<GenericResponse<OrderItemResponse>> {
            override fun onFailure(
                call: Call<GenericResponse<OrderItemResponse>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<OrderItemResponse>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<OrderItemResponse>>,
                response: z<GenericResponse<OrderItemResponse>>,
            ) {

                val remoteResponse: GenericResponse<OrderItemResponse>? = response.b
                val responseError = response.a
                // Only b itself is tested, so whatever the server object contains, including empty
                // or missing fields, is forwarded unchecked.
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<OrderItemResponse>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Fetches a ProductResponse for a ProductDetailRequest and calls y0_2.j with
     * R.string.loading___, as getCustomAttributes does.
     */
    fun getProductDetails(context: Context, request: ProductDetailRequest): LiveData<GenericResponse<ProductResponse>> {
        val data = MutableLiveData<GenericResponse<ProductResponse>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        y0_2.j(context, R.string.loading___, "context.getString(R.string.loading___)", context)
        val call = retrofitClient?.getProductDetails(request)
        call?.o(object : d<GenericResponse<ProductResponse>> {
            override fun onFailure(
                call: Call<GenericResponse<ProductResponse>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<ProductResponse>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<ProductResponse>>,
                response: z<GenericResponse<ProductResponse>>,
            ) {

                val remoteResponse: GenericResponse<ProductResponse>? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<ProductResponse>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson = response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Sends a CreateOrderRequest and returns the CreateOrderResponse. When offline, the order is
     * not sent and nothing is reported, since data is returned without a value.
     */
    fun placePartnerOrder(context: Context, request: CreateOrderRequest): LiveData<GenericResponse<CreateOrderResponse>> {
        val data = MutableLiveData<GenericResponse<CreateOrderResponse>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        // Passes R.string.placing_order__, a resource no other method here uses.
        y0_2.j(context, R.string.placing_order__, "context.getString(R.string.placing_order__)", context)
        val call = retrofitClient?.placePartnerOrder(request)
        // The call is made once with no retry: a failure reaches onFailure and becomes an error
        // object, so any resend is up to the caller.
        call?.o(object : d<GenericResponse<CreateOrderResponse>> {
            override fun onFailure(
                call: Call<GenericResponse<CreateOrderResponse>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<CreateOrderResponse>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<CreateOrderResponse>>,
                response: z<GenericResponse<CreateOrderResponse>>,
            ) {

                val remoteResponse: GenericResponse<CreateOrderResponse>? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<CreateOrderResponse>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message
                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Unlike the other methods, this LiveData holds BaseResponse, matching the call's result type.
     * Success forwards the BaseResponse from b, while the error branch builds a
     * GenericResponse<Any>.
     */
    fun updatePartnerOrder(context: Context, request: UpdatePartnerOrderRequest): LiveData<BaseResponse> {
        val data = MutableLiveData<BaseResponse>()
        if (!MyApplication.helpers.isNetworkAvailable(context, false)) {
            return data
        }
        y0_2.j(context, R.string.fetching_data___, "context.getString(R.string.fetching_data___)", context)
        val call = retrofitClient?.updatePartnerOrder(request)
        call?.o(object : d<BaseResponse> {
            override fun onFailure(
                call: Call<BaseResponse>,
                t: Throwable
            ) {
                t.message
                // Failure builds a plain BaseResponse, so observers may receive either a
                // BaseResponse or a GenericResponse<Any>, depending on the path taken.
                val errorResponse = BaseResponse()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<BaseResponse>,
                response: z<BaseResponse>,
            ) {

                val remoteResponse: BaseResponse? = response.b
                val responseError = response.a
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    // This object goes into the same data as the BaseResponse objects above;
                    // errorCode, isErrorStatus and message are set on it just as on those.
                    val errorResponse = GenericResponse<Any>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message

                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    data.k(errorResponse)
                }
            }
        })
        return data
    }

    /**
     * Uploads one multipart part and returns a GenericResponse<String>. It is the only method that
     * passes true to isNetworkAvailable and the only one that reports the offline case.
     */
    fun uploadInvoiceImage(context: Context, part: MultipartBody.Part): LiveData<GenericResponse<String>>{
        val data = MutableLiveData<GenericResponse<String>>()
        if (!MyApplication.helpers.isNetworkAvailable(context, true)) {
            // Offline result: isErrorStatus is true, the message comes from
            // R.string.please_enable_data_or_wifi_connection, and t is set before the object goes
            // to k; no request is built.
            val errorResponse = GenericResponse<String>()
            errorResponse.isErrorStatus = true
            errorResponse.message = context.getString(R.string.please_enable_data_or_wifi_connection)
            errorResponse.t = ""
            data.k(errorResponse)
            return data
        }
        // Reached only when online, so y0_2.j is never called for the offline result above.
        y0_2.j(context, R.string.uploading_image__, "context.getString(R.string.uploading_image__)", context)
        // part is sent as given, with no size or type check here.
        val call = retrofitClient?.uploadInvoiceImage(part)
        call?.o(object : d<GenericResponse<String>> {
            override fun onFailure(
                call: Call<GenericResponse<String>>,
                t: Throwable
            ) {
                t.message
                val errorResponse = GenericResponse<String>()
                errorResponse.isErrorStatus = true
                errorResponse.message = t.message
                data.k(errorResponse)
            }

            override fun onResponse(
                call: Call<GenericResponse<String>>,
                response: z<GenericResponse<String>>,
            ) {

                val remoteResponse: GenericResponse<String>? = response.b
                val responseError = response.a
                // The server object is forwarded with errorCode added, and its carried value is
                // left to the observer.
                if (remoteResponse != null) {
                    remoteResponse?.errorCode = responseError.v
                    data.k(remoteResponse)
                } else {
                    val errorResponse = GenericResponse<String>()
                    errorResponse.errorCode = responseError.v
                    errorResponse.isErrorStatus = true
                    if (response.c != null){
                        try {
                            val responseJson= response.c!!.g()
                            val errorResponseBody = Gson().b(BaseResponse::class.java, responseJson) as BaseResponse
                            errorResponse.message = errorResponseBody.message

                        } catch (e: Exception) {
                            errorResponse.message = responseError.u
                        }
                    } else{
                        errorResponse.message = responseError.u
                    }
                    // As in every method, exactly one object reaches k per response, whichever
                    // message source was used.
                    data.k(errorResponse)
                }
            }
        })
        // Reached only on the online path; the callback supplies the value.
        return data
    }
}
