/*
 * Orders filter attributes by name ignoring case, so "apple" sorts before "Banana".
 */
package app.adapters

import `in`.soltazo.partnerconnect.rest.response.filter.FilterAttributes

object FilterNameComparator : (FilterAttributes, FilterAttributes) -> Int {

    override fun invoke(o1: FilterAttributes, o2: FilterAttributes): Int {
        return o1.name.lowercase().compareTo(o2.name.lowercase())
    }

}
