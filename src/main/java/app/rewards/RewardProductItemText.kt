package app.rewards

import android.text.Spanned
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.rest.response.reward.catalogue.RewardProductItem

/**
 * The reward item's description rendered from its HTML.
 */
val RewardProductItem.descriptionHTML: Spanned
    get() = StringUtils.fromHtml(description)
