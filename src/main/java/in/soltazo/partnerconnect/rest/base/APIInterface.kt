/*
 * Declares the app's partner REST endpoints as a Retrofit service: RetrofitClient builds the
 * Retrofit instance, and callers create this interface from it to get Call objects that they then
 * enqueue or execute. Every method is a POST. Every method but updatePartnerOrder returns a
 * GenericResponse, so callers check the status fields inherited from BaseResponse before reading
 * the typed payload. Paths are relative and resolve against the base URL set in RetrofitClient,
 * except in the two generic calls, which take their URL at call time. Several endpoints share a
 * request class, so changing one of those classes changes the body of every endpoint that uses it.
 */
package `in`.soltazo.partnerconnect.rest.base

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import `in`.soltazo.partnerconnect.models.UpiHandle
import `in`.soltazo.partnerconnect.rest.request.CreateOrderRequest
import `in`.soltazo.partnerconnect.rest.request.CreatePartnerRequest
import `in`.soltazo.partnerconnect.rest.request.CreatePaymentRequest
import `in`.soltazo.partnerconnect.rest.request.FilterRequest
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.rest.request.LoginRequest
import `in`.soltazo.partnerconnect.rest.request.PageNumberRequest
import `in`.soltazo.partnerconnect.rest.request.ProductDetailRequest
import `in`.soltazo.partnerconnect.rest.request.RedeemCouponRequest
import `in`.soltazo.partnerconnect.rest.request.RedeemHistoryRequest
import `in`.soltazo.partnerconnect.rest.request.RedemptionHistoryResponse
import `in`.soltazo.partnerconnect.rest.request.RedemptionItem
import `in`.soltazo.partnerconnect.rest.request.RemovePaymentDetailRequest
import `in`.soltazo.partnerconnect.rest.request.UpdateFCMRequest
import `in`.soltazo.partnerconnect.rest.request.ValidateUPIRequest
import `in`.soltazo.partnerconnect.rest.request.VerifyCouponRequest
import `in`.soltazo.partnerconnect.rest.request.WithdrawCashRequest
import `in`.soltazo.partnerconnect.rest.request.custom_attr.GetCustomAttributeRequest
import `in`.soltazo.partnerconnect.rest.request.kyc.CreateKYCLogRequest
import `in`.soltazo.partnerconnect.rest.request.kyc.SubmitKYCRequest
import `in`.soltazo.partnerconnect.rest.request.order.GetOrderRequest
import `in`.soltazo.partnerconnect.rest.request.order.UpdatePartnerOrderRequest
import `in`.soltazo.partnerconnect.rest.request.reward.catalogue.CreatePartnerOrderRequest
import `in`.soltazo.partnerconnect.rest.request.reward.transactions.CouponTransactionDetailRequest
import `in`.soltazo.partnerconnect.rest.response.BannerResponse
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import `in`.soltazo.partnerconnect.rest.response.ContactDataItem
import `in`.soltazo.partnerconnect.rest.response.CreateOrderResponse
import `in`.soltazo.partnerconnect.rest.response.GetPartnerTypeResponse
import `in`.soltazo.partnerconnect.rest.response.LoginResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails
import `in`.soltazo.partnerconnect.rest.response.PromotionResponse
import `in`.soltazo.partnerconnect.rest.response.UPIValidationResponse
import `in`.soltazo.partnerconnect.rest.response.ValidateMobileResponse
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import `in`.soltazo.partnerconnect.rest.response.filter.FilterResponse
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixType
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsResponse
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCLogItem
import `in`.soltazo.partnerconnect.rest.response.kyc.SubmitKYCResponse
import `in`.soltazo.partnerconnect.rest.response.order.OrderItemResponse
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.rest.response.reward.order_detail.RewardOrderDetail
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderValidationResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.skuconfig.SkuConfigAttrib

/**
 * All web service methods
 */
interface APIInterface {
    /**
     * There are no parameters, so Retrofit sends an empty POST body, and the partner is identified
     * by the x-access-token header that RetrofitClient adds to each request.
     */
    @POST("v2/partner/fetch_profile_v1")
    fun fetchPartnerProfile(): Call<GenericResponse<LoginResponse>>

    @POST("v2/partner/get_all_banners")
    fun getBanners(): Call<GenericResponse<List<BannerResponse>>>

    @POST("v2/partner/get_prod_categories")
    fun getCategories(): Call<GenericResponse<List<CategoryResponse>>>

    @POST("v2/partner/get_all_category_filters")
    fun getCategoryFilters(@Body request: FilterRequest): Call<GenericResponse<FilterResponse>>

    @POST("v2/partner/getClientContactDetails")
    fun getContactDetail(): Call<GenericResponse<List<ContactDataItem>>>

