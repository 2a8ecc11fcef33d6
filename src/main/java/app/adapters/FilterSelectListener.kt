/*
 * Toggles the selection of the filter at the given position and redraws only that row of the
 * AttributeAdapter; positions at or past the list's end are ignored.
 */
package app.adapters

import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes

class FilterSelectListener(
    val filters: ArrayList<FilterAttributes>,
    val adapter: AttributeAdapter
) : ActionListener {

    override fun onAction(position: Int) {
        if (filters.size > 0 && position < filters.size) {
            filters[position].isSelected = !filters[position].isSelected
            adapter.notifyItemChanged(position)
        }
    }

}
