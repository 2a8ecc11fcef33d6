/*
 * Gson model of client settings, made of integer module switches, a KYC approval flag and nested
 * redemption and wallet configs.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

class ClientSettingsData {
    @SerializedName("coupon_cash_module")
    var couponCashModule = 0

    @SerializedName("coupon_points_module")
    var couponPointsModule = 0

    @SerializedName("direct_inv_module")
    var directInvoiceModule = 0

    @SerializedName("product_inv_module")
    var productInvoiceModule = 0

    @SerializedName("reward_catalogue_module")
    var rewardCatalogueModule = 0

    /**
     * The key must match the JSON spelling exactly for Gson to bind it; otherwise this stays null.
     */
    @SerializedName("redeemption_config")
    var redemptionConfig: RedemptionConfig? = null

    /**
     * Unlike the module fields, this defaults to 1 when the key is missing.
     */
    @SerializedName("kyc_approval_req")
    var kycApprovalRequired = 1

    @SerializedName("wallet_config") var walletConfig: WalletConfig? = null
}
