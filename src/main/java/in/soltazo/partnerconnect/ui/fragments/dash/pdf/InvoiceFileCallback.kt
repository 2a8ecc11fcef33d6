/*
 * Routes the outcome of an invoice download. A received file is displayed or announced as
 * downloaded; a null file becomes a blocking error dialog or a short failure message. The display
 * flag fixed in loadInvoice chooses the branch in each case.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.pdf

import `in`.soltazo.partnerconnect.eaglecoats.R
import java.io.File
import app.listeners.FileResultCallback
import app.util3.showMessage

class InvoiceFileCallback(private val display: Boolean, private val fragment: DisplayInvoiceFragment): FileResultCallback{
    override fun onFileResult(file: File?) {
        if (file != null){
            if (display){
                fragment.displayPdf(file)
            }
            else{
                showMessage(fragment.getString(R.string.invoice_downloaded))
            }
        }
        else{
            if (display){
                fragment.showErrorDialog(fragment.getString(R.string.can_not_load_invoice), true)
            }else{
                showMessage(fragment.getString(R.string.can_not_download_invoice))
            }
        }
    }
}
