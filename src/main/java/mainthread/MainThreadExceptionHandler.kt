package mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine exception handler that, on API 26 and 27, forwards exceptions to the thread's
 * uncaught exception pre-handler.
 */
internal class MainThreadExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    /** Holds `this` until the pre-handler getter has been looked up, then the getter or null. */
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On any other API level this handler does nothing with the exception.
        if (Build.VERSION.SDK_INT in 26..27) {
            // The value `this` means the lookup has not run yet. After the lookup the cached
            // getter or null is reused, so reflection is skipped on later calls.
            val current = preHandler
            val getPreHandler: Method? = if (current !== this) {
                current as Method?
            } else {
                // Any failure, or a method that is not public static, caches null. After that,
                // exceptions are not forwarded.
                val method = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                } catch (e: Throwable) {
                    null
                }
                preHandler = method
                method
            }
            (getPreHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(
                    Thread.currentThread(),
                    exception
                )
        }
    }

}
