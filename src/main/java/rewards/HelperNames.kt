package rewards

import android.content.Context
import android.text.Spanned
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.DateUtils
import app.util3.StringUtils
import java.util.Calendar

/**
 * The one-letter names the reward, history and redeem screens call the shared string helpers by
 * (imported there as `n0_2`); each one is the StringUtils member named beside it.
 */
object StringHelperNames {
    fun I(editText: EditText?): String = StringUtils.textOf(editText)
    fun J(view: TextView?): String = view?.text?.toString()?.trim() ?: ""
    fun P(editText: EditText?): Boolean = StringUtils.isEmptyField(editText)
    fun Q(text: CharSequence?): Boolean = StringUtils.isNullOrEmpty(text)
    fun K(text: String?): String = StringUtils.normalize(text)
    fun E(text: String?, defaultValue: Double): Double = StringUtils.parseDoubleOr(text, defaultValue)
    fun D(defaultValue: Int, text: String?): Int = StringUtils.parseIntOr(defaultValue, text)
    fun x(text: String?): Double = StringUtils.parseQuantity(text)
    fun F(text: String?): Long = StringUtils.parseLong(text)
    fun z(text: String?, defaultValue: Number, precision: Int): String =
        StringUtils.formatDecimal(text, defaultValue, precision)
    fun y(value: Number, precision: Int): String = StringUtils.formatNumber(value, precision)
    fun Y(value: Number): String = StringUtils.formatCount(value)
    fun Z(value: Double): String = StringUtils.formatAmount(value)
    fun G(precision: Int, value: Double): Double = StringUtils.roundToPrecision(precision, value)
    fun A(html: String?): Spanned = StringUtils.fromHtml(html)
    fun T(placeholderRes: Int, imageView: ImageView, url: String?) =
        StringUtils.loadImage(placeholderRes, imageView, url)
    fun e0(context: Context, items: List<*>) = StringUtils.showListDialog(context, items)
}

/**
 * The one-letter names the same screens call the date helpers by (imported there as `n_2`); each
 * one is the DateUtils member named beside it, K is listOf.
 */
object DateHelperNames {
    fun P(date: String?, outPattern: String): String = DateUtils.format(date, outPattern)
    fun Q(date: String?, outPattern: String): String = DateUtils.formatTimestamp(date, outPattern)
    fun y(millis: Long): String = DateUtils.formatMillis(millis)
    fun z(): Calendar = DateUtils.rangeStart()
    fun G(): Calendar = DateUtils.rangeEnd()
    fun <T> K(element: T): List<T> = listOf(element)
}
