/*
 * Handles an upload reply whose payload is a String. On success it adds that String as input to
 * the field that the view model marks as selected. The loader is dismissed first. Errors, a null
 * or non-String payload, and a null or unauthorized response are all reported through
 * AppUtils.showMessage. The matching field is updated in both viewModel.formCoreData and
 * args.form, and then the fragment rebinds its header and navigation buttons.
 */
package app.bribenix.callbacks

import android.content.Context
import app.util3.AppUtils
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment

class BribeNixUploadResponseHandler(
    private val context: Context,
    private val fragment: BribeNixFragment,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        val response = obj as GenericResponse<*>?

        LoaderDialog.dismissLoader()

        response?.takeIf { RestUtils.isAuthorized(context, it) }?.also {
            if (it.errorStatus) {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                AppUtils.showMessage(message)
                return
            }

            // A null t counts as a failure, and the method returns before any field is changed.
            val res = it.t ?: run {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                AppUtils.showMessage(message)
                return
            }

            if (res is String) {
                fragment.viewModel.formCoreData?.apply {
                    for (field in formFields) {
                        // Fields are matched by id against selectedField; when no field is
                        // selected, the id compared is 0.
                        if (field.fieldId == (fragment.viewModel.selectedField?.fieldId ?: 0)) {
                            field.addInputToList(res)
                            fragment.viewModel.selectedField = null

                            // The same value is added to the field with the same id in args.form,
                            // so the navigation argument holds the uploaded input as well as the
                            // view model's form.
                            fragment.args.form.apply {
                                for (field2 in formFields) {
                                    if (field2.fieldId == field.fieldId)
                                        field2.addInputToList(res)
                                }
                            }

                            AppUtils.showMessage(fragment.getString(R.string.image_uploaded_successfully))
                        }
                    }

                    // The rebind runs whenever formCoreData is non-null, even when no field
                    // matched.
                    fragment.apply {
                        bindFormHeader(false)
                        updateNavigationButtons()
                    }
                }
            } else {
                val message = it.message
                    ?: fragment.getString(R.string.something_went_wrong_please_try_again)
                AppUtils.showMessage(message)
                return
            }

        } ?: run {
            val message = response?.message
                ?: fragment.getString(R.string.something_went_wrong_please_try_again)
            AppUtils.showMessage(message)
        }
    }
}
