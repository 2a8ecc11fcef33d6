/*
 * Builds one form row for a BribeNixField and keeps that field object in step with what the user
 * enters. Construction inflates a fixed frame. renderField then empties its container and inflates
 * one sub-layout, chosen first by the field's type and then by validations.type. The branches copy
 * the label, hint and stored userInput into widgets and attach listeners that write edits back
 * into the same field, so the field is the state shared between this view and whoever reads the
 * form later. setIsViewOnly has to come before renderField because the flag is read only while
 * widgets are built, whereas formEventListener is read when events fire. The nested
 * OtpValidationListener applies an OTP result to a field and its mobile row.
 */
package `in`.soltazo.partnerconnect.custom

import app.adapters.ActionClickListener
import app.adapters.JsonSearchAdapter
import app.adapters.ProductMediaAdapter
import app.adapters.SpinnerAdapter
import app.adapters.TimePickerClickListener
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.CheckBoxItemBinding
import app.paging.BribeNixBinding
import app.listeners.ChangeListener
import callbacks.DialogCallback
import app.callbacks.OtpFragmentKey
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util3.StringUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import ui.listeners.ClickHandler
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValueSet
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import app.binding.DateFieldBinding
import app.binding.DropDownBinding
import app.binding.MultiLayoutBinding
import app.bribenix.listeners.CheckChangeListener
import app.bribenix.listeners.CheckboxChangeListener
import app.bribenix.listeners.DateClickListener
import app.bribenix.listeners.DigitsInputFilter
import app.bribenix.listeners.DropdownItemClickListener
import app.bribenix.listeners.FieldClickListener
import app.bribenix.listeners.BribeNixDialogClickListener
import app.bribenix.listeners.MultiCheckedChangeListener
import app.bribenix.listeners.NumericInputFilter
import app.bribenix.listeners.OtpSubmitClickListener
import app.bribenix.listeners.SliderValueListener
import app.util3.AppUtils

/**
 * Renders one BribeNixField as a row whose widget is chosen by type and validations.type. It
 * writes user changes back into formField.
 */
