package app.compat

/**
 * Adds suppressed exceptions through [Throwable.addSuppressed] unless the SDK version is known to be below 19.
 */
open class SuppressingStrategy {
    fun a(cause: Throwable, exception: Throwable) {
        val target = SdkVersion.sdkInt;
        // An unknown SDK level counts as 19 or newer, so addSuppressed is tried.
        if (target == null || target >= 19)
            cause.addSuppressed(exception);
        else
            // Below 19: the method is looked up by reflection, as the platform base does.
            Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(cause, exception);
    }

    /**
     * Read by reflection so this loads where android.os.Build is absent.
     */
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val e = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null);
            // Non-Int or non-positive values become null.
            if ((e is Int)) e else null;
        } catch (ignored: Throwable) {
            null
        }.let { version ->
            if (version != null && version > 0) version else null;
        }

    }
}
