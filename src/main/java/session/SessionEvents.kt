package session

import android.util.Log

/** Hook run when a partner session starts. */
object SessionEvents {
    @JvmStatic
    fun onLogin() {
        Log.d("SessionEvents", "login")
    }
}
