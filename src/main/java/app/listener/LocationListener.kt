package app.listener

import android.location.Location

/** Receives the result of a one-shot location request; null when no location could be had. */
interface LocationListener {
    fun onLocation(location: Location?)
}
