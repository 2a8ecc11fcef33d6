/*
 * Builds the permission-request intent, answers without an intent when no request is needed, and
 * maps the returned arrays back to per-permission grants. parseResult reads the same permissions
 * extra that createIntent writes, paired with a grant-results extra. A null from
 * getSynchronousResult means the answer must come through the launched intent.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(
        context: ComponentActivity,
        input: Array<String>
    ): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap());
        }
        // Each permission must report PERMISSION_GRANTED from ContextCompat.checkSelfPermission.
        val allGranted = input.all { p ->
            ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
        };

        // A result is built only when every permission is already granted, e.g. two granted
        // permissions give {a=true, b=true}. One missing grant returns null.
        if (allGranted) {
            return SynchronousResult(input.associate { p -> p to true });
        }
        return null;
    }

    /**
     * Maps each requested permission to whether it was granted.
     *
     * @param intent     The result data carrying the permissions and their grant results.
     * @param resultCode The integer result code returned by the child activity.
     */
    override fun parseResult(
        intent: Intent?,
        resultCode: Int
    ): Map<String, Boolean> {
        // A cancelled or data-less result gives an empty map rather than marking the permissions
        // denied.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap();
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return emptyMap();
        }
        val resultSize = grantResults.size;
        // A grant code becomes true only when it equals 0, the PERMISSION_GRANTED value. zip keeps
        // the shorter length, e.g. three names and two codes give a two-entry map.
        val isGranted = ArrayList<Boolean>(resultSize);
        (grantResults).forEach { e -> isGranted.add(e == 0) }
        return permissions.filterNotNull().zip(isGranted).toMap();
    }
}
