package app.adapters

import android.widget.TextView
import bindings.ExtractedItemBinding

// KycDataAdapter's extracted-data rows call the value view "message".
internal val ExtractedItemBinding.message: TextView get() = valueView

// Property-style reads of the KYC row model's getter functions.
internal val `in`.soltazo.partnerconnect.models.ColorHexModel.colorState: android.content.res.ColorStateList? get() = getColorState()
internal val `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem.formattedUpdateDate: String get() = getFormattedUpdateDate()
internal val `in`.soltazo.partnerconnect.models.ColorHexModel.bgColorState: android.content.res.ColorStateList? get() = getBGColorState()
