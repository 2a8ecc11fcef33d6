/*
 * Computes a value on first read and caches it, like SynchronizedLazy but with no lock and no
 * volatile field, so nothing coordinates reads from several threads.
 */
package app.common

import java.io.Serializable

class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer : (() -> T)? = initializer
    // UninitializedValue marks a value that has not been computed yet
    private var _value : Any? = UninitializedValue
    @Suppress("UNCHECKED_CAST")
    public override val value : T
        get() {
            if (_value === UninitializedValue) {
                // An initializer that throws leaves _value unset, so a later read runs it again.
                _value = initializer!!()
                initializer = null
            }
            return _value as T
        }
    public override fun isInitialized(): Boolean = _value !== UninitializedValue

    public override fun toString() : String {
        return if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet.";
    }
}
