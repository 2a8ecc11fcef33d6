/*
 * Wraps a caught Throwable in Failure, so a plain value and a failure can be passed around as the
 * same untyped value; exceptionOrNull reads the Throwable back out.
 */
package app.common

import java.io.Serializable

class Result<out T : Any> : Serializable {
    public class Failure(public val exception : kotlin.Throwable) : Serializable {
        public override fun equals(other: kotlin.Any?): Boolean {
            return other is app.common.Result.Failure && this.exception == other.exception;
        }
        public override fun hashCode() : kotlin.Int {
            return exception.hashCode();
        }
        public override fun toString() : String {
            return "Failure($exception)";
        }
    }
    public companion object  {
        /**
         * Returns null for any value that is not a Failure, including null itself.
         */
        public fun exceptionOrNull(value: kotlin.Any?): kotlin.Throwable? {
            return if (value is app.common.Result.Failure) value.exception else null;
        }
    }
}
