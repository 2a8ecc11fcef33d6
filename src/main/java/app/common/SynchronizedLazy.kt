/*
 * Computes a value on first read and caches it using double-checked locking. The getter reads the
 * volatile _value without the lock and only takes the lock on a miss. It then rechecks, runs the
 * initializer and drops it.
 */
package app.common

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer : (() -> T)? = initializer
    // UninitializedValue marks a value that has not been computed yet
    @Volatile
    private var _value : Any? = UninitializedValue
    /**
     * Locking on this instance means that outside code synchronizing on the same object also
     * blocks initialization.
     */
    private val lock : Any = this
    @Suppress("UNCHECKED_CAST")
    public override val value : T
        get() {
            val currentValue = _value
            if (currentValue !== UninitializedValue) {
                return currentValue as T
            }
            return synchronized(lock) {
                val lockedValue = _value
                if (lockedValue !== UninitializedValue) {
                    lockedValue as T
                } else {
                    // If the initializer throws, _value stays unset and the initializer is kept,
                    // so the next read tries again.
                    val initialValue = initializer!!()
                    _value = initialValue
                    initializer = null
                    initialValue
                }
            }
        }
    public override fun isInitialized(): Boolean = _value !== UninitializedValue

    public override fun toString() : String {
        return if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet.";
    }
}

/** Marks a lazy value that has not been computed yet. */
internal object UninitializedValue
