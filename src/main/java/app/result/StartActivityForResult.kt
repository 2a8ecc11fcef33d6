package app.result

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        // The caller's intent is launched exactly as given.
        return input;
    }

    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        // The result code and data are passed unchanged into ActivityResult.
        return ActivityResult(resultCode, intent);
    }
}
