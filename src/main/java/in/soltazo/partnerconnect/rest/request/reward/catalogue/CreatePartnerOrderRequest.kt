/*
 * Gson body for placing a reward-catalogue order, holding the payment details and a list of order
 * lines. setOrderDetails fills that list from a single catalogue item.
 */
package `in`.soltazo.partnerconnect.rest.request.reward.catalogue

import com.google.gson.annotations.SerializedName
import `in`.soltazo.partnerconnect.rest.request.OrderDetail
import `in`.soltazo.partnerconnect.rest.request.RedeemCouponRequest
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

class CreatePartnerOrderRequest {
    @SerializedName("type")
    var type = 1

    @SerializedName("payment_details")
    var paymentDetails: RedeemCouponRequest? = null

    @SerializedName("order_details")
    var orderDetails = ArrayList<OrderDetail>()

    /**
     * Replaces any existing lines with exactly one, so an item with id 7 and qty 3 becomes one
     * line with skuID 7 and qty 3.0.
     */
    fun setOrderDetails(rewardProductItem: RewardProductItem) {
        val orderDetailList = ArrayList<OrderDetail>()
        val orderDetail = OrderDetail()
        orderDetail.skuID = rewardProductItem.id
        orderDetail.qty = rewardProductItem.qty.toDouble()
        orderDetailList.add(orderDetail)
        orderDetails = orderDetailList
    }
}
