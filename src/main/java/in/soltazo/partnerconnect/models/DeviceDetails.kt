/*
 * Captures the device's build information once, at construction, and serializes it to JSON
 * together with the optional installer and battery values.
 */
package `in`.soltazo.partnerconnect.models

import android.os.Build

import com.google.gson.Gson
import com.google.gson.JsonIOException

import java.io.IOException
import java.io.StringWriter

class DeviceDetails {
    private val brand: String
    private val manufacturer: String
    private val model: String
    private val release: String
    private val code_name: String
    private val sdk_int: Int
    private val incremental: String
    private val board: String
    private val product: String
    var installer: String? = null
    var battery = 0

    /**
     * Build values are read when the object is created, not when stringify runs.
     */
    init {
        brand = Build.BRAND
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        release = Build.VERSION.RELEASE
        code_name = Build.VERSION.CODENAME
        sdk_int = Build.VERSION.SDK_INT
        incremental = Build.VERSION.INCREMENTAL
        board = Build.BOARD
        product = Build.PRODUCT
    }

    fun stringify(): String {
        val gson = Gson()
        val writer = StringWriter()
        try {
            // Gson writes private fields under their field names, such as code_name and sdk_int;
            // under Gson's default settings a null installer is left out.
            gson.toJson(this, DeviceDetails::class.java, gson.newJsonWriter(writer))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        return writer.toString()
    }
}
