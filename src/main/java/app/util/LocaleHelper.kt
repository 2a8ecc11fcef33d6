/*
 * Builds a Context whose configuration uses the language saved under "selected_language" in the
 * app settings, falling back to English, and also makes that locale the JVM default. On API 25 and
 * above it returns a new configuration context, while below that it rewrites the given context's
 * resources in place and returns the same context, so callers must use the returned value.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.app.MyApplication
import java.util.Locale

object LocaleHelper {


        @JvmStatic
        fun applyLocale(context: Context): Context {

            val settings = MyApplication.AppHelper.settings
            val langCode = settings?.getString("selected_language") ?: "en"

            // A null settings object or a null stored value has already become "en" through the
            // elvis operator above.
            val locale = if (AppUtils.isNotEmpty(langCode)) {
                Locale(langCode)
            } else {
                Locale("en")
            }
            locale.language

            Locale.setDefault(locale)

            // Copying the current configuration keeps every other setting, and setting the layout
            // direction lets right-to-left languages mirror the layout.
            val config = Configuration(context.resources.configuration)
            config.setLayoutDirection(locale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
            } else {
                config.locale = locale
                config.setLocale(locale)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                return context.createConfigurationContext(config)
            } else {
                context.resources.updateConfiguration(config, context.resources.displayMetrics)
            }

            return context
        }

}
