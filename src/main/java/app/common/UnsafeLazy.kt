package app.common

import com.google.android.gms.internal.measurement.n0_2
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile_update.UpdateProfileFragment.StoreOwnerSupplier
import java.io.Serializable

class UnsafeLazy<T>(initializer: StoreOwnerSupplier) : Lazy<T>, Serializable {
    @Suppress("UNCHECKED_CAST")
    private var initializer : (() -> T)? = initializer as () -> T
    // n0_2.I marks a value that has not been computed yet
    private var _value : Any? = n0_2.I
    @Suppress("UNCHECKED_CAST")
    public override val value : T
        get() {
            // With no locking, concurrent first reads may each run the initializer. Access must
            // stay on one thread.
            if (_value === n0_2.I) {
                _value = initializer!!()
                // Dropped after the first success, so it never runs again.
                initializer = null
            }
            return _value as T
        }
    public override fun toString() : String {
        return if (_value !== n0_2.I) value.toString() else "Lazy value not initialized yet.";
    }
}
