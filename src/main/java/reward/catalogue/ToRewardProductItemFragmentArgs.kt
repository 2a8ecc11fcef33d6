/*
 * Navigation directions to the reward product item screen, carrying the redeemable points and the
 * tapped item. The arguments bundle is built anew each time it is read. Equality, hashing and the
 * string form depend only on the two fields.
 */
package reward.catalogue

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem
import java.io.Serializable

public data class ToRewardProductItemFragmentArgs(
  public val redeemablePoints: Int,
  public val rewardItem: RewardProductItem
) : NavDirections {
  public override val actionId: Int = R.id.toRewardProductItemFragment

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // These bundle keys are what the destination must read.
      result.putInt("redeemable_points", this.redeemablePoints)
      // The check is made on the class, not on the instance. Parcelable wins when both interfaces
      // apply, and a class with neither throws UnsupportedOperationException whenever arguments is
      // read.
      if (Parcelable::class.java.isAssignableFrom(RewardProductItem::class.java)) {
        result.putParcelable("reward_item", this.rewardItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RewardProductItem::class.java)) {
        result.putSerializable("reward_item", this.rewardItem as Serializable)
      } else {
        throw UnsupportedOperationException(RewardProductItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ToRewardProductItemFragmentArgs) return false
    
    if (this.redeemablePoints != other.redeemablePoints) return false
    if (this.rewardItem != other.rewardItem) return false
    return true
  }

  public override fun hashCode(): Int {
    // For example, 10 points and an item hash of 5 give 31 * 10 + 5 = 315.
    var result = redeemablePoints
    result = 31 * result + rewardItem.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ToRewardProductItemFragment(redeemablePoints=" + redeemablePoints + ", rewardItem=" +
        rewardItem + ")"
  }
}
