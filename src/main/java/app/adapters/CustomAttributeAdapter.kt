/*
 * Builds one form row per configurable product attribute, recreating the input views on every bind
 * from the SkuConfigAttrib at that position. The label gets a red asterisk when requiredType is 1.
 * Display type 1 yields one EditText per value, type 2 a RadioGroup with one button per value, and
 * types 3 and 4 hide the input area. Typed text and radio choices go to QuantityTextWatcher3 and
 * UpiTypeCheckListener, each bound to its own value item, so the adapter keeps no input state of
 * its own.
 */
package app.adapters

import android.graphics.Color
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.skuconfig.SkuConfigAttrib
import app.payment.UpiTypeCheckListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ItemCustomAttrBinding

class CustomAttributeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly; nothing here notifies on change, so whoever edits it must
     * call a notify method afterwards.
     */
    val attributes = ArrayList<SkuConfigAttrib>()
    
    override fun getItemCount(): Int = attributes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCustomAttrBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttributeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AttributeViewHolder
        val item = attributes[position]
        val isRequired = item.requiredType == 1
        val binding = viewHolder.binding
        val label = binding.attribLabel

        if (isRequired) {
            val labelText = item.label

            // The span starts after the label text, so only " *" is red: a six-letter label puts
            // it over offsets 6 to 8.
            val ssb = SpannableStringBuilder().apply {
                append(labelText)
                val start = length
                append(" *")
                val end = length
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            label.text = ssb
        } else label.text = item.label
        when (item.displayType) {
            1 -> { // "text"
                // Views are cleared first because a recycled holder still carries the fields of
                // the attribute it showed before.
                binding.attribItemLayout.removeAllViews()
                // With no values the input area is hidden rather than left empty.
                if (item.values.isNotEmpty()) {
                    binding.attribItemLayout.setVisibility(View.VISIBLE)
                    val context = label.context
                    for (valueItem in item.values) {
                        // Create an EditText dynamically
                        val editText = EditText(context).apply {
                            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            setHeight(resources.getDimensionPixelSize(R.dimen._32sdp))
                            setPadding(20, paddingTop, 30, paddingBottom)
                            setMaxLines(1)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        setImeOptions(EditorInfo.IME_ACTION_DONE)
                            setTextColor(ContextCompat.getColor(context, R.color.gunmetal))
                            setHintTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                            // This generic hint stays only for string inputs; both numeric
                            // branches below replace it.
                            hint = context.getString(R.string.enter_)+valueItem.label
                        }

                        // Adjust input attributes based on the attribute's type
                        when (item.inputType) {
                            2 -> { // integer
                                editText.inputType = InputType.TYPE_CLASS_NUMBER
                                // Integer bounds are truncated for the hint, and a missing bound
                                // counts as 0, so a minValue of 2.9 shows as 2.
                                val min = (item.minValue ?: 0.0).toInt()
                                val max = (item.maxValue ?: 0.0).toInt()

                                // Generate correct hint with min and max values
                                val hint = when {
                                    item.hasMin && item.hasMax -> context.getString(
                                        R.string.enter_s_between_s_and_s,
                                        valueItem.label,
                                        min,
                                        max
                                    )

                                    item.hasMin -> context.getString(
                                        R.string.enter_s_min_s,
                                        valueItem.label,
                                        min
                                    )

                                    item.hasMax -> context.getString(
                                        R.string.enter_s_max_s,
                                        valueItem.label,
                                        max
                                    )

                                    else -> context.getString(R.string.enter_) + valueItem.label
                                }

                                editText.hint = hint
                            }

                            3 -> { // decimal
                                editText.inputType =
                                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                // Decimal hints pass the bounds as stored, without truncation.
                                val min = item.minValue
                                val max = item.maxValue

                                // Generate correct hint with min and max values
                                val hint = when {
                                    item.hasMin && item.hasMax -> context.getString(
                                        R.string.enter_s_between_s_and_s,
                                        valueItem.label,
                                        min,
                                        max
                                    )

                                    item.hasMin -> context.getString(
                                        R.string.enter_s_min_s,
                                        valueItem.label,
                                        min
                                    )

                                    item.hasMax -> context.getString(
                                        R.string.enter_s_max_s,
                                        valueItem.label,
                                        max
                                    )

                                    else -> context.getString(R.string.enter_) + valueItem.label
                                }

                                editText.hint = hint
                            }

                            else -> { // string
                                editText.inputType = InputType.TYPE_CLASS_TEXT
                            }
                        }
                        // Each field gets its own watcher bound to its value item and the
                        // attribute, so edits reach the model without any lookup by position.
                        editText.addTextChangedListener(QuantityTextWatcher3(valueItem, editText, item))
                        // Add dynamically created EditText to the layout
                        binding.attribItemLayout.addView(editText)

                        // Set margins between EditText widgets
                        val params = editText.layoutParams as LinearLayout.LayoutParams
                        params.setMargins(0, 0, 0, 16)
                        editText.layoutParams = params
                    }
                } else binding.attribItemLayout.setVisibility(View.GONE)
            }
            2 -> { // Single choice using RadioGroup and RadioButton
                val context = label.context
                // The group is built before the old views are removed and only reaches the screen
                // when there are values.
                val radioGroup = RadioGroup(context).apply {
                    orientation = RadioGroup.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.attribItemLayout.removeAllViews()
                if (item.values.isNotEmpty()) {
                    // Buttons are added in the same order as the values, so child index i of the
                    // group is value i; the selection lookup below relies on that.
                    for (valueItem in item.values) {
                        val radioButton = RadioButton(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            text = valueItem.label
                            setOnCheckedChangeListener(UpiTypeCheckListener(1, valueItem))
                        }
                        radioGroup.addView(radioButton)
                    }
                    // This runs after the listeners are attached, so on every bind the listener of
                    // the selected value (the first value when none is) fires for a required
                    // attribute. Optional attributes instead
                    // get an extra "none of the above" button, which has no listener of its own.
                    if (item.requiredType==1) (radioGroup.getChildAt(item.values.indexOfFirst { it.selected == 1 }.coerceAtLeast(0)) as RadioButton).isChecked = true
                    else {
                        // Appended after all value buttons, so it never shifts a value's index,
                        // and it starts unchecked.
                        val radioButton = RadioButton(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            text = binding.root.context.getString(R.string.none_of_the_above)
                        }
                        radioGroup.addView(radioButton)
                    }

                    binding.attribItemLayout.setVisibility(View.VISIBLE)
                    binding.attribItemLayout.addView(radioGroup)
                } else binding.attribItemLayout.setVisibility(View.GONE)
            }
            // Display types 3 and 4 show only the label.
            3, 4 -> {
                binding.attribItemLayout.visibility = View.GONE
            }

        }
    }    
    /**
     * Holds the binding so that bind can reach the label and the input container directly.
     */
    class AttributeViewHolder(val binding: ItemCustomAttrBinding) : RecyclerView.ViewHolder(binding.root)
}
