package `in`.soltazo.partnerconnect.interfaces

import java.io.Serializable

/**
 * Receives the filter selection of FilterBottomSheet. It travels in the sheet's arguments, so it is
 * Serializable.
 */
interface OnAttribFilterListener : Serializable {
    fun onFiltersApplied(filterBy: ArrayList<Int>, filterByValue: ArrayList<ArrayList<Int>>)
}
