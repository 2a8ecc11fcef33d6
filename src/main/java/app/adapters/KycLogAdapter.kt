/*
 * Shows a timeline of KYC log entries. Each row gets the submitter, date and comment, plus either
 * a location icon or an image depending on the log type, and a divider that is hidden under the
 * last entry. The logs list is public and filled from outside, so callers that change it must
 * notify the adapter themselves. onCreateViewHolder inflates the row layout, builds the nested
 * DividerBinding and the ProviderFactory row binding by hand, and throws when a required view is
 * missing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCLogItem
import app.callbacks2.ProviderFactory
import app.divider.DividerBinding
import app.util3.StringUtilsNames as n0_2
import ui.listeners.ClickHandler

class KycLogAdapter : RecyclerView.Adapter<KycLogAdapter.LogViewHolder>() {

    val logs = ArrayList<KYCLogItem>()

    override fun getItemCount(): Int = logs.size

    class LogViewHolder(@JvmField val binding: ProviderFactory) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val kycLog: KYCLogItem = logs[position]
        val binding: ProviderFactory = holder.binding
        /**
         * With 3 logs, position 2 is the last one, so its bottom divider is hidden while positions
         * 0 and 1 keep theirs.
         */
        val isLastItem: Boolean = (position == (logs.size - 1))

        binding.logTitle.text = kycLog.submittedByName
        binding.logDate.text = kycLog.createDate
        binding.logComment.text = kycLog.value

        /**
         * Both images are hidden up front, so a recycled row, and any logType other than 2 or 3,
         * starts with neither image showing.
         */
        binding.logImageLocation.visibility = View.GONE
        binding.logImage.visibility = View.GONE

        /**
         * Type 1 keeps only the text. Type 3 shows a fixed location icon. Type 2 shows the image
         * view, handing it together with a placeholder drawable and the log value to T, and makes
         * it tappable with code 5.
         */
        when (kycLog.logType) {
            1 -> {
                binding.logImageLocation.visibility = View.GONE
                binding.logImage.visibility = View.GONE
            }
            3 -> {
                binding.logImageLocation.visibility = View.VISIBLE
                binding.logImage.visibility = View.GONE
                binding.logImageLocation.setImageResource(R.drawable.ic_my_location_black_24dp)
                // The location icon carries action code 2 together with the holder and this log
                // entry.
                binding.logImageLocation.setOnClickListener(ActionClickListener(2, holder, kycLog))
            }
            2 -> {
                binding.logImageLocation.visibility = View.GONE
                binding.logImage.visibility = View.VISIBLE
                n0_2.T(R.drawable.no_image_placeholder, binding.logImage, kycLog.value)
                binding.logImage.setOnClickListener(ClickHandler(5, kycLog, holder))
            }
        }
        /**
         * This is set on every bind because holders are reused. A row that was once last must show
         * its divider again when it is no longer last.
         */
        binding
            .logDivider
            .logDividerBottom
            .visibility = if (isLastItem) View.GONE else View.VISIBLE
    }


    /**
     * Required views are looked up in order. missingId tracks the current lookup so the exception
     * names the first one absent from the root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.log_item, parent, false)
        var missingId = R.id.divider_layout
        val dividerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.divider_layout)
        if (dividerLayout != null) {
            missingId = R.id.log_comment
            val logComment = ViewBindings.findChildViewById<TextView>(view, R.id.log_comment)
            if (logComment != null) {
                missingId = R.id.log_date
                val logDate = ViewBindings.findChildViewById<TextView>(view, R.id.log_date)
                if (logDate != null) {
                    missingId = R.id.log_divider_layout
                    // The divider is a nested layout, so its three images are searched inside
                    // dividerView rather than the root. They are tracked by dividerMissingId so
                    // the error message uses the correct parent's resources.
                    val dividerView = ViewBindings.findChildViewById<View>(view, R.id.log_divider_layout)
                    if (dividerView != null) {
                        var dividerMissingId = R.id.log_divider_bottom
                        val dividerBottom =
                            ViewBindings.findChildViewById<ImageView>(dividerView, R.id.log_divider_bottom)
                        if (dividerBottom != null) {
                            dividerMissingId = R.id.log_divider_circle
                            val dividerCircle =
                                ViewBindings.findChildViewById<ImageView>(dividerView, R.id.log_divider_circle)
                            if (dividerCircle != null) {
                                dividerMissingId = R.id.log_divider_top
                                val dividerTop =
                                    ViewBindings.findChildViewById<ImageView>(dividerView, R.id.log_divider_top)
                                if (dividerTop != null) {
                                    val divider = DividerBinding(
                                        dividerView as ConstraintLayout, dividerBottom, dividerCircle, dividerTop, 5
                                    )
                                    missingId = R.id.log_image
                                    val logImage = ViewBindings.findChildViewById<ImageView>(view, R.id.log_image)
                                    if (logImage != null) {
                                        missingId = R.id.log_image_location
                                        val logImageLocation =
                                            ViewBindings.findChildViewById<ImageView>(view, R.id.log_image_location)
                                        if (logImageLocation != null) {
                                            missingId = R.id.log_title
                                            val logTitle = ViewBindings.findChildViewById<TextView>(view, R.id.log_title)
                                            if (logTitle != null) {
                                                missingId = R.id.value_card
                                                val valueCard =
                                                    ViewBindings.findChildViewById<MaterialCardView>(view, R.id.value_card)
                                                if (valueCard != null) {
                                                    return LogViewHolder(
                                                        ProviderFactory(
                                                            view as ConstraintLayout, dividerLayout, logComment,
                                                            logDate, divider, logImage, logImageLocation, logTitle,
                                                            valueCard, 4
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // This is reached when the divider was built but a later child
                                    // of the root is missing.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                        // This is reached when one of the divider's own images is missing.
                        throw NullPointerException(
                            "Missing required view with ID: " + dividerView.resources.getResourceName(dividerMissingId)
                        )
                    }
                }
            }
        }
        // This is reached when one of the first four lookups on the root fails.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
