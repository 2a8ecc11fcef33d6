/*
 * Handles a filter request's result inside FilterBottomSheet, reading its selectedFilters and
 * adapter and calling showMessage. A response gets through only if it is non-null, authorized,
 * free of the error flag and has a body. Single-choice filters are then dropped, selected IDs are
 * marked again, and the adapter's list is replaced. Each failure path shows a message, except an
 * unauthorized response.
 */
package app.bottomsheet

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.filter.FilterItem
import `in`.soltazo.partnerconnect.rest.response.filter.FilterResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils

internal class FilterResultHandler(
    private val sheet: FilterBottomSheet) :
    (GenericResponse<FilterResponse>?) -> Unit {

    override fun invoke(genericResponse: GenericResponse<FilterResponse>?) { run {
        val response = genericResponse
        sheet.run {
            if (response != null) {
                // When this is false no branch runs, so the sheet's message and list stay as they
                // were.
                if (RestUtils.isAuthorized(requireContext(), response)) {
                    if (!response.errorStatus && response.t != null) {
                        response.t.toString()
                        // A body without a list counts as empty and ends in the no-filters
                        // message.
                        val filtersList = response.t?.filtersList ?: ArrayList()
                        if (filtersList.isNotEmpty()) {
                            // Only filters offering more than one choice are shown.
                            val filtersArrayList = ArrayList<FilterItem>()
                            for (list in filtersList) {
                                // A null attribute list counts as size 0; filters with 3, 1 and no
                                // attributes leave only the first.
                                if ((list.attributesList?.size ?: 0) > 1) {
                                    filtersArrayList.add(list)
                                }
                            }
                            if (filtersArrayList.size > 0) {
                                // With a selection, each isSelected becomes exactly whether its id
                                // is in selectedFilters, so a flag that arrived true can be
                                // cleared; with none, flags stay as received.
                                if (!selectedFilters.isEmpty()) {
                                    for (filter in filtersArrayList) {
                                        filter.attributesList?.let {
                                            for (attribute in it) {
                                                attribute.isSelected =
                                                    selectedFilters.contains(attribute.id)
                                            }
                                        }
                                    }
                                }
                                // A null adapter skips the list update, but the message is still
                                // cleared.
                                adapter?.apply {
                                    filters.let {
                                        it.clear()
                                        if (filtersArrayList.isNotEmpty()) {
                                            it.addAll(filtersArrayList)
                                        }
                                        notifyDataSetChanged()
                                    }
                                }
                                // Clears any earlier failure or no-filters message.
                                showMessage("", false)
                            } else {
                                showMessage(
                                    getString(R.string.no_filters_found),
                                    true
                                )
                            }
                        } else {
                            showMessage(
                                getString(R.string.no_filters_found),
                                true
                            )
                        }
                    } else {
                        showMessage(
                            getString(R.string.failed_to_get_filters_please_try_again),
                            true
                        )
                    }
                }
            } else {
                showMessage(
                    getString(R.string.failed_to_get_filters_please_try_again),
                    true
                )
            }
        }
    } }
}
