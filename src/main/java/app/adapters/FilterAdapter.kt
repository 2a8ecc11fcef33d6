/*
 * Renders each filter group as a title with its own nested RecyclerView of attributes. Every bind
 * sorts the group's attribute list in place. It uses FilterNameComparator when orderType is 0 and
 * FilterNumericComparator for any other value. It then builds a fresh AttributeAdapter holding the
 * same item objects. Tapping an attribute flips isSelected on that shared object, so the selection
 * is stored in the FilterItem data in filters and survives rebinding.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ItemFilterBinding
import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes
import `in`.soltazo.partnerconnect.rest.response.filter.FilterItem

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val filters: ArrayList<FilterItem> = ArrayList()
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterItem = filters[position]
        val viewHolder = holder as FilterViewHolder
        viewHolder.binding.apply {

            filterItemLabel.text = filterItem.displayName
            val orderType = filterItem.orderType
            // When attributesList is null, a new empty list is used. Otherwise the sort below
            // reorders the FilterItem's own list, not a copy.
            var items: ArrayList<FilterAttributes> = filterItem.attributesList ?: ArrayList()
            if (orderType == 0) {
                items.sortWith(FilterNameComparator)
            } else {
                items.sortWith(FilterNumericComparator)
            }
            val attributeAdapter = AttributeAdapter()
            attributeAdapter.itemClickListener = object : ActionListener {
                override fun onAction(position: Int) {
                    // The position comes from AttributeAdapter's layoutPosition, which indexes
                    // items directly because the adapter's list is filled from items in the same
                    // order. The loop always reaches selectedItem itself at the latest, so the net
                    // effect is to flip selectedItem.isSelected.
                    val selectedItem = items[position]
                    for (attributes in items) {
                        if (attributes.id == selectedItem.id) {
                            selectedItem.isSelected = !selectedItem.isSelected
                            break
                        }
                    }
                    // A full refresh of the nested list redraws the tapped label with its new
                    // style.
                    attributeAdapter.notifyDataSetChanged()
                }
            }
            attributeAdapter.attributes.clear()
            if (items.isNotEmpty()) {
                attributeAdapter.attributes.addAll(items)
            }
            attributeAdapter.notifyDataSetChanged()
            // A new AttributeAdapter is assigned on every bind, replacing whatever adapter this
            // recycled row held before.
            itemFilterRecyclerView.adapter = attributeAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterViewHolder(
            ItemFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    inner class FilterViewHolder(val binding: ItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
