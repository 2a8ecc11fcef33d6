/*
 * Handles clicks for two dialogs, picking its behaviour from mode, which the public constructor
 * used sets to 0 or 1. The five constructor values are stored untyped and cast back in onClick in
 * the order each constructor passed them. In mode 0 it hides the keyboard, then either asks for a
 * code or hands the typed code to the listener and closes the dialog. In mode 1 it enforces the
 * field's image limit before asking the form's event listener to open the file field.
 */
package app.bribenix.listeners

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import app.util3.StringUtils

import app.listeners.CouponCodeListener

import `in`.soltazo.partnerconnect.custom.BribeNixFieldView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValidation
import `in`.soltazo.partnerconnect.ui.activity.ScannerActivity

import app.util3.AppUtils

// mode 0: manual code entry in the scanner dialog, mode 1: adding media to a form field
class BribeNixDialogClickListener private constructor(
    val mode: Int,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any
) : View.OnClickListener {

    constructor(
        button: Button,
        activity: ScannerActivity,
        dialogField: EditText,
        scanResultListner: ScannerActivity.ScanResultCallback,
        dialog: Dialog
    ) : this(0, button, activity, dialogField, scanResultListner, dialog)

    constructor(
        validation: BribeNixFieldValidation,
        images: ArrayList<*>,
        context: Context,
        finalListener: BribeNixFieldView,
        field: BribeNixField
    ) : this(1, validation, images, context, finalListener, field)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val scannerButton = first as Button
                val context = second as ScannerActivity
                val scannerInput = third as EditText
                val codeListener = fourth as CouponCodeListener
                val dialog = fifth as Dialog
                // The keyboard is hidden before the check, so it is gone whether the toast shows
                // or the dialog closes.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(scannerButton.windowToken, 0)
                if (StringUtils.textOf(scannerInput).isEmpty()) {
                    AppUtils.showToast(context.getString(R.string.enter_coupon_code))
                } else {
                    // The text is read again here, and the dialog closes only after the listener
                    // call returns.
                    codeListener.onCouponCodeResult(StringUtils.textOf(scannerInput), true)
                    dialog.dismiss()
                }
            }
            1 -> {
                val validation = first as BribeNixFieldValidation
                val images = second as ArrayList<*>
                val context = third as Context
                val finalListener = fourth as BribeNixFieldView
                val field = fifth as BribeNixField
                // A maxLength of 0 or below means no limit. Otherwise, with maxLength 3 and 3
                // images already chosen, the toast shows and no picker opens.
                if (validation.maxLength > 0) {
                    if (images.size >= validation.maxLength) {
                        AppUtils.showToast(
                            context.getString(
                                R.string.can_not_upload_more_than_d_images,
                                validation.maxLength
                            )
                        )
                        return
                    }
                }
                val formEventListener = finalListener.formEventListener
                // When the view has no form event listener, the click does nothing.
                formEventListener?.onFileFieldClicked(field)
            }
        }
    }
}