    /**
     * The payload is a list of SkuConfigAttrib, a type from outside this package's models.
     */
    @POST("v2/partner/get_custom_attributes")
    fun getCustomAttributes(@Body request: GetCustomAttributeRequest): Call<GenericResponse<List<SkuConfigAttrib>>>

    /**
     * This method shares GetOTPRequest with validatePartnerMobile, but its payload is a bare
     * string rather than an object.
     */
    @POST("v2/auth/generate_reset_pwd_otp")
    fun getOTP(@Body request: GetOTPRequest): Call<GenericResponse<String>>

    @POST("v2/partner/get_all_promos")
    fun getAllPromos(@Body request: PageNumberRequest): Call<GenericResponse<PromotionResponse>>

    /**
     * The same GetOrderRequest drives this call and the next two, which fetch the reward order
     * detail and the order comments, so one request object can be reused for all three lookups.
     */
    @POST("v2/partner/find_ptnr_ord_by_id")
    fun getPartnerOrderDetail(@Body request: GetOrderRequest): Call<GenericResponse<OrderItemResponse>>

    @POST("v2/partner/ptnr_rwd_ord_by_id")
    fun getPartnerRewardOrderDetail(@Body request: GetOrderRequest): Call<GenericResponse<RewardOrderDetail>>

    @POST("v2/partner/get_ptnr_ord_comments")
    fun getPartnerOrderComments(@Body request: GetOrderRequest): Call<GenericResponse<List<CommentsResponse>>>

    @POST("v2/partner/validate_upi")
    fun validateUPIId(@Body request: ValidateUPIRequest): Call<GenericResponse<UPIValidationResponse>>

    @POST("v2/partner/fetch_dashboard_stats_v1")
    fun fetchDashboardStats(): Call<GenericResponse<HomeStatsResponse>>

    @POST("v2/partner/get_rwd_summary")
    fun getRewardSummary(): Call<GenericResponse<RewardTransactionsResponse>>

    @POST("v2/partner/fetch_redeemptions")
    fun fetchRedeemHistory(@Body request: RedeemHistoryRequest): Call<GenericResponse<RedemptionHistoryResponse>>

    /**
     * This method shares CreatePartnerOrderRequest and RewardOrderValidationResponse with
     * checkIsPartnerRedemptionCartValid, so a cart checked there can be sent here unchanged, and
     * both results are read the same way.
     */
    @POST("v2/partner/redeemption_req")
    fun placePartnerRedemptionRequest(@Body request: CreatePartnerOrderRequest): Call<GenericResponse<RewardOrderValidationResponse>>

    /**
     * withdrawAmount, redeemCoupon and removePartnerPaymentDetail return only a string payload, so
     * any structured result must come from a separate fetch call.
     */
    @POST("v2/partner/redeem_balance")
    fun withdrawAmount(@Body request: WithdrawCashRequest): Call<GenericResponse<String>>

    @POST("v2/partner/verify_ptnr_coupon")
    fun verifyPartnerCoupon(@Body request: VerifyCouponRequest): Call<GenericResponse<VerifyCouponResponse>>

    @POST("v2/partner/redeem_coupon_v1")
    fun redeemCoupon(@Body request: RedeemCouponRequest): Call<GenericResponse<String>>

    // partner accounts
    @POST("v2/partner/fetch_ptnr_pymt_account_details")
    fun fetchPartnerPaymentDetail(): Call<GenericResponse<PartnerBankData>>

    /**
     * Adding an account returns a PartnerPaymentDetails object, while fetchPartnerPaymentDetail
     * returns the wider PartnerBankData.
     */
    @POST("v2/partner/add_ptnr_payment_account_details")
    fun addPartnerPaymentDetail(@Body request: CreatePaymentRequest): Call<GenericResponse<PartnerPaymentDetails>>

    @POST("v2/partner/remove_ptnr_payment_account_details")
    fun removePartnerPaymentDetail(@Body request: RemovePaymentDetailRequest): Call<GenericResponse<String>>

    @POST("v2/partner/fetch_upi_providers")
    fun fetchUpiProvider(): Call<GenericResponse<List<UpiHandle>>>

    // KYC
    @POST("v2/kyc/getKycForms")
    fun getKYCForms(): Call<GenericResponse<List<KYCDataItem>>>

    @POST("v2/kyc/saveKycData")
    fun submitKYCForms(@Body request: SubmitKYCRequest): Call<GenericResponse<SubmitKYCResponse>>

    /**
     * The history lookup and getKycLogs both send SubmitKYCRequest, the same class used to save
     * KYC data, as their body.
     */
    @POST("v2/kyc/getKycHistory")
    fun getKycHistory(@Body request: SubmitKYCRequest): Call<GenericResponse<List<KYCDataItem>>>

