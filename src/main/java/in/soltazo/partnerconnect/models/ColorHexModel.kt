/*
 * Holds text and background colour strings and turns each into a ColorStateList for the enabled
 * state. Each getter returns null when AppUtils.isValid rejects the string or when
 * Color.parseColor throws, for example on "red1"; "#FF0000" parses to opaque red.
 */
package `in`.soltazo.partnerconnect.models

import android.content.res.ColorStateList
import android.graphics.Color

import com.google.gson.annotations.SerializedName

import app.util3.AppUtils

class ColorHexModel {
    @SerializedName("color")
    var color: String = ""

    @SerializedName("bgcolor")
    var bgColor: String = ""

    fun getColorState(): ColorStateList? {
        if(!AppUtils.isValid(this.color))
            return null
        return try {
            // A single state set, state_enabled, is mapped to the one parsed colour.
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(Color.parseColor(this.color)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun getBGColorState(): ColorStateList? {
        if(!AppUtils.isValid(this.bgColor))
            return null
        return try {
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(Color.parseColor(this.bgColor)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
