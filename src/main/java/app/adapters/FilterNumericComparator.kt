package app.adapters

import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes

object FilterNumericComparator : (FilterAttributes, FilterAttributes) -> Int {

    /**
     * Compares names as numbers when both parse as floats, so "9" sorts before "10". Plain text
     * order would put "10" first.
     */
    override fun invoke(o1: FilterAttributes, o2: FilterAttributes): Int {
        return try {
            o1.name.toFloat().compareTo(o2.name.toFloat())
        } catch (e: Exception) {
            // Names that are not numbers are compared as text, ignoring case.
            o1.name.lowercase().compareTo(o2.name.lowercase())
        }
    }

}
