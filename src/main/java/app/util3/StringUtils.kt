package app.util3

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CommentsAdapter
import app.util2.PrivacyPolicySpan
import app.util2.WebLinkSpan
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.Format

/**
 * Text, number and view helpers shared by the screens: trimmed text of input fields, lenient
 * number parsing, grouped number formatting, Glide image loading and a few small dialogs.
 */
object StringUtils {

    /** Trimmed text of the field; a null field or null text gives "". */
    @JvmStatic
    fun textOf(editText: EditText?): String = editText?.text?.toString()?.trim() ?: ""

    @JvmStatic
    fun getText(editText: EditText?): String = textOf(editText)

    /** True when the field is null or holds only blanks. */
    @JvmStatic
    fun isEmptyField(editText: EditText?): Boolean = textOf(editText).isEmpty()

    /** True for null, empty or blank text. */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.trim().isEmpty()

    @JvmStatic
    fun isEmptyString(text: CharSequence?): Boolean = isNullOrEmpty(text)

    /** Trimmed text; null gives "". */
    @JvmStatic
    fun normalize(text: String?): String = text?.trim() ?: ""

    @JvmStatic
    fun parseDoubleOr(text: String?, defaultValue: Number): Double =
        normalize(text).toDoubleOrNull() ?: defaultValue.toDouble()

    /** Note the order: the default comes first. */
    @JvmStatic
    fun parseIntOr(defaultValue: Int, text: String?): Int =
        normalize(text).let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: defaultValue

    /** A quantity typed by the user; anything that is not a number counts as 0. */
    @JvmStatic
    fun parseQuantity(text: String?): Double = parseDoubleOr(text, 0.0)

    @JvmStatic
    fun parseLong(text: String?): Long =
        normalize(text).let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: 0L

    /**
     * Parses text as a number (defaultValue when it is not one) and writes it with exactly
     * precision decimals, e.g. ("2.5", 0, 2) gives "2.50" and ("abc", 0, 0) gives "0".
     */
    @JvmStatic
    fun formatDecimal(text: String?, defaultValue: Number, precision: Int): String {
        val value = parseDoubleOr(text, defaultValue)
        return BigDecimal.valueOf(value).setScale(maxOf(precision, 0), RoundingMode.HALF_UP).toPlainString()
    }

    /** Rounds half up to precision decimals. Note the order: the precision comes first. */
    @JvmStatic
    fun roundToPrecision(precision: Int, value: Double): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal.valueOf(value).setScale(maxOf(precision, 0), RoundingMode.HALF_UP).toDouble()
    }

    /**
     * The pattern's own grouping sizes, so "#,##,##0" groups 1234567 as "12,34,567". Java's
     * DecimalFormat uses only the last size, so it stands in before Android 7, which lacks ICU's.
     */
    @JvmStatic
    fun decimalFormat(pattern: String): Format =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) android.icu.text.DecimalFormat(pattern) else DecimalFormat(pattern)

    /** Grouped (Indian style, 1,23,456) with up to precision decimals. */
    @JvmStatic
    fun formatNumber(value: Number, precision: Int): String {
        val pattern = if (precision > 0) "#,##,##0." + "#".repeat(precision) else "#,##,##0"
        return DecimalFormat(pattern).format(value.toDouble())
    }

    /** Grouped whole number, e.g. 123456 gives "1,23,456". */
    @JvmStatic
    fun formatCount(value: Number): String = DecimalFormat("#,##,##0").format(value.toLong())

    /** Grouped money amount with two decimals, e.g. 1500.5 gives "1,500.50". */
    @JvmStatic
    fun formatAmount(value: Double): String = DecimalFormat("#,##,##0.00").format(value)

    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Loads url into imageView, showing placeholderRes while loading and when it fails. */
    @JvmStatic
    fun loadImage(placeholderRes: Int, imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView)
    }

    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean =
        NavigationUI.onNavDestinationSelected(item, navController)

    /**
     * "By continuing you agree to the Terms & Conditions and Privacy Policy", with both names
     * clickable (the caller sets LinkMovementMethod on the TextView).
     */
    @JvmStatic
    fun buildTermsConditionsText(context: Context): CharSequence {
        val builder = SpannableStringBuilder(context.getString(R.string.terms_agree_prefix)).append(' ')
        val termsStart = builder.length
        builder.append(context.getString(R.string.terms_and_conditions))
        builder.setSpan(WebLinkSpan(context), termsStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(' ').append(context.getString(R.string.terms_and)).append(' ')
        val privacyStart = builder.length
        builder.append(context.getString(R.string.privacy_policy))
        builder.setSpan(PrivacyPolicySpan(context), privacyStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** Shows the given comments (CommentsResponse items) in a list dialog with an OK button. */
    @JvmStatic
    fun showListDialog(context: Context, items: List<*>) {
        val adapter = CommentsAdapter()
        items.filterIsInstance<CommentsResponse>().forEach { adapter.comments.add(it) }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.comments)
            .setView(list)
            .setPositiveButton(R.string.okay, null)
            .show()
    }
}
