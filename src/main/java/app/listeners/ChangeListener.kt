package app.listeners

import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField

/**
 * Events of the flex-form field views, handled by the form screen.
 */
interface ChangeListener {
    fun onItemRemoved(field: BribeNixField, item: String)

    fun onFileFieldClicked(field: BribeNixField)

    fun onImageSelected(imagePath: String)

    fun onSubFormRequested(parentField: BribeNixField)

    fun onNestedDropDownRequested(identifier: Long, field: BribeNixField)

    fun onParentInputChanged(formField: BribeNixField)
}
