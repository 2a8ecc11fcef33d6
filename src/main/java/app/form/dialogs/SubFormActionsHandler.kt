/*
 * Reacts to taps on the sub-form list. Opening an entry navigates to the form screen with a copy
 * of the fragment's config, and removing one asks for confirmation first. Both methods ignore an
 * index at or beyond the view model's list size, treating a missing view model as an empty list.
 */
package app.form.dialogs

import app.listeners.SubFormItemListener

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.flex_form.FormConfigModel
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list.SubFormListFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.util3.AppUtils

import androidx.navigation.fragment.NavHostFragment

class SubFormActionsHandler constructor(private val formList: SubFormListFragment) :
    SubFormItemListener {

    override fun onItemClick(index: Int) {

        val size = formList.viewModel?.subForms?.size ?: 0

        if (index >= size) {
            return
        }

        formList.viewModel?.subForms?.get(index)?.let {
            try {
                // The deep copy is changed so that the fragment's own pjpData argument stays as it
                // was.
                val model =
                    AppUtils.deepCopy(formList.args.pjpData, formList.args.pjpData::class.java) as FormConfigModel

                model.formId = formList.args.subForm.meta.formId
                model.isSubForm = true
                model.isHistory = false
                model.isViewOnly = false
                // SubFormResultListener treats an identifier of 0 or more as the index of an
                // existing entry to update.
                model.identifier = index.toLong()

                NavHostFragment.findNavController(formList).navigate(
                    ToBribeNixFragmentAction(
                        configData = model,
                        form = it
                    )
                )
            } catch (e: Exception) {
                // Any failure in copying or navigating is printed, and the tap is dropped.
                e.printStackTrace()
            }
        }
    }

    override fun onItemRemove(index: Int) {
        val size = formList.viewModel?.subForms?.size ?: 0
        if (index >= size) {
            return
        }

        // No dialog appears when the fragment has no context. The dialog cannot be cancelled by
        // tapping outside, and only Remove runs the delete listener for this index.
        formList.context?.let { context ->
            val message = formList.getString(R.string.are_you_sure_you_want_to_remove)
            val positiveButtonText = formList.getString(R.string.remove)
            val negativeButtonText = formList.getString(R.string.cancel)
            val listener = SubFormDeleteListener(formList, index)

            MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                setMessage(message)
                setPositiveButton(positiveButtonText, listener)
                setNegativeButton(negativeButtonText, null)
                setCancelable(false)
            }.create().show()
        }
    }
}
