// The decompiled callers reach StringUtils by its obfuscated letters (n0_2.X); each letter forwards
// to the readable member (same argument order). Callers import this as
// `import app.util3.StringUtilsNames as n0_2`.
package app.util3

import android.content.Context
import android.text.Spanned
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.NavController

/**
 * Each member passes its arguments unchanged, and in the same order, to the StringUtils member it
 * calls, so any change in behaviour belongs in StringUtils.
 */
object StringUtilsNames {
    @JvmStatic fun I(editText: EditText?): String = StringUtils.textOf(editText)
    /**
     * Returns the same result as I: the trimmed field text, or "" for a null field or null text.
     */
    @JvmStatic fun J(editText: EditText?): String = StringUtils.textOf(editText)
    @JvmStatic fun P(editText: EditText?): Boolean = StringUtils.isEmptyField(editText)
    @JvmStatic fun Q(text: CharSequence?): Boolean = StringUtils.isNullOrEmpty(text)
    @JvmStatic fun K(text: String?): String = StringUtils.normalize(text)
    @JvmStatic fun E(text: String?, defaultValue: Number): Double = StringUtils.parseDoubleOr(text, defaultValue)
    /**
     * Unlike E, the default comes first. Decimal text is cut rather than replaced by the default,
     * e.g. D(5, "3.7") gives 3, and D(5, "abc") gives 5.
     */
    @JvmStatic fun D(defaultValue: Int, text: String?): Int = StringUtils.parseIntOr(defaultValue, text)
    /**
     * Blank or non-numeric text gives 0.0, e.g. x("abc") is 0.0.
     */
    @JvmStatic fun x(text: String?): Double = StringUtils.parseQuantity(text)
    @JvmStatic fun F(text: String?): Long = StringUtils.parseLong(text)
    /**
     * A negative precision counts as 0, e.g. z("2.6", 0, -1) gives "3".
     */
    @JvmStatic fun z(text: String?, defaultValue: Number, precision: Int): String = StringUtils.formatDecimal(text, defaultValue, precision)
    @JvmStatic fun y(value: Number, precision: Int): String = StringUtils.formatNumber(value, precision)
    @JvmStatic fun Y(value: Number): String = StringUtils.formatCount(value)
    @JvmStatic fun Z(value: Double): String = StringUtils.formatAmount(value)
    /**
     * The precision comes first. NaN and infinities come back unrounded; otherwise the value
     * rounds half up on its decimal form, e.g. G(2, 1.005) gives 1.01.
     */
    @JvmStatic fun G(precision: Int, value: Double): Double = StringUtils.roundToPrecision(precision, value)
    @JvmStatic fun A(html: String?): Spanned = StringUtils.fromHtml(html)
    @JvmStatic fun T(placeholderRes: Int, imageView: ImageView, url: String?) = StringUtils.loadImage(placeholderRes, imageView, url)
    @JvmStatic fun c0(context: Context): CharSequence = StringUtils.buildTermsConditionsText(context)
    @JvmStatic fun e0(context: Context, items: List<*>) = StringUtils.showListDialog(context, items)
    @JvmStatic fun V(item: MenuItem, navController: NavController): Boolean = StringUtils.onNavDestinationSelected(item, navController)
}
