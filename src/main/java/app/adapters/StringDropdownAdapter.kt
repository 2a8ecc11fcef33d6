/*
 * Supplies a list of strings to a dropdown, with a Filter that narrows the shown entries by
 * case-insensitive substring match. items is the full list and stays unchanged, while
 * filteredItems is what getCount, getItem and getView read; it starts as a copy of items.
 * performFiltering builds a result from items, and publishResults replaces filteredItems with that
 * result and notifies the view.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.util.Locale

class StringDropdownAdapter(
    private val context: Context,
    private val items: ArrayList<String>
) : BaseAdapter(), Filterable {

    private val layoutResId = R.layout.simple_dropdown_item_1line
    /**
     * A separate copy, so filtering never alters items.
     */
    private val filteredItems = ArrayList(items)

    override fun getFilter(): Filter = StringFilter()

    override fun getCount(): Int = filteredItems.size

    override fun getItem(position: Int): Any = filteredItems[position]

    /**
     * Ids are positions, so they change whenever the filter changes the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, oldView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item = filteredItems[position]

        // Reuses the recycled view when one is given; the layout's root must be a TextView for the
        // cast below.
        val view = oldView ?: inflater.inflate(layoutResId, parent, false)
        (view as TextView).text = item
        return view

    }

    inner class StringFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val result = FilterResults()
            val isEmpty = constraint.isEmpty()

            if (isEmpty) {
                val values = ArrayList(items)
                result.apply { count = values.size; this.values = values }
            } else {
                // Both the query and each item are lowercased with the default locale. For
                // example, the query "Ab" becomes "ab" and matches "CAB" and "abc" but not "a b".
                val query = constraint.toString().lowercase(Locale.getDefault())
                val values = ArrayList(items)
                val filtered = values.filter { it.lowercase(Locale.getDefault()).contains(query) }
                result.apply { count = filtered.size; this.values = filtered }
            }

            return result
        }

        /**
         * Android calls this on the UI thread after performFiltering has run on a worker thread,
         * so filteredItems is changed only here.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            filteredItems.clear()

            // With zero results and a non-null constraint the list stays empty; every zero-result
            // case calls notifyDataSetInvalidated instead of notifyDataSetChanged.
            if (results.count > 0) {
                for (value in (results.values as List<*>)) {
                    if (value is String) {
                        filteredItems.add(value)
                    }
                }

                notifyDataSetChanged()
            } else if (constraint == null) {
                // A null constraint restores the full list
                filteredItems.addAll(items)
                notifyDataSetInvalidated()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
