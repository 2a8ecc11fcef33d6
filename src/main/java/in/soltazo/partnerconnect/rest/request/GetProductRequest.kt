/*
 * Paged product-list body with category, sort and search fields, plus a filter_by list of int
 * lists.
 */
package `in`.soltazo.partnerconnect.rest.request

import app.util3.StringUtilsNames as n0_2
import com.google.gson.annotations.SerializedName

class GetProductRequest:PageNumberRequest()
{
    @SerializedName("category_id")
    var categoryId = 0

    @SerializedName("sort_by")
    var sortBy = ""

    @SerializedName("sort_by_type")
    var sortByType = ""

    @SerializedName("search_by")
    var searchText = ""

    @Transient
    private val filterBy = ArrayList<Int>()

    @SerializedName("filter_by")
    private var filterByValue = ArrayList<ArrayList<Int>>()

    /**
     * Clears the list, then refills it from a comma-separated string. Pieces for which n0_2.Q is
     * true are skipped. For example, "3,x," drops the trailing empty piece, and x fails toInt if
     * it reaches it.
     */
    fun setFilterBy(filterBy: String) {

        val items =
            filterBy.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        this.filterBy.clear()
        for (item in items) {
            if(!n0_2.Q(item))
                try {
                    this.filterBy.add(item.toInt())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

        }
    }

    fun setFilterByValue(filterValue: ArrayList<ArrayList<Int>>) {
        filterByValue = filterValue
    }


}
