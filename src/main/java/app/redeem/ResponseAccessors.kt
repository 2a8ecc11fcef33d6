/*
 * Top-level extension functions that expose response-model properties through get- and is-named
 * functions, each returning the property unchanged.
 */
package app.redeem

import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.rest.base.BaseResponse
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.PartnerBankData
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderItemValidity
import `in`.soltazo.partnerconnect.rest.response.reward.validation.RewardOrderValidationResponse

/*
 * Getter-style reads of the response models, as the redeem handlers write them.
 */

internal fun BaseResponse.getMessage(): String? = message

internal fun BaseResponse.getErrorStatus(): Boolean = errorStatus

internal fun BaseResponse.getThrowable(): Throwable? = throwable

/**
 * Returns null when the generic response carries no payload.
 */
internal fun <T> GenericResponse<T>.getT(): T? = t

/**
 * This reads the whole order's flag, while isInvalid below reads a single item's flag.
 */
internal fun RewardOrderValidationResponse.isInValid(): Boolean = isInValid

internal fun RewardOrderValidationResponse.getRewardItemValidity(): List<RewardOrderItemValidity> =
    rewardItemValidity

internal fun RewardOrderItemValidity.isInvalid(): Boolean = isInvalid

internal fun RewardOrderItemValidity.getError(): String = error

internal fun PartnerBankData.getUpiDetails() = upiDetails

internal fun PartnerBankData.getBankDetails() = bankDetails

/**
 * Declared on the companion, so it is called as MyApplication.getSettings() rather than on an
 * instance.
 */
internal fun MyApplication.Companion.getSettings() = settings
