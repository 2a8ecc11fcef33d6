/*
 * Holds a user record read from JSON by Gson, with each property bound to its JSON key through a
 * field-level SerializedName annotation. Gender, the verification flags and active status arrive
 * as integers, and the timestamps as plain strings, so callers interpret them themselves.
 */
package `in`.soltazo.partnerconnect.rest.response

import com.google.gson.annotations.SerializedName

/**
 * The properties are non-null Kotlin types, but Gson fills fields by reflection, so a key missing
 * from the JSON can still leave null in a String property.
 */
data class UserData(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("fname")
        val fname: String,
        @field:SerializedName("lname")
        val lname: String,
        @field:SerializedName("profile_img")
        val img: String,
        @field:SerializedName("email")
        val email: String,
        @field:SerializedName("mobile")
        val mobile: String,
        @field:SerializedName("gender")
        val gender: Int,
        @field:SerializedName("is_account_verified")
        val isAccountVerified: Int,
        @field:SerializedName("is_email_verified")
        val isEmailVerified: Int,
        @field:SerializedName("auth_token")
        val authToken: String,
        @field:SerializedName("last_updated")
        val lastUpdated: String,
        @field:SerializedName("date_created")
        val dateCreated: String,
        @field:SerializedName("last_login")
        val lastLogin: String,
        @field:SerializedName("active")
        val active: Int
)
