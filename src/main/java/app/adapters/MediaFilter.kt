/*
 * A Filter that ignores the constraint. It returns all of source.items as the result and, on
 * publish, only asks source to redraw, discarding that result.
 */
package app.adapters

import android.widget.Filter

class MediaFilter(val source: SpinnerAdapter<*>) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            val filterList = source.items
            values = filterList
            count = filterList.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        source.notifyDataSetChanged()
    }
}
