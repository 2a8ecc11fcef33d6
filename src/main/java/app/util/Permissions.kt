/*
 * Groups permission arrays by feature as Java-visible static fields, with two helpers for
 * rationale and location checks. The camera set depends on the API level: 28 and below adds read
 * and write external storage, 29 to 32 adds only read storage, and 33 and above adds
 * READ_MEDIA_IMAGES.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object Permissions {

    @JvmField
    val locationPermissions: Array<String> =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    @JvmField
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

    /** The permissions a file field asks for: the same set as the camera capture. */
    @JvmField
    val CAMERA_PERMISSIONS: Array<String> = cameraPermissions

    /** The coupon scanner only needs the camera. */
    @JvmField
    val scannerPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /** Saving a file to shared storage on API 28 and below. */
    @JvmField
    val storagePermissionsRequired: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * An alias that refers to the same array instance as locationPermissions.
     */
    @JvmField
    val permissions: Array<String> = locationPermissions

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * Both fine and coarse location must pass, and a permission counts as held unless
     * checkSelfPermission returns PERMISSION_DENIED. A null context throws a NullPointerException
     * at the !!.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean {
        return locationPermissions.all {
            ContextCompat.checkSelfPermission(
                context!!,
                it
            ) != PackageManager.PERMISSION_DENIED
        }
    }
}
