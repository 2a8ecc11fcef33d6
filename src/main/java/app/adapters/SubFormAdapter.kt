/*
 * Shows each filled-in sub-form entry as a card with a title taken from the field marked
 * useAsPreview and one label and value row for each other field that has input. Fields are first
 * collected into a Gson JsonObject keyed by label, then a row is inflated into the card's list for
 * each key. Remove and card taps go to the optional SubFormItemListener with the row's position,
 * and entries are read straight from the public items list.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util3.AppUtils
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.listeners.SubFormItemListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData
import bindings.ExtractedItemBinding
import app.views.ActivityBrandingBinding

class SubFormAdapter : RecyclerView.Adapter<SubFormAdapter.SubFormViewHolder>() {
    /**
     * Callers fill this list and notify the adapter themselves; nothing here copies or sorts it.
     */
    val items = ArrayList<FormCoreData>()
    @JvmField
    var listener: SubFormItemListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubFormViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // Holders are recycled, so the list is cleared first; without this a reused card would
        // show the previous entry's rows plus the new ones.
        binding.extractedList.removeAllViews()

        val inflater =
            binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var title = ""
        val jsonObject = JsonObject()
        item.formFields.forEach {
            // Only fields with text count, and image-upload and nested-form fields are skipped; a
            // field whose validations is null still passes, since its null type never equals
            // "imageUpload".
            if (AppUtils.hasText(it.userInput) && it.validations?.type != "imageUpload" && it.type != "nestedForm") {
                // Stored "&and;" separators are shown as " | ", so "Red&and;Blue" is displayed as
                // "Red | Blue".
                val value = it.userInput.replace("&and;", " | ")
                // useAsPreview must be exactly true, so null counts as false; if several marked
                // fields have input, the last one becomes the title.
                if (it.useAsPreview == true) {
                    title = value
                } else {
                    // Keyed by label, so two fields sharing a label produce one row holding the
                    // later value.
                    jsonObject.add(it.placeHolderOrLabel, JsonPrimitive(value))
                }
            }

        }

        // When no preview field had input, the title view is hidden.
        if (title.isNotEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }

        // One row per stored label, in the order the labels were first added to the JsonObject.
        jsonObject.keySet().forEach {
            val itemBinding =
                ExtractedItemBinding.inflate(inflater, binding.extractedList)

            val value = jsonObject.get(it)
            if (value is JsonPrimitive) {
                // The label gets a trailing colon, so a field "Color" with input "Red" shows
                // "Color:" beside "Red".
                itemBinding.labelView.text = "$it:"
                itemBinding.valueView.text = jsonObject.get(it).asString
            }

            binding.extractedList.addView(itemBinding.root)
        }

        // Both callbacks report the position captured at this bind, not the holder's current
        // position, and do nothing while no listener is set.
        binding.removeItem.setOnClickListener { listener?.onItemRemove(position) }

        binding.root.setOnClickListener { listener?.onItemClick(position) }

    }

    /**
     * Builds ActivityBrandingBinding only when all four required children exist; the root must be
     * a MaterialCardView for the cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFormViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sub_form_item, parent, false)
        // Tracks the view being looked up so a missing one can be named in the error.
        var missingId = R.id.extracted_list
        val extractedList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.extracted_list)
        if (extractedList != null) {
            missingId = R.id.remove_item
            val removeItem = ViewBindings.findChildViewById<ImageView>(view, R.id.remove_item)
            if (removeItem != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleView != null) {
                    missingId = R.id.top_barrier
                    val topBarrier = ViewBindings.findChildViewById<Barrier>(view, R.id.top_barrier)
                    if (topBarrier != null) {
                        val binding = ActivityBrandingBinding(
                            view as MaterialCardView,
                            extractedList,
                            removeItem,
                            titleView,
                            topBarrier,
                            4
                        )
                        return SubFormViewHolder(binding)
                    }
                }
            }
        }
        // Reached only after a failed lookup; missingId then names the first view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class SubFormViewHolder(
        val binding: ActivityBrandingBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