    /**
     * The payload is itself typed as BaseResponse, so status fields can appear both at the top
     * level and inside the response key.
     */
    @POST("v2/partner/updatetncStatus")
    fun updatetncStatus(): Call<GenericResponse<BaseResponse>>

    @POST("v2/partner/findAllFlexiFormTypes")
    fun findAllBribeNixTypes(): Call<GenericResponse<List<BribeNixType>>>

    /**
     * Because the body is typed Any?, Gson serializes whatever runtime class the caller passes.
     */
    @POST("v2/partner/findAllFlexiForms")
    fun findAllFlexForms(@Body body: Any?): Call<GenericResponse<List<FormCoreData>>>

    // generic rest calls
    @POST
    fun genericAPICall(@Url url: String, @Body body: Any?): Call<GenericResponse<Any>>

    @POST
    @Multipart
    fun genericMultiPartAPICall(
        @Url url: String,
        @Part file: MultipartBody.Part?
    ): Call<GenericResponse<Any>>

    @POST("v2/partner/fetch_coupon_transaction_detail")
    fun getCouponTransactionDetail(@Body request: CouponTransactionDetailRequest): Call<GenericResponse<RedemptionItem>>

    @POST("v2/partner/get_ptnr_types")
    fun getPartnerTypes(): Call<GenericResponse<GetPartnerTypeResponse>>

    /**
     * loginPartner and resetPartnerPIN share LoginRequest and both return LoginResponse, the same
     * payload type as fetchPartnerProfile and createPartnerAccount.
     */
    @POST("v2/auth/login_ptnr")
    fun loginPartner(@Body request: LoginRequest): Call<GenericResponse<LoginResponse>>

    @POST("v2/auth/validate_ptnr_mobile")
    fun validatePartnerMobile(@Body request: GetOTPRequest): Call<GenericResponse<ValidateMobileResponse>>

    @POST("v2/partner/get_product_details")
    fun getProductDetails(@Body request: ProductDetailRequest): Call<GenericResponse<ProductResponse>>

    @POST("v2/partner/logout")
    fun logoutPartner(): Call<GenericResponse<String>>

    @POST("v2/partner/rwd_cart_is_valid")
    fun checkIsPartnerRedemptionCartValid(@Body request: CreatePartnerOrderRequest): Call<GenericResponse<RewardOrderValidationResponse>>

    @POST("v2/partner/place_order")
    fun placePartnerOrder(@Body request: CreateOrderRequest): Call<GenericResponse<CreateOrderResponse>>

    /**
     * This method shares CreatePartnerRequest with updatePartnerProfile; creating an account
     * yields a LoginResponse, while an update yields only a string.
     */
    @POST("v2/auth/create_ptnr_account")
    fun createPartnerAccount(@Body request: CreatePartnerRequest): Call<GenericResponse<LoginResponse>>

    @POST("v2/partner/update_profile")
    fun updatePartnerProfile(@Body request: CreatePartnerRequest): Call<GenericResponse<String>>

    @Multipart
    @POST("v2/partner/upload_profile_image")
    fun uploadProfileImage(
        @Part file: MultipartBody.Part?
    ): Call<GenericResponse<String>>

    @Multipart
    @POST("v2/partner/upload_invoice_image")
    fun uploadInvoiceImage(
        @Part file: MultipartBody.Part?
    ): Call<GenericResponse<String>>

    @POST("v2/auth/reset_ptnr_pin")
    fun resetPartnerPIN(@Body request: LoginRequest): Call<GenericResponse<LoginResponse>>

    /**
     * The two text fields go out as parts named kyc_doc_type and kyc_doc_number. Retrofit leaves
     * out any part whose value is null.
     */
    @Multipart
    @POST("v2/partner/update_kyc")
    fun updateKYC(
        @Part("kyc_doc_type") kycDocType: RequestBody?,
        @Part("kyc_doc_number") kycDocNumber: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Call<GenericResponse<String>>

    @POST("v2/partner/update_fcm_details")
    fun updateFCMDetails(@Body request: UpdateFCMRequest): Call<GenericResponse<String>>

    /**
     * This is the only response not wrapped in GenericResponse: it reads just the status fields,
     * with no payload.
     */
    @POST("v2/partner/update_ord_invoice")
    fun updatePartnerOrder(@Body request: UpdatePartnerOrderRequest): Call<BaseResponse>

    // KYC details
    @POST("v2/kyc/addLogs")
    fun addKycLogs(@Body request: CreateKYCLogRequest): Call<GenericResponse<Any>>

    /**
     * The logs are returned as KYCLogItem entries.
     */
    @POST("v2/kyc/getLogs")
    fun getKycLogs(@Body request: SubmitKYCRequest): Call<GenericResponse<List<KYCLogItem>>>
}
