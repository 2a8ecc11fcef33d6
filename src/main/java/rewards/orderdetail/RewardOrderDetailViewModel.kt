/*
 * Keeps the order comment on a ViewModel so it survives configuration changes; it stays null until
 * the observer finds a comment.
 */
package rewards.orderdetail

import androidx.lifecycle.ViewModel
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse

internal class RewardOrderDetailViewModel : ViewModel() {

    var comment: CommentsResponse? = null
}
