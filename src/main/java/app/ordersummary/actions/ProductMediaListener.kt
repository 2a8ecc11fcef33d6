/*
 * Handles the callbacks of the media list on the order summary screen, and every handler first
 * hides the keyboard. Delete opens a confirmation dialog that cannot be cancelled; its positive
 * button forwards the media to DialogActionListener with code 3. A tap opens the zoom screen with
 * the media path. Add launches the fragment's file picker launcher with the camera permission set,
 * so the outcome is handled wherever that launcher was registered.
 */
package app.ordersummary.actions

import android.os.Bundle
import app.adapters.DialogActionListener
import app.util.Permissions
import callbacks.DialogCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import `in`.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment
import androidx.navigation.fragment.NavHostFragment

class ProductMediaListener(private val fragment: OrderSummaryFragment) : DialogCallback {
    override fun onMediaDelete(productMedia: ProductMedia) {
        val DEFAULT_INDEX: Int = OrderSummaryFragment.DEFAULT_INDEX
        fragment.hideKeyboard()
        val context = fragment.context
        // The context is null once the fragment is detached; in that case no dialog is shown and
        // nothing happens.
        if (context != null) {
            val message = fragment.getString(R.string.are_you_sure_you_want_to_delete_this_image)
            val yes = fragment.getString(R.string.yes)
            val no = fragment.getString(R.string.no)
            val clickListener = DialogActionListener(
                3,
                fragment,
                productMedia
            )
            val dialog =
                MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                    setMessage(message)
                    setPositiveButton(yes, clickListener)
                    // A null listener means the negative button only closes the dialog.
                    setNegativeButton(no, null)
                    setCancelable(false)
                }
            dialog.show()
        }
    }

    override fun onMediaClick(productMedia: ProductMedia) {
        val DEFAULT_INDEX: Int = OrderSummaryFragment.DEFAULT_INDEX
        fragment.hideKeyboard()
        // The path may be null and is passed to the zoom screen as it is.
        val imageToZoom: String? = productMedia.path
        try {
            val controller = NavHostFragment.findNavController(fragment)
            val bundle: Bundle = Bundle()
            bundle.putString("image_link", imageToZoom)
            val isInternalImage: Boolean = false
            // The zoom screen always receives internal_image as false, together with the link.
            bundle.putBoolean("internal_image", isInternalImage)
            controller.navigate(
                R.id.toZoomImageFragment,
                bundle,
                null
            )
        } catch (e: java.lang.Exception) {
            // A navigation failure is only logged.
            e.printStackTrace()
        }
    }

    override fun onAddClick() {
        val DEFAULT_INDEX: Int = OrderSummaryFragment.DEFAULT_INDEX
        fragment.hideKeyboard()
        val permissions = Permissions.cameraPermissions
        fragment.filePickerLauncher.launch(permissions)
    }
}
