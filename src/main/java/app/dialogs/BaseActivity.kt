package app.dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.util.LocaleHelper

/**
 * Base of the app's activities: their resources follow the language the partner chose.
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase))
    }
}
