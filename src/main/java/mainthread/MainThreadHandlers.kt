/*
 * Builds asynchronous Handlers for a Looper by reflection. When the object is initialized, it
 * tries to wrap one for the main looper as a coroutine dispatcher. runCatching swallows any
 * failure during that setup.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val mainThreadDispatcher: HandlerDispatcher? = Looper
            .getMainLooper()
            .runCatching { createMainHandler(this).asCoroutineDispatcher() }
            .getOrNull()
    }

    /**
     * Creates an asynchronous [Handler] for [looper]. Below API 28 the hidden async constructor
     * is used, falling back to a plain [Handler] when that constructor is missing.
     */
    @JvmStatic
    inline fun createMainHandler(looper: Looper): Handler = when {
        // From API 28, the static createAsync factory is looked up and invoked reflectively with a
        // null receiver.
        Build.VERSION.SDK_INT >= 28 -> Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
        else ->  try {
            val c = Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            // The true argument requests an asynchronous handler, with no callback. Only
            // NoSuchMethodException falls back to a plain Handler, and other reflective failures
            // propagate.
            c.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }


}
