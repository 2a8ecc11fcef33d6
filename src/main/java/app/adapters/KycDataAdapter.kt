/*
 * Shows KYC records as cards in a RecyclerView, each with a type, a status chip, a subtitle, and
 * either the extracted key/value data or the update date. setItems replaces the backing list and
 * redraws everything. onBindViewHolder fills each card from its KYCDataItem and the shared
 * showDetails flag, and attaches listener objects built with this adapter and the position.
 * onCreateViewHolder inflates the card layout and assembles a KycItemBinding by hand, failing fast
 * when a required child view is absent.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import app.listeners.ActionCallback
import app.listeners.ChangeListener
import app.utils.LinkSpan
import bindings.ExtractedItemBinding as ExtractedItemBindingHolder
import app.util3.StringUtilsNames as n0_2
import com.google.gson.JsonPrimitive
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem
import app.binding.KycItemBinding
import ui.listeners.ClickHandler
import java.util.regex.Pattern

class KycDataAdapter constructor() : RecyclerView.Adapter<KycDataAdapter.KycViewHolder>() {

    @JvmField
    var clickListener: ActionCallback? = null
    @JvmField
    var changeListener: ChangeListener? = null
    /**
     * When true, every card shows its update date and hides the message and extracted rows. When
     * false, the extracted rows are built instead. A change only shows up on the next bind.
     */
    var showDetails: Boolean = false

    val items = ArrayList<KYCDataItem>(0)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(formList: List<KYCDataItem>) {
        // Clearing first means an empty formList leaves the adapter empty. The full redraw is used
        // because no per-item differences are computed.
        items.clear()
        if (formList.isNotEmpty()) {
            items.addAll(formList)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class KycViewHolder(@JvmField val binding: KycItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The chip colours are captured once from the freshly inflated layout, so a recycled
         * holder can restore them when a later item has no colour of its own.
         */
        val defaultChipBackground: ColorStateList? = binding.kycStatus.chipBackgroundColor
        val defaultChipTextColors: ColorStateList = binding.kycStatus.textColors
    }

    override fun onBindViewHolder(holder: KycViewHolder, position: Int) {
        val binding: KycItemBinding = holder.binding
        val kycItem: KYCDataItem = items.get(position)

        // Visibility is set in both branches because holders are reused. Leaving it unset would
        // carry over the previous item's state.
        if (n0_2.Q(kycItem.kycType)) {
            binding.kycType.visibility = View.GONE
        } else {
            binding.kycType.text = kycItem.kycType
            binding.kycType.visibility = View.VISIBLE
        }
        binding.kycStatus.setText(kycItem.status)
        /**
         * A null colorHex or null colour state restores the chip's layout colours.
         */
        kycItem.colorHex?.bgColorState?.let {
            binding.kycStatus.chipBackgroundColor = it
        } ?: run { binding.kycStatus.chipBackgroundColor = holder.defaultChipBackground }

        // This is the same fallback for the text colour, so a recycled chip never keeps the
        // previous item's colours.
        kycItem.colorHex?.colorState?.let {
            binding.kycStatus.setTextColor(it)
        } ?: binding.kycStatus.setTextColor(holder.defaultChipTextColors)

        /**
         * The subtitle line is shown only when a bribeNix exists.
         */
        val bribeNix = kycItem.bribeNix
        if (bribeNix != null) {
            binding.kycNumber.visibility = View.VISIBLE
            binding.kycNumber.text = bribeNix.meta.formSubtitle
        } else {
            binding.kycNumber.visibility = View.GONE
        }

        if (!showDetails) {
            binding.kycUpdateDate.visibility = View.GONE
            // The message view is shown and made tappable only when the extracted JSON object has
            // at least one entry.
            if (kycItem.extractedData.size() > 0) {
                binding.kycMessage.visibility = View.VISIBLE
                binding.kycMessage.setOnClickListener(ClickHandler(4, kycItem, holder))
            } else {
                binding.kycMessage.visibility = View.GONE
            }
            val extractedList = binding.extractedList
            // Old child rows are removed first because the holder may be recycled. Otherwise rows
            // from earlier items would accumulate.
            extractedList.removeAllViews()
            val inflater = binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // One row is added per key. Non-primitive values such as objects, arrays or JSON null
            // still add a row, but its label and message keep the layout's defaults.
            for (key in kycItem.extractedData.keySet()) {
                val binding = ExtractedItemBindingHolder.of(inflater, extractedList)
                if (kycItem.extractedData.get(key) is JsonPrimitive) {
                    val label = "$key:"
                    binding.label.text = label
                    val value = kycItem.extractedData.get(key).asString
                    // matches() needs the whole value to be an http or https URL ending in png,
                    // jpg, jpeg or gif, in any letter case. A URL ending in Scan.JPG matches, but
                    // the same URL followed by a query string does not.
                    val pattern =
                        Pattern.compile(
                            "(https?://.*\\.(?:png|jpg|jpeg|gif))",
                            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                        )
                    val matcher = pattern.matcher(value)
                    // Image URLs are shown as a tappable "view image" link instead of raw text
                    if (matcher.matches()) {
                        val imageString = binding.root.context.getString(R.string.view_image)
                        val spannableString = SpannableStringBuilder(imageString)
                        // LinkMovementMethod is required for the TextView to pass taps on to the
                        // clickable span.
                        binding.message.movementMethod = LinkMovementMethod.getInstance()
                        // The clickable span covers the whole label and carries action code 1 with
                        // this adapter and the matched URL.
                        spannableString.setSpan(
                            LinkSpan(ActionClickListener(1, this, value)),
                            0,
                            spannableString.length,
                            0
                        )
                        // The colour is applied as a separate span over the same range, so the
                        // link text uses the primary colour.
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                binding.message.context.resources.getColor(
                                    R.color.primaryColor
                                )
                            ), 0, spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.message.text = spannableString
                    } else {
                        binding.message.text = value
                    }
                }
                extractedList.addView(binding.root)
            }

            // Rows are built on every compact bind, but they are only visible while the item is
            // expanded.
            extractedList.visibility = if (kycItem.isExpanded) View.VISIBLE else View.GONE
        } else {
            // Detail mode hides both compact views and shows the formatted update date instead.
            binding.kycMessage.visibility = View.GONE
            binding.extractedList.visibility = View.GONE
            binding.kycUpdateDate.visibility = View.VISIBLE
            binding.kycUpdateDate.text = binding.root.context.getString(
                R.string.updated_on__date,
                kycItem.formattedUpdateDate
            )
        }

        // The chip and the whole card get separate listeners, each built with this adapter, the
        // bound position and its own numeric code.
        holder.binding.kycStatus.setOnClickListener(PagerClickListener(this, position, 0))
        holder.binding.root.setOnClickListener(ClickDispatcher(position, 1, this))
    }


    /**
     * Child views are looked up in a fixed order. missingId is updated before each lookup, so the
     * exception names the first view that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KycViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.kyc_data_item, parent, false)
        var missingId = R.id.barrier_image
        val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_image)
        if (barrier != null) {
            // The root must be a MaterialCardView. It is passed to KycItemBinding twice, once as
            // root and once as card.
            val card = view as MaterialCardView
            missingId = R.id.extracted_list
            val extractedList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.extracted_list)
            if (extractedList != null) {
                missingId = R.id.kyc_message
                val kycMessage = ViewBindings.findChildViewById<TextView>(view, R.id.kyc_message)
                if (kycMessage != null) {
                    missingId = R.id.kyc_number
                    val kycNumber = ViewBindings.findChildViewById<TextView>(view, R.id.kyc_number)
                    if (kycNumber != null) {
                        missingId = R.id.kyc_status
                        val kycStatus = ViewBindings.findChildViewById<Chip>(view, R.id.kyc_status)
                        if (kycStatus != null) {
                            missingId = R.id.kyc_type
                            val kycType = ViewBindings.findChildViewById<TextView>(view, R.id.kyc_type)
                            if (kycType != null) {
                                missingId = R.id.kyc_update_date
                                val kycUpdateDate =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.kyc_update_date)
                                if (kycUpdateDate != null) {
                                    missingId = R.id.uploaded_kyc_image
                                    val uploadedKycImage =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.uploaded_kyc_image)
                                    if (uploadedKycImage != null) {
                                        return KycViewHolder(
                                            KycItemBinding(
                                                card, barrier, card, extractedList, kycMessage, kycNumber,
                                                kycStatus, kycType, kycUpdateDate, uploadedKycImage
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
