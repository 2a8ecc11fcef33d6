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
            val n1 = isNumber(o1.name)
            val n2 = isNumber(o2.name)
            if (n1 != n2) {
                // Numbers sort before names that are not numbers.
                if (n1) -1 else 1
            } else {
                // Names that are not numbers are compared as text, ignoring case.
                o1.name.lowercase().compareTo(o2.name.lowercase())
            }
        }
    }

    private fun isNumber(name: String): Boolean = try {
        name.toFloat()
        true
    } catch (e: Exception) {
        false
    }

}
