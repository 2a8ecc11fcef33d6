package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.util3.AppUtils
import com.google.gson.JsonObject

/**
 * Suggestions of a flex form custom drop-down: JSON records shown by their "displayText" and
 * filtered by what is typed (case-insensitive "contains"; an empty query lists every record).
 * allowFreeText tells whether the field also accepts text that matches no record.
 */
class JsonSearchAdapter(
    context: Context,
    private val records: ArrayList<JsonObject>,
    val allowFreeText: Boolean
) : ArrayAdapter<JsonObject>(context, android.R.layout.simple_dropdown_item_1line, ArrayList(records)) {

    private fun labelOf(record: JsonObject?): String =
        record?.let { AppUtils.getString(it, "displayText") } ?: ""

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as TextView).text = labelOf(getItem(position))
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)

    private val jsonFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim() ?: ""
            val matches = records.filter { labelOf(it).contains(query, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            (results?.values as List<JsonObject>?)?.let { addAll(it) }
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            labelOf(resultValue as JsonObject?)
    }

    override fun getFilter(): Filter = jsonFilter
}
