/*
 * Shows a list of filter attributes as tappable labels in a RecyclerView, styling each label by
 * its own isSelected flag. The owner fills the public attributes list, sets itemClickListener and
 * calls a notify method. onCreateViewHolder inflates the item binding, and onBindViewHolder writes
 * the text, the style and a click handler. The selection state lives in each FilterAttributes
 * object, not in the adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ItemFilterAttrBinding
import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes

class AttributeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, so any change needs a notify call
     * before it shows on screen.
     */
    val attributes: ArrayList<FilterAttributes> = ArrayList()
    var itemClickListener: ActionListener? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterAttribute = attributes[position]
        val viewHolder = holder as AttributeViewHolder
        viewHolder.binding.apply {
            label.text = filterAttribute.displayName
            viewHolder.itemView.setOnClickListener {
                // layoutPosition is read when the tap happens, not at bind time, so it still
                // matches a row that moved after binding. With no listener set, the tap does
                // nothing.
                val layoutPosition = viewHolder.layoutPosition
                layoutPosition.also {
                    if (itemClickListener != null) itemClickListener!!.onAction(it)
                }
            }
            // Both branches set the background and the text colour, because a recycled view keeps
            // whatever style its previous item gave it.
            if (filterAttribute.isSelected) {
                label.background = ContextCompat.getDrawable(
                    label.context, R.drawable.color_accent_round_stroke_bg
                )
                label.setTextColor(label.resources.getColor(R.color.white))
            } else {
                label.background = ContextCompat.getDrawable(
                    label.context, R.drawable.grey_round_stroke_bg
                )
                label.setTextColor(label.resources.getColor(R.color.gunmetal))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttributeViewHolder(
            ItemFilterAttrBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return attributes.size
    }

    inner class AttributeViewHolder(val binding: ItemFilterAttrBinding) :
        RecyclerView.ViewHolder(binding.root)
}
