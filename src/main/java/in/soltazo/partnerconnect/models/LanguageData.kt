/*
 * Language option pairing a label with a Locale; char defaults to the label's first character, or
 * to "" when the label is empty.
 */
package `in`.soltazo.partnerconnect.models

import java.util.Locale

data class LanguageData(
    val languageLabel: String,
    val locale: Locale,
    val char: String = if(languageLabel.isEmpty()) "" else languageLabel[0].toString()
) {

}