class BribeNixFieldView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * When true, the widgets are built disabled. Changing it does not touch widgets that already
     * exist until renderField runs again.
     */
    private var viewOnly: Boolean = false
    /**
     * The field being shown and edited. Listeners change this same object (userInput, userInputId
     * and more), so callers read the results back from it. Null makes renderField hide the row.
     */
    var formField: BribeNixField? = null
    /**
     * Assigned once in setView, which init runs before the first renderField. Any render path
     * reads it, so renderField must not run before init has finished.
     */
    private lateinit var binding: BribeNixBinding
    /**
     * A plain Java field for Java callers. It is read at event time, not at render time, so it can
     * be assigned after rendering. While it is null, image clicks, removals, add requests and
     * parent-input changes are not reported.
     */
    @JvmField
    var formEventListener: ChangeListener? = null

    /**
     * Property initialisers run first, so formField is still null here. This first render only
     * hides the row, and callers must set formField and call renderField again.
     */
    init {
        setView(attrs)
    }

    /**
     * Inflates the frame with attachToRoot false, adds it by hand, and checks that attrib_item
     * exists before the binding is built.
     */
    private fun setView(attrs: AttributeSet?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.flex_form_field_view, this, false)
        this.addView(layout)
        // Fails at construction with the missing resource's name instead of failing later on first
        // use.
        val attribItem = ViewBindings.findChildViewById<View>(layout, R.id.attrib_item) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(R.id.attrib_item))
        val root = layout as ConstraintLayout
        // The binding gives renderField access to consMain and to the container that each render
        // clears and refills.
        binding = BribeNixBinding(root, attribItem, root, 6)
        renderField()
    }


    /**
     * Rebuilds the row from scratch on every call. Because the container is emptied first, calling
     * it again after formField or viewOnly changes replaces the old widgets and their listeners
     * instead of stacking them. For every type except textField, a null validations leaves the
     * container empty while consMain stays visible. An unmatched type or validations.type also
     * leaves the container empty.
     */
    fun renderField() {

        val context = this.context ?: return

        formField?.also {

            with(binding) {

                // Shows the row again in case an earlier render with a null field hid it.
                consMain.visibility = View.VISIBLE
                (binding.container as LinearLayout).removeAllViews()
                val inflate: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


                // Dispatches on the outer type first. Inside most branches a second when on
                // validations.type picks the concrete widget.
                when (it.type) {

                    "textField" -> {

                        // Builds a text input row. Text, hint and prefix are set here for all
                        // cases, and the validations block below then adjusts enabled state, input
                        // type and filters.
                        MultiLayoutBinding.bindBribeNixTil(inflate, binding.container as LinearLayout).apply {

                            (titleView as TextView).text = it.mandatoryLabel
                            (valueView as TextInputLayout).hint = it.placeHolderOrLabel
                            (contentView as TextInputEditText).setText(it.userInput)
                            // Hidden by default. Only the mobile OTP branch below can show this
                            // action view again.
                            actionView.visibility = View.GONE
                            (valueView as TextInputLayout).startIconDrawable = null

                            // The prefix is set only when one is present, so the layout's default
                            // prefix state stays when it is empty.
                            if (AppUtils.isNotEmpty(it.prefix))
                                (valueView as TextInputLayout).prefixText = it.prefix

                            (contentView as TextInputEditText).addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                // Only edits made while the input has focus are stored. This keeps
                                // the programmatic setText calls in this render, including the
                                // prefixed text in view-only mode, from overwriting userInput.
                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    if (contentView.isFocused) {
                                        it.userInput = AppUtils.trimText(s)
                                    }
                                }

                                override fun afterTextChanged(s: Editable?) {}
                            })

                            // Without validations the input keeps the layout's defaults for
                            // enabled state, input type and filters.
                            it.validations?.let { valid ->

                                contentView.isEnabled = !viewOnly

                                // Shows userInputWithPrefix in view-only mode. userInput itself
                                // stays unchanged, because the input is disabled and the watcher
                                // ignores unfocused changes.
                                if (viewOnly)
                                    (contentView as TextInputEditText).setText(it.userInputWithPrefix)

                                // A maxLength of zero or less means no length limit. This
                                // assignment replaces the filter array, which is why the type
                                // branches below put their own filter in front of the current
                                // array instead of replacing it.
                                if (valid.maxLength > 0)
                                    (contentView as TextInputEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(valid.maxLength))

                                // Each type sets the keyboard input type. Numeric types also add a
                                // character filter, so the maxLength filter stays in effect after
                                // theirs.
                                when (valid.type) {

                                    "mobile" -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_PHONE
                                        // When otpBased is present, the row has three states:
                                        // already validated (locked, with a check icon), view-only
                                        // (locked, no icon), or editable (the action button
                                        // appears only when otpValidationRequired is set).
                                        valid.otpBased?.let { otpBased ->
                                            if (it.userInputValidated) {
                                                // A validated number is locked so the value that
                                                // passed OTP checking cannot be edited in place.
                                                actionView.visibility = View.GONE
                                                contentView.isEnabled = false
                                                (valueView as TextInputLayout).startIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_24dp)
                                            } else if (viewOnly) {
                                                actionView.visibility = View.GONE
                                                contentView.isEnabled = false
                                            } else {
                                                // Example: otpValidationRequired false gives an
                                                // editable phone field with no action button,
                                                // although the click handler below is still
                                                // attached.
                                                actionView.visibility = if (otpBased.otpValidationRequired) View.VISIBLE else View.GONE
                                                contentView.isEnabled = true
                                                (valueView as TextInputLayout).startIconDrawable = null
                                                // The submit handler is given the validations, this
                                                // row binding, the field and the otpBased settings.
                                                // It is attached only in the editable state.
                                                actionView.setOnClickListener(OtpSubmitClickListener(valid, this, context, it, otpBased))
                                            }
                                        } ?: apply {
                                            // Without otpBased, a mobile field acts as plain phone
                                            // input and is editable unless viewOnly is set.
                                            actionView.visibility = View.GONE
                                            contentView.isEnabled = !viewOnly
                                            (valueView as TextInputLayout).startIconDrawable = null
                                        }
                                        (contentView as TextInputEditText).filters = arrayOf<InputFilter>(NumericInputFilter(1), *(contentView as TextInputEditText).filters)
                                    }

                                    "email" -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                    }

                                    "integer" -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_NUMBER

                                        (contentView as TextInputEditText).filters = arrayOf<InputFilter>(DigitsInputFilter(0), *(contentView as TextInputEditText).filters)
                                    }

                                    "double" -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                        (contentView as TextInputEditText).filters = arrayOf<InputFilter>(NumericInputFilter(0), *(contentView as TextInputEditText).filters)
                                    }

                                    "pinCode" -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_NUMBER
                                        (contentView as TextInputEditText).filters = arrayOf<InputFilter>(DigitsInputFilter(1), *(contentView as TextInputEditText).filters)
                                        }

                                    else -> {
                                        (contentView as TextInputEditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                    }
                                }

                            }

                            (binding.container as LinearLayout).addView(labelView as ConstraintLayout)
                        }

                    }

                    "nestedForm" -> {

                        // Nested forms need validations. Without them nothing is added to the
                        // container.
                        it.validations?.let { valid ->

                            when (valid.type) {

                                "subForm" -> {

                                    // Shows the sub-form entries already stored in userInput as
                                    // chips. Clicks on labelView go to ActionClickListener, which
                                    // receives this view and the field.
                                    DropDownBinding.bindSubForm(inflate, binding.container as LinearLayout).apply {

                                        titleView.text = it.mandatoryLabel

                                        (addNewView as TextInputLayout).hint = it.placeHolderOrLabel

                                        // addNewView is always shown. dropDownView holds the chips
                                        // and is shown only when there is at least one entry.
                                        addNewView.visibility = View.VISIBLE
                                        dropDownView.visibility = View.GONE

                                        // Example: userInput "A&and;B&and;" gives items [A, B], so
                                        // two chips are shown.
                                        val items = arrayListOf<String>()
                                        // Multiple values are joined by "&and;". Empty segments,
                                        // for example from a trailing separator, are dropped.
                                        it.userInput.split("&and;").filter { item -> AppUtils.isNotEmpty(item) }.forEach { item ->
                                            items.add(item)
                                        }
                                        // takeUnless turns an empty list into null, so the ?:
                                        // branch hides the chip group.
                                        items.takeUnless { it.isEmpty() }?.let { list ->
                                            dropDownView.visibility = View.VISIBLE
                                            (dropDownView as ChipGroup).removeAllViews()
                                            // Chips are inflated without attaching and added one
                                            // by one after the group was cleared above, so a
                                            // re-render does not duplicate them.
                                            list.forEach { name ->
                                                (inflate.inflate(R.layout.flex_form_chip_item, dropDownView as ChipGroup, false) as Chip).apply {
                                                    text = name
                                                    (dropDownView as ChipGroup).addView(this)
                                                }
                                            }
                                        } ?: apply {
                                            dropDownView.visibility = View.GONE
                                        }

                                        labelView.setOnClickListener(ActionClickListener(9, this@BribeNixFieldView, it))

                                        (binding.container as LinearLayout).addView(root)

                                    }
                                }

                                "customDropDown" -> {

                                    // A searchable dropdown. Its choices are the availableValues
                                    // of the valueSet entry whose comparator equals the field's
                                    // parentInput, so the options depend on the parent field's
                                    // value. The tilBinding label lets the listeners below receive
                                    // this binding.
                                    DropDownBinding.bindDropDown(inflate, binding.container as LinearLayout).apply tilBinding@{

                                        titleView.text = it.mandatoryLabel

                                        // Disabled in view-only mode. Focusability below is
                                        // decided separately.
                                        addNewView.isEnabled = !viewOnly
                                        (addNewView as TextInputLayout).hint = it.placeHolderOrLabel

                                        // Typing is blocked when only listed values are allowed,
                                        // or when the field has a parent (parentField > 0) but no
                                        // parent value yet (parentInput <= 0). Example:
                                        // parentField 5 with parentInput 0 makes both views
                                        // non-focusable. A null parentField counts as 0 and does
                                        // not block typing.
                                        if (valid.restrictedValuesOnly == true || ((it.parentField ?: 0) > 0 && it.parentInput <= 0)) {
                                            addNewView.isFocusable = false
                                            addNewView.isFocusableInTouchMode = false
                                            labelView.isFocusable = false
                                            labelView.isFocusableInTouchMode = false
                                        } else {
                                            addNewView.isFocusable = true
                                            addNewView.isFocusableInTouchMode = true

                                            labelView.isFocusable = true
                                            labelView.isFocusableInTouchMode = true
                                        }

                                        //Items Adapter...
                                        var choices: ArrayList<JsonObject> = arrayListOf()
                                        // Read once here, so every listener below uses the parent
                                        // value seen at render time.
                                        val parentInput = it.parentInput

                                        // Uses the first valueSet whose comparator matches. A null
                                        // valueSet, or no match, falls through to the ?: branch.
                                        valid.valueSet?.firstOrNull {valueSet -> valueSet.comparator == parentInput }?.let {valueSet ->
                                            choices = valueSet.availableValues

                                            with(valueSet.availableValues) {

                                                // Looks for the stored selection by id, skipping
                                                // items whose id is missing or JSON null so asLong
                                                // is never called on them. Example: userInputId 12
                                                // and an item with id 12 restore that item.
                                                firstOrNull { item -> item.get("id") != null && !item.get("id").isJsonNull && item.get("id").asLong == it.userInputId }?.let { p ->

                                                    p.toString()
                                                    // The list's displayText replaces the stored text,
                                                    // with null mapped to an empty string, and the id is
                                                    // taken from the same item.
                                                    it.userInput = AppUtils.getString(p, "displayText") ?: ""
                                                    it.userInputId = AppUtils.getId(p)

                                                    (labelView as AppCompatAutoCompleteTextView).apply {
                                                        // These setText calls run before the text watcher is
                                                        // attached below, so restoring the value does not
                                                        // run the watcher or notify formEventListener.
                                                        setText(it.userInput)
                                                        this.setSelection(it.userInput.length)
                                                        // dropDownView is hidden for a listed choice and
                                                        // shown for free text. The text watcher below
                                                        // follows the same rule.
                                                        dropDownView.visibility = View.GONE
                                                    }
                                                } ?: apply {

                                                    // No item matched the id. Non-empty stored text is
                                                    // kept as free text with dropDownView shown, and
                                                    // empty text hides it.
                                                    if (AppUtils.isNotEmpty(it.userInput)) {
                                                        (labelView as AppCompatAutoCompleteTextView).apply {
                                                            setText(it.userInput)
                                                            this.setSelection(it.userInput.length)
                                                            dropDownView.visibility = View.VISIBLE
                                                        }
                                                    } else {
                                                        dropDownView.visibility = View.GONE
                                                    }
                                                }
                                            }

                                        } ?: apply {

                                            // No matching valueSet, so choices stays empty.
                                            dropDownView.visibility = View.GONE

                                            // When the parent has a value but no set exists for
                                            // it, an empty BribeNixFieldValueSet keyed by that
                                            // value is appended to valid.valueSet, the same
                                            // validations object FieldClickListener receives.
                                            // Nothing is added when parentInput is 0 or less or
                                            // when valueSet is null.
                                            if (parentInput > 0) {
                                                valid.valueSet?.add(BribeNixFieldValueSet().apply {
                                                    comparator = parentInput
                                                })
                                            }
                                        }
                                        // The adapter gets a new ArrayList copy of choices. Its
                                        // last argument is true unless restrictedValuesOnly is
                                        // true.
                                        val searchAdapter: JsonSearchAdapter = JsonSearchAdapter(context, ArrayList(choices), valid.restrictedValuesOnly != true)
                                        (labelView as AppCompatAutoCompleteTextView).apply {

                                            // Filters the adapter once with the text already in
                                            // the box.
                                            val filter = searchAdapter.filter
                                            filter.filter(StringUtils.textOf(labelView as AppCompatAutoCompleteTextView))

                                            // With restricted values and exactly one choice, that
                                            // choice is filled in automatically: userInput,
                                            // userInputId and the shown text are set. The watcher
                                            // is attached later, so this does not notify
                                            // formEventListener.
                                            if (valid.restrictedValuesOnly == true && choices.size == 1) {
                                                val p = choices[0]
                                                it.userInput = AppUtils.getString(p, "displayText") ?: ""
                                                it.userInputId = AppUtils.getId(p)
                                                setText(it.userInput)
                                                setSelection(it.userInput.length)
                                            }
                                            // The adapter is attached after the automatic fill
                                            // above.
                                            setAdapter(searchAdapter)
                                            // Handles picks from the list with the field, this row
                                            // binding and the context.
                                            setOnItemClickListener(DropdownItemClickListener(it, this@tilBinding, context))
                                        }

                                        (labelView as AppCompatAutoCompleteTextView).addTextChangedListener(object : TextWatcher {
                                            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                                            // Every text change works out the selection again. An
                                            // exact, case-insensitive displayText match among
                                            // choices takes that item's text and id. Other
                                            // non-blank text becomes free text with a null id, and
                                            // blank text clears both. Example: choices [Delhi (id
                                            // 3)] and typed "delhi " store "Delhi" with id 3.
                                            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                                                if (AppUtils.isNotEmpty(text.toString().trim())) {
                                                    choices.firstOrNull { p -> AppUtils.getString(p, "displayText") != null && AppUtils.getString(p, "displayText").equals(text.toString().trim(), true) }?.let { p ->
                                                        it.userInput = AppUtils.getString(p, "displayText") ?: ""
                                                        it.userInputId = AppUtils.getId(p)
                                                        dropDownView.visibility = View.GONE
                                                    } ?: apply {
                                                        it.userInput = text.toString().trim()
                                                        it.userInputId = null
                                                        // Unmatched free text shows dropDownView unless only
                                                        // listed values are allowed.
                                                        dropDownView.visibility = if (valid.restrictedValuesOnly == true) View.GONE else View.VISIBLE
                                                    }
                                                } else {
                                                    it.userInput = ""
                                                    it.userInputId = null
                                                    dropDownView.visibility = View.GONE
                                                }
                                                // The listener is told after each change, clears
                                                // included, and receives the updated field.
                                                formEventListener?.onParentInputChanged(it)
                                            }

                                            override fun afterTextChanged(p0: Editable?) {}
                                        })
                                        // dropDownView clicks give FieldClickListener the
                                        // validations, this view, the binding, the render-time
                                        // parentInput and the field.
                                        dropDownView.setOnClickListener(FieldClickListener(valid, this@BribeNixFieldView, this, parentInput, it, context))

                                        (binding.container as LinearLayout).addView(root)

                                    }

                                }

                                else -> {}
                            }
                        }
                    }

                    "widgetButton" -> {

                        // Widget buttons need validations. Without them, or for an unmatched
                        // validations.type, nothing is added.
                        it.validations?.let { valid ->

                            when (valid.type) {

                                "date", "dateTime" -> {

                                    // date and dateTime share one row layout. Each widget branch
                                    // shows its own input and hides the others and, except for
                                    // images, the media list.
                                    DateFieldBinding.bind(inflate, binding.container as LinearLayout).apply {

                                        titleView.text = it.mandatoryLabel
                                        tilDateInput.hint = it.placeHolderOrLabel
                                        tilDateInput.visibility = View.VISIBLE
                                        tilTimeInput.visibility = View.GONE
                                        tilAddress.visibility = View.GONE
                                        tilImage.visibility = View.GONE

                                        mediaRecyclerView.visibility = View.GONE

                                        dateEdit.setText(it.userInput)
                                        dateEdit.isEnabled = !viewOnly
                                        // DateClickListener gets 1 for dateTime and 0 for date,
                                        // along with this binding and the field.
                                        dateEdit.setOnClickListener(DateClickListener(this, context, it, if (valid.type == "dateTime") 1 else 0))

                                        (binding.container as LinearLayout).addView(root)
                                    }
                                }

                                "time" -> {

                                    // The same layout, with only the time input shown.
                                    DateFieldBinding.bind(inflate, binding.container as LinearLayout).apply {

                                        titleView.text = it.mandatoryLabel
                                        tilTimeInput.hint = it.placeHolderOrLabel
                                        tilTimeInput.visibility = View.VISIBLE
                                        tilDateInput.visibility = View.GONE
                                        tilAddress.visibility = View.GONE
                                        tilImage.visibility = View.GONE

                                        mediaRecyclerView.visibility = View.GONE

                                        timeEdit.setText(it.userInput)
                                        timeEdit.isEnabled = !viewOnly

                                        // The time picker listener gets this binding, the context,
                                        // the field and a fixed 1.
                                        timeEdit.setOnClickListener(TimePickerClickListener(this, context, it, 1))

                                        (binding.container as LinearLayout).addView(root)
                                    }
                                }

                                "geoLocation" -> {

                                    // Location row. The address text is filled only from a usable
                                    // geoLoc, and clicks go to ClickHandler with the field.
                                    DateFieldBinding.bind(inflate, binding.container as LinearLayout).apply {

                                        titleView.text = it.mandatoryLabel
                                        tilDateInput.hint = it.placeHolderOrLabel
                                        tilDateInput.visibility = View.GONE
                                        tilTimeInput.visibility = View.GONE
                                        tilAddress.visibility = View.VISIBLE
                                        tilImage.visibility = View.GONE

                                        mediaRecyclerView.visibility = View.GONE

                                        // Disabled in view-only mode. The click handler is
                                        // attached in either case.
                                        addressEdit.isEnabled = !viewOnly

                                        addressEdit.setOnClickListener(ClickHandler(11, context, it))

                                        // A location counts as set only when geoLoc is non-empty,
                                        // is not "0,0" and contains a comma. Example: "12.9,77.5"
                                        // passes, while "0,0" or "12.9" shows the empty state.
                                        if (!StringUtils.isNullOrEmpty(it.addressData?.geoLoc) && StringUtils.normalize(it.addressData?.geoLoc) != "0,0" && StringUtils.normalize(it.addressData?.geoLoc).contains(",")) {

                                            // The address goes on the first line, then city, state
                                            // and pinCode separated by " | ". A null part prints
                                            // as "null", which is how String.format renders null
                                            // for %s.
                                            val address = String.format("%s\n%s | %s | %s", it.addressData?.address, it.addressData?.city, it.addressData?.state, it.addressData?.pinCode)
                                            addressEdit.setText(address)

                                            // An asterisk marks required fields. Whether a field
                                            // is required comes from isRequiredField given
                                            // useAsPreview.
                                            val hint = context.getString(R.string.address) + if (valid.isRequiredField(it.useAsPreview)) " *" else ""
                                            tilAddress.hint = hint

                                        } else {

                                            addressEdit.setText("")
                                            // The empty state clears the text and uses the
                                            // select-address hint, with the same required marker.
                                            tilAddress.hint = context.getString(R.string.select_address) + if (valid.isRequiredField(it.useAsPreview)) " *" else ""

                                        }

                                        (binding.container as LinearLayout).addView(root)

                                    }
                                }

                                "imageUpload" -> {

                                    // Image row. userInput holds image paths joined by the
                                    // separator, and each non-empty path becomes one ProductMedia
                                    // in the list below.
                                    DateFieldBinding.bind(inflate, binding.container as LinearLayout).apply {

                                        titleView.text = it.mandatoryLabel
                                        tilImage.hint = it.placeHolderOrLabel
                                        tilImage.visibility = View.VISIBLE

                                        mediaRecyclerView.visibility = View.VISIBLE

                                        tilDateInput.visibility = View.GONE
                                        tilTimeInput.visibility = View.GONE
                                        tilAddress.visibility = View.GONE

                                        // This list is filled from userInput and passed to both
                                        // the adapter and the upload handler.
                                        val mediaList = arrayListOf<ProductMedia>()

                                        // Ids follow the position in the unfiltered split list
                                        it.userInput.split("&and;").forEachIndexed { pos, pair ->
                                            if (AppUtils.isNotEmpty(pair)) {
                                                // Entries are created only for non-empty segments.
                                                mediaList.add(ProductMedia().apply {
                                                    // For example, "a&and;&and;b" gives a with id 1 and
                                                    // b with id 3.
                                                    id = pos + 1
                                                    path = pair
                                                })
                                            }
                                        }

                                        // A non-empty list gets a new adapter on each render. Its
                                        // callbacks forward image clicks, deletions and add
                                        // requests to formEventListener. With no images, the list
                                        // is hidden.
                                        if (mediaList.isNotEmpty()) {
                                            mediaRecyclerView.visibility = View.VISIBLE
                                            with(ProductMediaAdapter(object : DialogCallback {
                                                // Only the path is passed on for a click.
                                                override fun onMediaClick(media: ProductMedia) {
                                                    formEventListener?.onImageSelected(media.path)
                                                }

                                                override fun onMediaDelete(media: ProductMedia) {
                                                    // Removal is reported with the field and path. This
                                                    // view does not change userInput itself.
                                                    formEventListener?.onItemRemoved(it, media.path)
                                                }

                                                override fun onAddClick() {
                                                    formEventListener?.onFileFieldClicked(it)
                                                }

                                            }, false, !viewOnly)) {
                                                // The adapter is attached before its media list is
                                                // set.
                                                mediaRecyclerView.adapter = this
                                                setMedia(mediaList)
                                            }
                                        } else {
                                            mediaRecyclerView.visibility = View.GONE
                                        }

                                        // In view-only mode the button is disabled, but its click
                                        // handler is still attached.
                                        uploadButton.isEnabled = !viewOnly
                                        // The upload handler receives the validations, the media
                                        // list built above, this view and the field.
                                        uploadButton.setOnClickListener(BribeNixDialogClickListener(valid, mediaList, context, this@BribeNixFieldView, it))

                                        (binding.container as LinearLayout).addView(root)

                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    "button" -> {
                        // Button types need validations. Without them, or for an unmatched
                        // validations.type, nothing is added.
                        it.validations?.let { valid ->

                            when (valid.type) {
                                "radioButton" -> {
                                    // This shared layout uses actionView as the title, labelView
                                    // as the radio group, contentView as the checkbox container,
                                    // titleView as the switch and valueView as the slider. Each
                                    // button type shows only its own parts.
                                    MultiLayoutBinding.bindBribeNixButton(inflate, binding.container as LinearLayout).apply {
                                        (actionView as TextView).text = it.mandatoryLabel // Title

                                        (labelView as RadioGroup).apply { // Radio Buttons
                                            visibility = View.VISIBLE
                                        }
                                        (contentView as LinearLayout).visibility = View.GONE
                                        (titleView as SwitchMaterial).visibility = View.GONE
                                        (valueView as Slider).visibility = View.GONE

                                        (labelView as RadioGroup).removeAllViews()
                                        // Adds one radio button per non-null value. Generated ids
                                        // let the RadioGroup tell the buttons apart.
                                        valid.getNonNullValue().forEach { str ->
                                            val rb = inflate.inflate(R.layout.flex_form_radio_item, labelView as RadioGroup, false) as MaterialRadioButton
                                            rb.id = View.generateViewId()
                                            rb.text = str
                                            rb.isEnabled = !viewOnly
                                            // The stored value is matched without regard to case,
                                            // so "yes" checks "Yes". The state is set before the
                                            // listener is attached, so restoring it does not run
                                            // CheckChangeListener.
                                            rb.isChecked = it.userInput.equals(str, true)
                                            rb.setOnCheckedChangeListener(CheckChangeListener(it, str))
                                            (labelView as RadioGroup).addView(rb)
                                        }

                                        (binding.container as LinearLayout).addView(root)
                                    }
                                }

                                "switch" -> {
                                    // Switch row. The switch carries the label itself, so the
                                    // separate title is hidden.
                                    MultiLayoutBinding.bindBribeNixButton(inflate, binding.container as LinearLayout).apply {
                                        (actionView as TextView).visibility = View.GONE // Title

                                        (titleView as SwitchMaterial).apply { // Switch
                                            text = it.mandatoryLabel
                                            (labelView as RadioGroup).visibility = View.GONE
                                            (contentView as LinearLayout).visibility = View.GONE
                                            visibility = View.VISIBLE
                                            (valueView as Slider).visibility = View.GONE
                                            isEnabled = !viewOnly
                                            // The listener is attached before the checked state is
                                            // set below.
                                            setOnCheckedChangeListener(MultiCheckedChangeListener(0, it))
                                        }

                                        // userInput is rewritten as exactly "true" or "false"
                                        // after the state is set. Example: "TRUE" becomes "true",
                                        // while "", "yes" or any other value becomes "false".
                                        if (AppUtils.normalize(it.userInput).equals("true", true)) {
                                            (titleView as SwitchMaterial).isChecked = true
                                            it.userInput = (titleView as SwitchMaterial).isChecked.toString()
                                        } else {
                                            (titleView as SwitchMaterial).isChecked = false
                                            it.userInput = (titleView as SwitchMaterial).isChecked.toString()
                                        }

                                        (binding.container as LinearLayout).addView(root)
                                    }
                                }

                                "checkBox" -> {
                                    // Checkbox row. Each non-null value becomes one checkbox
                                    // inside contentView.
                                    MultiLayoutBinding.bindBribeNixButton(inflate, binding.container as LinearLayout).apply {
                                        (actionView as TextView).text = it.mandatoryLabel // Title

                                        (labelView as RadioGroup).visibility = View.GONE
                                        (contentView as LinearLayout).visibility = View.VISIBLE  // Check Boxes
                                        (titleView as SwitchMaterial).visibility = View.GONE
                                        (valueView as Slider).visibility = View.GONE

                                        // Check Boxes
                                        (contentView as LinearLayout).removeAllViews()
                                        // The selected values parsed from userInput, skipping
                                        // empty segments. This one list is shared by every
                                        // CheckboxChangeListener created below, along with the
                                        // field.
                                        val spliced = arrayListOf<String>()
                                        it.userInput.split("&and;").forEach { l ->
                                            if (AppUtils.isNotEmpty(l)) spliced.add(l)
                                        }
                                        valid.getNonNullValue().forEach { str ->
                                            val cb = CheckBoxItemBinding.inflate(inflate, labelView as RadioGroup).root as MaterialCheckBox
                                            // Generated ids keep the checkboxes distinct.
                                            cb.id = View.generateViewId()
                                            cb.text = str
                                            cb.isEnabled = !viewOnly
                                            // Matching here is exact and case-sensitive, unlike
                                            // the radio branch. The state is set before the
                                            // listener is attached.
                                            cb.isChecked = spliced.contains(str)
                                            cb.setOnCheckedChangeListener(CheckboxChangeListener(spliced, str, it))
                                            (contentView as LinearLayout).addView(cb)
                                        }

                                        (binding.container as LinearLayout).addView(root)
                                    }
                                }

                                "dropDown" -> {
                                    // Fixed-list dropdown whose options are the non-null values.
                                    // Both views are made non-focusable so they cannot take focus
                                    // for typing.
                                    DropDownBinding.bindDropDown(inflate, binding.container as LinearLayout).apply {
                                        (titleView as TextView).text = it.mandatoryLabel // Title
                                        (addNewView as TextInputLayout).isFocusable = false
                                        (addNewView).isFocusableInTouchMode = false
                                        (labelView as AppCompatAutoCompleteTextView).isFocusable = false
                                        (labelView).isFocusableInTouchMode = false
                                        (addNewView).isEnabled = !viewOnly
                                        (addNewView as TextInputLayout).hint = it.placeHolderOrLabel
                                        (labelView as AppCompatAutoCompleteTextView).setAdapter(SpinnerAdapter(context, valid.getNonNullValue().toTypedArray()))
                                        (labelView as AppCompatAutoCompleteTextView).setText(it.userInput)

                                        (labelView as AppCompatAutoCompleteTextView).addTextChangedListener(object : TextWatcher {
                                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                                                // No focus check here, unlike the text field. Any
                                                // text change is stored, trimmed.
                                                it.userInput = AppUtils.trimText(sequence)
                                            }

                                            override fun afterTextChanged(s: Editable?) {}
                                        })

                                        (binding.container as LinearLayout).addView(root)

                                    }
                                }

                                "seekBar" -> {
                                    // Slider row. The range runs from minLength to maxLength, and
                                    // the start value is the stored number, or minLength when it
                                    // cannot be parsed. Example: min 0, max 10 and userInput "4"
                                    // start at 4, and a blank value starts at 0.
                                    MultiLayoutBinding.bindBribeNixButton(inflate, binding.container as LinearLayout).apply {
                                        (actionView as TextView).text = it.mandatoryLabel // Title

                                        (labelView as RadioGroup).visibility = View.GONE
                                        (contentView as LinearLayout).visibility = View.GONE
                                        (titleView as SwitchMaterial).visibility = View.GONE
                                        (valueView as Slider).visibility = View.VISIBLE

                                        (valueView as Slider).isEnabled = !viewOnly
                                        (valueView as Slider).valueFrom = valid.minLength.toFloat()
                                        (valueView as Slider).valueTo = valid.maxLength.toFloat()
                                        (valueView as Slider).value = StringUtils.parseDoubleOr(it.userInput, valid.minLength).toFloat()
                                        (valueView as Slider).addOnChangeListener(SliderValueListener(it))

                                        (binding.container as LinearLayout).addView(root)

                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    else -> {}
                }

            }

        } ?: apply {
            // A null field hides the main layout. The container is not cleared in this case.
            binding.consMain.visibility = View.GONE
        }
    }

    /**
     * Stores the flag only. renderField has to run afterwards for it to take effect.
     */
    fun setIsViewOnly(viewOnly: Boolean) {
        this.viewOnly = viewOnly
    }

    /**
     * Does the same as assigning formEventListener directly.
     */
    fun setOnFormEventListener(onFormImageListener: ChangeListener) {
        this.formEventListener = onFormImageListener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Applies an OTP result to a field and its mobile row. Success stores the OTP, marks the field
     * validated and locks the row with a check icon, the same state renderField draws for a
     * validated field.
     */
    class OtpValidationListener(private val field: BribeNixField, private val tilBinding: MultiLayoutBinding, private val context: Context) : OtpFragmentKey {
        override fun onResult(otp: String, message: String?, result: Boolean) {
            if (result) {
                field.userInputOTP = otp // Validation OTP String selected...
                field.userInputValidated = true
                tilBinding.actionView.visibility = View.GONE
                tilBinding.contentView.isEnabled = false
                (tilBinding.valueView as TextInputLayout).startIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_24dp)
            } else {
                // On failure only the field is updated, and the widgets keep their current state
                // until the next render.
                field.userInputOTP = null
                field.userInputValidated = false
            }
        }
    }
}
