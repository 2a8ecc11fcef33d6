/*
 * Lists SchemeMetaData entries, one row each, showing the entry's srDesp text in the row's title.
 * The schemes list is public and is read directly by getItemCount and onBindViewHolder, so whoever
 * fills it must call a notify method afterwards. onCreateViewHolder inflates the row and looks up
 * its offer tag, subtitle and title before building the binding.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.schemes.SchemeMetaData
import bindings.ExtractedItemBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class SchemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty. Positions index straight into this list, so it must not shrink between a
     * change and the matching notify call.
     */
    val schemes = ArrayList<SchemeMetaData>(0)

    class SchemeViewHolder(val binding: ExtractedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_applied_schemes_layout, parent, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.offer_tag
        val offerTag = ViewFinder.findChildViewById(view, R.id.offer_tag) as ImageView?
        if (offerTag != null) {
            missingId = R.id.sub_title
            val subTitle = ViewFinder.findChildViewById(view, R.id.sub_title) as TextView?
            if (subTitle != null) {
                // The title id is the Places library's R.id.title, so the row layout must carry
                // that id.
                missingId = com.google.android.libraries.places.R.id.title
                val title = ViewFinder.findChildViewById(
                    view,
                    com.google.android.libraries.places.R.id.title
                ) as TextView?
                if (title != null) {
                    val binding = ExtractedItemBinding(view as ConstraintLayout, offerTag, subTitle, title, 5)
                    return SchemeViewHolder(binding)
                }
            }
        }
        // Reports the first of offer_tag, sub_title and title that the inflated row lacks.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SchemeViewHolder

        val data = schemes[position]

        (holder.binding.title as TextView).text = data.srDesp
    }

    override fun getItemCount(): Int {
        return schemes.size
    }

}
