package app.listener

/** Result of the location-settings check; exception is set when the check failed. */
interface SettingsCallback {
    fun onSettingsResult(success: Boolean, exception: Exception?)
}
