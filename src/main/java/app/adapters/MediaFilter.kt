package app.adapters

import android.widget.Filter

class MediaFilter(val source: SpinnerAdapter<Any>) : Filter() {

    /**
     * The constraint is ignored and the full dataList is always returned, so filtering never
     * narrows the list.
     */
    public override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            val filterList = source.dataList
            values = filterList
            count = filterList.size
        }
    }

    public override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        source.notifyDataSetChanged()
    }
}
