package app.adapters

import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes

object FilterNumericComparator : (FilterAttributes, FilterAttributes) -> Int {

    /**
     * Compares names as numbers when both parse as floats, so "9" sorts before "10". Plain text
     * order would put "10" first.
     */
    override fun invoke(o1: FilterAttributes, o2: FilterAttributes): Int {
        val n1 = o1.name.toFloatOrNull()
        val n2 = o2.name.toFloatOrNull()
        return when {
            n1 != null && n2 != null -> n1.compareTo(n2)
            // Numbers sort before names that are not numbers.
            n1 != null -> -1
            n2 != null -> 1
            // Names that are not numbers are compared as text, ignoring case.
            else -> o1.name.lowercase().compareTo(o2.name.lowercase())
        }
    }

}
