package app.result

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be used for [android.app.Activity.startActivityForResult]
     *
     * @param context Context to be used to create the intent.
     * @param input   Input data from caller to be used when creating the intent.
     * @return an intent that can be passed to [android.app.Activity.startActivityForResult]
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Convert result obtained from
     * [android.app.Activity.onActivityResult]
     * to an output of type [O].
     *
     * @param intent     The result data returned by the child activity, if any.
     * @param resultCode The integer result code returned by the child activity.
     * @return O structured output extracted from the result intent
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Provides the result without launching another activity where possible.
     *
     * @param context Context to be used to obtain the result.
     * @param input   Value passed by the caller to create contract.
     * @return the result, or null if it can't be obtained synchronously; null by default.
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? {
        // Null means the caller must launch the intent from createIntent and wait for parseResult.
        // SynchronousResult wraps the value so that even a null O can be returned without
        // launching anything.
        return null
    }

    /**
     * A helper class for providing synchronous access to [O]
     */
    class SynchronousResult<T>(@kotlin.jvm.JvmField val value: T)
}
