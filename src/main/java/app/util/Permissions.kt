package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.common.ColorCompat

object Permissions {

    /**
     * Fine and coarse are requested and checked together.
     */
    val locationPermissions: Array<String> =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /**
     * Chosen once when the object is first used. Up to P it holds storage read and write; Q to S
     * hold read only; 33 and later use READ_MEDIA_IMAGES.
     */
    val cameraPermissions: Array<String> =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }

    fun hasLocationPermission(context: Context): Boolean {
        return locationPermissions.all {
            ColorCompat.checkSelfPermission(
                context,
                it
            ) != PackageManager.PERMISSION_DENIED
        }
    }
}
