/*
 * Declares the partner endpoints that return list data a page at a time. Each is a suspending
 * Retrofit call that POSTs its request object as the body and returns a GenericResponse wrapper.
 * The paging sources in this package call these methods from their load: they set the request's
 * pageNumber first, then read errorStatus, message, errorResponse and the payload t from the
 * wrapper. The companion create builds the implementation from the Retrofit instance held by
 * RetrofitClient, so that instance must exist before create is called.
 */
package `in`.soltazo.partnerconnect.rest.paging_3

import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.base.RetrofitClient
import `in`.soltazo.partnerconnect.rest.request.GenericFilterRequest
import `in`.soltazo.partnerconnect.rest.request.GetProductRequest
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest
import `in`.soltazo.partnerconnect.rest.request.RedemptionHistoryResponse
import `in`.soltazo.partnerconnect.rest.request.order.PartnerOrdersRequest
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.RewardTransactionsRequest
import `in`.soltazo.partnerconnect.rest.response.order.OrderDetailResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductListResponse
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardCatalogueResponse
import `in`.soltazo.partnerconnect.rest.response.reward.history.RewardOrderHistoryResponse
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PaginatedService {


    @POST("v2/partner/find_ptnr_ord")
    suspend fun getPartnerOrders(@Body request: GenericFilterRequest): GenericResponse<OrderDetailResponse>

    @POST("v2/partner/fetch_redeemptions")
    suspend fun fetchRedeemHistory(@Body request: GenericFilterRequest): GenericResponse<RedemptionHistoryResponse>

    @POST("v2/partner/get_all_products")
    suspend fun getAllProducts(@Body request: GetProductRequest): GenericResponse<ProductListResponse>

    @POST("v2/partner/get_rwd_cat")
    suspend fun getPartnerRewardCatalogue(@Body request: PageNumberRequest): GenericResponse<RewardCatalogueResponse>

    @POST("v2/partner/ptnr_rwd_ord")
    suspend fun getPartnerRewardOrders(@Body request: PartnerOrdersRequest): GenericResponse<RewardOrderHistoryResponse>

    @POST("v2/partner/fetch_rwd_transactions")
    suspend fun getRewardTransactions(@Body request: RewardTransactionsRequest): GenericResponse<RewardTransactionsResponse>

    companion object {
        fun create(): PaginatedService {
            // The !! throws NullPointerException when RetrofitClient has no Retrofit instance yet,
            // so a missing client setup fails here rather than at the first request.
            val retrofit = RetrofitClient.getRetrofit!!
            return retrofit.create(PaginatedService::class.java)
        }

    }


}
