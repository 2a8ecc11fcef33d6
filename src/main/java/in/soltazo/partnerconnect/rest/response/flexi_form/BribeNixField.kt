/*
 * Models one field of a server-described form, read from JSON through Gson's @SerializedName keys,
 * together with the answer the user gives for it. The answer lives in userInput, with addressData,
 * userInputId, userInputForms and userInputValidated also used for some field types. Multi-value
 * answers are stored as pieces joined by "&and;" through addInputToList and removeInputFromList,
 * and the count checks in validation split on the same separator. Validation dispatches first on
 * the field's type and then on validations.type, and returns a pass flag with a localized message
 * built around placeHolderOrLabel. isValid(showToast) is the public entry point and can show that
 * message as a toast.
 */
package `in`.soltazo.partnerconnect.rest.response.flexi_form

import app.compat.names.*

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import app.util3.AppUtils
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.AddressData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * One mutable object holds both the field definition (the annotated properties) and the user's
 * response (the properties after them). isValid reads both halves. The Parcelable methods at the
 * end write and read a single int, so they carry none of these values.
 */
class BribeNixField : Parcelable {

    /**
     * Gson leaves transient fields out of both parsing and serializing by default, so parentInput
     * keeps the value set in code and never comes from the JSON.
     */
    @Transient
    var parentInput: Long = 0L
    /**
     * Defaults to 1 when the JSON has no "step" key, as long as the object is built through this
     * constructor and its initializers run.
     */
    @SerializedName("step")
    var step: Int = 1

    @SerializedName("sequence")
    var sequence: Int = 0

    @SerializedName("fieldId")
    var fieldId: Int = 0

    /**
     * The outer selector in isValid: "widgetButton", "button", "textField" and "nestedForm" each
     * have a branch. Any other value skips validation, and the field counts as valid.
     */
    @SerializedName("type")
    var type: String = ""

    /**
     * Key for the field as it appears in the JSON. No method in this class reads it.
     */
    @SerializedName("key")
    var key: String = ""

    @SerializedName("label")
    var label: String = ""

    @SerializedName("placeholder")
    var placeholder: String = ""

    /**
     * Only the value "currency", in any letter case, changes behaviour here: it makes
     * userInputWithPrefix add prefix.
     */
    @SerializedName("subtype")
    var subtype: String = ""

    @SerializedName("prefix")
    var prefix: String = ""

    /**
     * When null, isValid has nothing to check and returns a pass. Its type drives the inner
     * dispatch, and its minLength and maxLength serve as length, count or numeric bounds depending
     * on that type.
     */
    @SerializedName("validations")
    var validations: BribeNixFieldValidation? = null

    @SerializedName("onSubmit")
    var onSubmit: BribeNixEventCallBack? = null

    /**
     * Passed unchanged to validations.isRequiredField in every branch that handles an empty
     * answer, so it can change whether an empty answer fails.
     */
    @SerializedName("useAsPreview")
    var useAsPreview: Boolean? = null

    /**
     * Nullable, so null means no parent field was sent. Nothing in this class reads it.
     */
    @SerializedName("parentField")
    var parentField: Int? = null


    //USER RESPONSES AREA
    var addressData: AddressData? = null

    /**
     * Holds a single value, or for multi-select types, values joined with "&and;". Use
     * addInputToList and removeInputFromList to keep that format.
     */
    var userInput: String = ""

    /**
     * Read only by the customDropDown check, which passes only when this is non-null and userInput
     * is not empty.
     */
    var userInputId: Long? = null

    /**
     * Sub-form entries for the subForm type. Null and an empty list are treated the same: as no
     * answer.
     */
    var userInputForms: ArrayList<FormCoreData>? = null

    /**
     * Checked only in the mobile branch, and only when the OTP settings require validation. The
     * code that sets it to true lives outside this class.
     */
    var userInputValidated = false

    var userInputOTP: String? = null


    /**
     * Appends to the "&and;"-separated list held in userInput. Empty input is ignored and
     * duplicates are not checked. For example, "" then "a" gives "a", and adding "b" gives
     * "a&and;b".
     */
    fun addInputToList(input: String) {
        if (AppUtils.isNotEmpty(input)) {
            userInput = if (AppUtils.isNotEmpty(userInput)) {
                userInput + "&and;" + input
            } else {
                input
            }
        }
    }

    /**
     * Builds the numbered caption "<sequence>. <label>" and, when validations say the field is
     * required, appends a red " *". A null validations object and a non-required field both give
     * the plain String.
     */
    val mandatoryLabel: CharSequence
        get() {
            return if (validations != null) {
                if (validations!!.isRequired) {
                    // This local label shadows the property of the same name, so the template on
                    // the right still reads the property. For sequence 3 and label "Name" this
                    // gives "3. Name".
                    val label = "$sequence. $label"
                    val builder = SpannableStringBuilder()
                    builder.append(label)
                    // The span covers only the appended " *". With "3. Name" (7 characters), start
                    // is 7 and end is 9, so the number and label keep their normal colour.
                    val start = builder.length
                    builder.append(" *")
                    val end = builder.length
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the red colour from spreading to text
                    // inserted at either edge of the asterisk.
                    builder.setSpan(
                        ForegroundColorSpan(Color.RED),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder
                } else {
                    "$sequence. $label"
                }
            } else {
                "$sequence. $label"
            }
        }

    /**
     * Name used in every validation message. placeholder wins when not empty; otherwise label is
     * used, and it may itself be empty.
     */
    val placeHolderOrLabel: String
        get() = if (AppUtils.isNotEmpty(placeholder)) {
            placeholder
        } else {
            label
        }

    /**
     * Adds a display prefix only for currency fields that have one. For example, prefix "Rs" and
     * userInput "100" give "Rs 100". Every other case returns userInput unchanged, and userInput
     * itself is never changed.
     */
    val userInputWithPrefix: String
        get() = if (subtype.equals("currency", ignoreCase = true) && AppUtils.isNotEmpty(prefix)) {
            "$prefix $userInput"
        } else {
            userInput
        }

    /**
     * Public wrapper around the private isValid(). It returns the same pass flag and shows the
     * message only on failure and only when showToast is true, so callers can validate silently
     * first and report later.
     */
    fun isValid(showToast: Boolean): Boolean {
        val helper = isValid()
        // A passing result carries an empty message, so this check also keeps an empty toast from
        // appearing.
        if (showToast && !helper.first) {
            AppUtils.showToast(helper.second)
        }
        return helper.first
    }

    /**
     * Splits on the "&and;" separator and drops empty pieces, so stray separators vanish when the
     * list is rebuilt. ArrayList.remove(Object) removes the first equal entry only. For example,
     * "a&and;b&and;a" with input "a" becomes "b&and;a". Input that is not in the list leaves the
     * value the same, apart from empty pieces being dropped.
     */
    fun removeInputFromList(input: String) {
        if (AppUtils.isNotEmpty(input)) {
            val arrayList = ArrayList<String>()
            val split = userInput.split("&and;")
            for (str in split) {
                if (AppUtils.isNotEmpty(str)) {
                    arrayList.add(str)
                }
            }
            arrayList.remove(input)
            userInput = arrayList.joinToString(separator = "&and;")
        }
    }

    /**
     * Check if the input is valid or not.
     */
    private fun isValid(): Pair<Boolean, String> {
        // validations is taken once as input1. Each recognized pair of type and input1.type
        // returns from inside its branch. A null validations object, an unknown pair, or a
        // geoLocation answer that has an address reaches the final Pair(true, "").
        validations?.let { input1 ->
            when (type) {
                "widgetButton" -> {
                    // Picker-style inputs. The answer is first checked for emptiness. An empty
                    // answer fails only when isRequiredField(useAsPreview) says the field is
                    // required, and then shows the please_select_s message.
                    when (input1.type) {
                        "imageUpload" -> {
                            // Counts the non-empty "&and;" pieces as uploads. minLength and
                            // maxLength act as count bounds, and a bound of 0 or less is turned
                            // off. For example, "a&and;&and;b" counts as 2.
                            if (AppUtils.isNotEmpty(userInput)) {
                                val arrayList = ArrayList<String>()
                                val split = userInput.split("&and;")
                                for (str in split) {
                                    if (AppUtils.isNotEmpty(str)) {
                                        arrayList.add(str)
                                    }
                                }
                                // minLength is tested before maxLength, so a value can report only
                                // one problem. With minLength 2, maxLength 3 and four non-empty
                                // pieces, the first test passes and the second fails with the
                                // maximum message.
                                return if (input1.minLength > 0 && arrayList.size < input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.upload_at_least_d_s,
                                                input1.minLength,
                                                placeHolderOrLabel
                                            )
                                    )
                                } else if (input1.maxLength > 0 && arrayList.size > input1.maxLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.can_upload_maximum_d_s,
                                                input1.maxLength,
                                                placeHolderOrLabel
                                            )
                                    )
                                } else Pair(true, "")
                            } else {
                                // Empty upload list: required fields fail with the select wording,
                                // and optional ones pass.
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "date" -> {
                            // Non-empty text must parse with the pattern dd-MM-yyyy. Only a
                            // ParseException marks it invalid. For example "05-03-2024" passes,
                            // while text with no leading day number such as "soon" fails.
                            if (AppUtils.isNotEmpty(userInput)) {
                                val inputDate = userInput
                                // A new SimpleDateFormat is created on each call, so no formatter
                                // instance is shared between calls or threads.
                                val DATE_FORMATS =
                                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                                // parse is called only for its exception. The parsed Date is
                                // thrown away, and userInput keeps its original text.
                                val valid = try {
                                    DATE_FORMATS.parse(inputDate)
                                    true
                                } catch (e: ParseException) {
                                    false
                                }
                                return if (valid) {
                                    Pair(true, "")
                                } else Pair(
                                    false,
                                    MyApplication.getInstance()
                                        .getString(R.string.select_valid_s, placeHolderOrLabel)
                                )
                            } else {
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "time" -> {
                            if (AppUtils.isNotEmpty(userInput)) {
                                val inputDate = userInput
                                // Time answers use a 12-hour clock with an AM/PM marker, for
                                // example "09:30 AM". The marker text follows Locale.getDefault(),
                                // so the accepted words depend on the device locale.
                                val DATE_FORMATS =
                                    SimpleDateFormat("hh:mm aa", Locale.getDefault())
                                val valid = try {
                                    DATE_FORMATS.parse(inputDate)
                                    true
                                } catch (e: ParseException) {
                                    false
                                }
                                return if (valid) {
                                    Pair(true, "")
                                } else Pair(
                                    false,
                                    MyApplication.getInstance()
                                        .getString(R.string.select_valid_s, placeHolderOrLabel)
                                )
                            } else {
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "geoLocation" -> {
                            // A non-empty userInput alone is not enough: addressData must also be
                            // set. When it is, this branch returns nothing and control falls
                            // through to the final pass at the end of the method.
                            if (AppUtils.isNotEmpty(userInput)) {
                                try {
                                    // Only a missing address fails here, with the select_valid_s
                                    // message. The text in userInput is not checked against the
                                    // address.
                                    if (addressData == null) {
                                        return Pair(
                                            false,
                                            MyApplication.getInstance()
                                                .getString(R.string.select_valid_s, placeHolderOrLabel)
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    return Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.select_valid_s, placeHolderOrLabel)
                                    )
                                }
                            } else {
                                // Same empty-answer rule as the other picker types: required
                                // fails, optional passes.
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "dateTime" -> {
                            if (AppUtils.isNotEmpty(userInput)) {
                                val inputDate = userInput
                                // Combined date and time pattern, for example "05-03-2024 09:30
                                // AM". It follows the same ParseException rule and locale
                                // dependence as the date and time branches.
                                val DATE_FORMATS =
                                    SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault())
                                val valid = try {
                                    DATE_FORMATS.parse(inputDate)
                                    true
                                } catch (e: ParseException) {
                                    false
                                }
                                return if (valid) {
                                    Pair(true, "")
                                } else Pair(
                                    false,
                                    MyApplication.getInstance()
                                        .getString(R.string.select_valid_s, placeHolderOrLabel)
                                )
                            } else {
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                "button" -> {
                    // Choice controls. radioButton and dropDown compare the answer with the
                    // allowed values, switch needs a boolean word, checkBox counts pieces, and
                    // seekBar compares a number with the bounds.
                    when (input1.type) {
                        "radioButton" -> {
                            return if (AppUtils.isNotEmpty(userInput)) {
                                // The whole userInput must be contained in input1.nonNullValue. A
                                // value that is present but not listed fails with select_valid_s
                                // rather than please_select_s.
                                if (input1.nonNullValue.contains(userInput)) {
                                    Pair(true, "")
                                } else {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.select_valid_s, placeHolderOrLabel)
                                    )
                                }
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "switch" -> {
                            // Only "true" or "false" in any letter case pass. isRequiredField is
                            // not consulted here, so an empty answer fails just like any other
                            // word, with the select_s message.
                            return if (userInput.equals(
                                    "true",
                                    ignoreCase = true
                                ) || userInput.equals("false", ignoreCase = true)
                            ) {
                                Pair(true, "")
                            } else {
                                Pair(
                                    false,
                                    MyApplication.getInstance()
                                        .getString(R.string.select_s, placeHolderOrLabel)
                                )
                            }
                        }
                        "dropDown" -> {
                            // Same rule as radioButton: a non-empty answer must be contained in
                            // nonNullValue, and an empty one fails only when required.
                            return if (AppUtils.isNotEmpty(userInput)) {
                                if (input1.nonNullValue.contains(userInput)) {
                                    Pair(true, "")
                                } else {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.select_valid_s, placeHolderOrLabel)
                                    )
                                }
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "checkBox" -> {
                            // Same counting as imageUpload, using the select wording. With
                            // minLength 2, the value "x" fails and "x&and;y" passes.
                            if (AppUtils.isNotEmpty(userInput)) {
                                val arrayList = ArrayList<String>()
                                val split = userInput.split("&and;")
                                for (str in split) {
                                    if (AppUtils.isNotEmpty(str)) {
                                        arrayList.add(str)
                                    }
                                }
                                // The wording differs from imageUpload, but the bounds work the
                                // same way: 0 or less turns a bound off. With maxLength 2,
                                // "x&and;y&and;z" counts 3 and fails.
                                return if (input1.minLength > 0 && arrayList.size < input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.select_at_least_d_s,
                                                input1.minLength,
                                                placeHolderOrLabel
                                            )
                                    )
                                } else if (input1.maxLength > 0 && arrayList.size > input1.maxLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.can_select_maximum_d_s,
                                                input1.maxLength,
                                                placeHolderOrLabel
                                            )
                                    )
                                } else Pair(true, "")
                            } else {
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "seekBar" -> {
                            // Numeric range check. Here minLength and maxLength are value bounds,
                            // not lengths, and each one is turned off at 0 or less.
                            return if (AppUtils.isNotEmpty(userInput)) {
                                // The text goes through n0_2.E with 0.0 as its second argument,
                                // and the Double it returns is the value compared below.
                                val enteredValue: Double =
                                    n0_2.E(userInput, 0.0)
                                // The Double is compared with the Int bounds. With minLength 5 an
                                // entered 3.0 fails with the "more than" message, and with
                                // maxLength 10 an entered 12.5 fails with the "less than" message.
                                // Values equal to a bound pass.
                                if (input1.minLength > 0 && enteredValue < input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_more_than_d,
                                                placeHolderOrLabel,
                                                input1.minLength
                                            )
                                    )
                                } else if (input1.maxLength > 0 && enteredValue > input1.maxLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_less_than_d,
                                                placeHolderOrLabel,
                                                input1.maxLength
                                            )
                                    )
                                } else Pair(true, "")
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_select_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                "textField" -> {
                    // Typed text inputs. string checks length, mobile and pinCode check for an
                    // exact length, double and integer check the value, and email checks a
                    // pattern. An empty answer uses the please_enter_s wording.
                    when (input1.type) {
                        "string" -> {
                            return if (AppUtils.isNotEmpty(userInput)) {
                                val length = userInput.length
                                // isExactLength takes priority and reuses minLength as the exact
                                // length. With minLength 4, "abc" and "abcde" both fail with the
                                // exact-length message, and the min and max checks below never
                                // run.
                                if (input1.isExactLength && length != input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_d_char_long,
                                                placeHolderOrLabel,
                                                input1.minLength
                                            )
                                    )
                                } else if (input1.minLength > 0 && length < input1.minLength) {
                                    // Unlike the other branches, this message is joined by hand as
                                    // "<name> <text> <minLength>", without a format string, so the
                                    // word order is fixed in code rather than in the string
                                    // resource.
                                    val message =
                                        "$placeHolderOrLabel ${MyApplication.getInstance().getString(
                                            R.string.length_must_be_more_than)
                                        } ${
                                            input1.minLength
                                        }"
                                    Pair(false, message)
                                } else if (input1.maxLength >= 1 && input1.maxLength < length) {
                                    // Reached when maxLength is 1 or more and the text is longer.
                                    // With maxLength 5, "abcdef" (length 6) fails. The message is
                                    // built the same way as the minimum message.
                                    val message =
                                        "$placeHolderOrLabel ${MyApplication.getInstance().getString(
                                            R.string.length_must_be_less_than)
                                        } ${
                                            input1.maxLength
                                        }"
                                    Pair(false, message)
                                } else {
                                    Pair(true, "")
                                }
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_enter_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "mobile" -> {
                            // Only the character count is checked: maxLength gives the exact
                            // length, and 10 is used when maxLength is 0 or less. For example,
                            // "98765" fails against the default 10 with
                            // please_enter_valid_d_digit_s.
                            return if (AppUtils.isNotEmpty(userInput)) {
                                val validLength = if (input1.maxLength > 0) {
                                    input1.maxLength
                                } else { 10 }
                                if(userInput.length!=validLength){
                                    Pair(false, MyApplication.getInstance().getString(R.string.please_enter_valid_d_digit_s, validLength, placeHolderOrLabel))
                                }else if(input1.otpBased!=null){
                                    // This check runs only after the length passes. When otpBased
                                    // exists and requires validation, the field also needs
                                    // userInputValidated to be true. Without otpBased, or when
                                    // validation is not required, the length check alone decides.
                                    if(input1.otpBased!!.otpValidationRequired && !userInputValidated){
                                        Pair(false, MyApplication.getInstance().getString(R.string.please_verify_s, placeHolderOrLabel))
                                    }else{
                                        Pair(true, "")
                                    }
                                }else{
                                    Pair(true, "")
                                }
                            }else{
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_enter_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "double" -> {
                            return if (AppUtils.isNotEmpty(userInput)) {
                                // Same n0_2.E call and bounds as seekBar. Both bounds are turned
                                // off at 0 or less, and a value equal to a bound passes.
                                val enteredValue = n0_2.E(userInput, 0.0)
                                if (input1.minLength > 0 && enteredValue < input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_more_than_d,
                                                placeHolderOrLabel,
                                                input1.minLength
                                            )
                                    )
                                } else if (input1.maxLength > 0 && enteredValue > input1.maxLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_less_than_d,
                                                placeHolderOrLabel,
                                                input1.maxLength
                                            )
                                    )
                                } else Pair(true, "")
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_enter_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "integer" -> {
                            return if (AppUtils.isNotEmpty(userInput)) {
                                // The text goes through n0_2.D with 0 as its first argument, and
                                // the Int it returns is the value compared with the bounds.
                                val enteredValue: Int = n0_2.D(0, userInput)
                                if (input1.minLength > 0 && enteredValue < input1.minLength) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_must_be_more_than_d,
                                                placeHolderOrLabel,
                                                input1.minLength
                                            )
                                    )
                                } else if (input1.maxLength >= 1 && input1.maxLength < enteredValue) {
                                    // maxLength >= 1 is the same test as > 0 for an Int. With
                                    // maxLength 100, an entered 150 fails, using the
                                    // s_should_be_less_that_s string rather than the one in the
                                    // double branch.
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(
                                                R.string.s_should_be_less_that_s,
                                                placeHolderOrLabel,
                                                input1.maxLength
                                            )
                                    )
                                } else Pair(true, "")
                            } else {
                                return if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_enter_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "pinCode" -> {
                            return if (AppUtils.isNotEmpty(userInput)) {
                                // Exact-length rule as for mobile, but the default is 6 when
                                // maxLength is 0 or less. For example "56001" (5 characters) fails
                                // and "560001" passes. The characters themselves are not checked.
                                val validLength = if (input1.maxLength > 0) {
                                    input1.maxLength
                                } else { 6 }
                                if(userInput.length!=validLength){
                                    Pair(false, MyApplication.getInstance().getString(R.string.please_enter_valid_d_digit_s, validLength, placeHolderOrLabel))
                                }else{
                                    Pair(true, "")
                                }
                            }else{
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance()
                                            .getString(R.string.please_enter_s, placeHolderOrLabel)
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "email" -> {
                            // Unlike the other branches, the email check trims the input before
                            // testing it. The check is a single pattern test with no separate
                            // count or length rule.
                            val finalInput = AppUtils.trim(userInput)
                            // The name canBeEmpty is misleading: the value is the isRequiredField
                            // result. It is inverted below, so when n0_2.Q accepts the trimmed
                            // text, a required field fails and an optional one passes.
                            val canBeEmpty = input1.isRequiredField(useAsPreview)
                            val EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS
                            // Otherwise the trimmed text must match the whole Android
                            // Patterns.EMAIL_ADDRESS expression, since matches() anchors both
                            // ends. Every failure shares the single enter_valid_ message.
                            val match =
                                if (n0_2.Q(finalInput)) {
                                    !canBeEmpty
                                } else {
                                    EMAIL_ADDRESS_PATTERN.matcher(AppUtils.trim(finalInput))
                                        .matches()
                                }
                            return if (match) {
                                Pair(true, "")
                            } else {
                                Pair(
                                    false,
                                    MyApplication.getInstance()
                                        .getString(R.string.enter_valid_, placeHolderOrLabel)
                                )
                            }
                        }
                        else -> {}
                    }
                }
                "nestedForm" -> {
                    when (input1.type) {
                        "subForm" -> {
                            // The number of sub-form entries must lie within minLength and
                            // maxLength, each turned off at 0 or less. With minLength 2 and one
                            // entry, this fails with provide_at_least_d_s.
                            return if (userInputForms != null && userInputForms!!.isNotEmpty()) {
                                if (input1.minLength > 0) {
                                    if (userInputForms!!.size < input1.minLength) {
                                        return Pair(
                                            false,
                                            MyApplication.getInstance()
                                                .getString(
                                                    R.string.provide_at_least_d_s,
                                                    input1.minLength,
                                                    placeHolderOrLabel
                                                )
                                        )
                                    }
                                }
                                // The maximum is checked only after the minimum passes. With
                                // maxLength 3 and four entries, this returns
                                // can_provide_maximum_d_s.
                                if (input1.maxLength > 0) {
                                    if (userInputForms!!.size > input1.maxLength) {
                                        return Pair(
                                            false,
                                            MyApplication.getInstance()
                                                .getString(
                                                    R.string.can_provide_maximum_d_s,
                                                    input1.maxLength,
                                                    placeHolderOrLabel
                                                )
                                        )
                                    }
                                }
                                Pair(true, "")
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    Pair(
                                        false,
                                        MyApplication.getInstance().getString(
                                            R.string.please_select_s_to_continue, placeHolderOrLabel
                                        )
                                    )
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        "customDropDown" -> {
                            // A valid answer needs both display text and a non-null userInputId.
                            // Text alone means something was typed but no id was set for it.
                            return if (AppUtils.isNotEmpty(userInput) && userInputId != null) {
                                Pair(true, "")
                            } else {
                                if (input1.isRequiredField(useAsPreview)) {
                                    // Two distinct failure messages for required fields. Text
                                    // without an id asks the user to add it first, and no text at
                                    // all asks them to select. Optional fields pass in both cases.
                                    if (userInputId == null && AppUtils.isNotEmpty(userInput)) {
                                        Pair(
                                            false,
                                            MyApplication.getInstance().getString(
                                                R.string.please_add_s_before_continue,
                                                placeHolderOrLabel
                                            )
                                        )
                                    } else {
                                        Pair(
                                            false,
                                            MyApplication.getInstance().getString(
                                                R.string.please_select_s,
                                                placeHolderOrLabel
                                            )
                                        )
                                    }
                                } else {
                                    Pair(true, "")
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                else -> {

                }
            }
        }
        // Shared fall-through pass. It covers a null validations object, unknown outer or inner
        // types, and the geoLocation case where an address is present.
        return Pair(true, "")
    }


    //////////////////// PARCELABLE

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a single int and none of the field's data. createFromParcel must read exactly
        // this one int so the two sides of the parcel stay in step.
        out.writeInt(1)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find the Parcelable.Creator through the companion
     * object.
     */
    companion object CREATOR : Parcelable.Creator<BribeNixField> {
        override fun createFromParcel(parcel: Parcel): BribeNixField {
            // Consumes the one int written by writeToParcel and returns a new instance with every
            // property at its declared default.
            parcel.readInt()
            return BribeNixField()
        }
        override fun newArray(size: Int): Array<BribeNixField?> {
            return arrayOfNulls(size)
        }
    }
}
