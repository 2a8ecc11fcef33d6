/*
 * Reacts to user actions on the order's media list, and each action first hides the keyboard.
 * Deleting asks for confirmation in a dialog that cannot be dismissed by cancelling. Tapping opens
 * the image's path in the zoom destination. Adding launches the fragment's permission request for
 * the camera permissions.
 */
package app.ui.orderdetail

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.adapters.DialogActionListener
import app.util.Permissions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import `in`.soltazo.partnerconnect.ui.fragments.dash.history.order_detail.OrderDetailFragment
import callbacks.DialogCallback

class MediaActionListener(
    private val fragment: OrderDetailFragment
) : DialogCallback {
    override fun onMediaDelete(media: ProductMedia) {
        OrderDetailFragment.hideKeyboard(fragment)
        val context = fragment.context
        // Without an attached context no dialog is built, so the delete request is dropped with no
        // feedback.
        if (context != null) {
            val message = fragment.getString(R.string.are_you_sure_you_want_to_delete_this_image)
            val title = fragment.getString(R.string.yes)
            val btnText = fragment.getString(R.string.no)
            MaterialAlertDialogBuilder(context, R.style.DialogTheme).apply {
                setMessage(message)
                // The button labelled yes passes 2, the fragment and the media to
                // DialogActionListener; the button labelled no only closes the dialog.
                setPositiveButton(title, DialogActionListener(2, fragment, media))
                setNegativeButton(btnText, null)
                setCancelable(false)
            }.create().show()
        }
    }

    override fun onMediaClick(media: ProductMedia) {
        OrderDetailFragment.hideKeyboard(fragment)
        val link = media.path
        // findNavController throws when no NavController is found, and navigate throws for a
        // destination the current graph cannot reach; both are caught and printed, so the tap then
        // does nothing.
        try {
            val navController = fragment.findNavController()
            val bundle = Bundle()
            bundle.putString("image_link", link)
            bundle.putBoolean("internal_image", false)
            navController.navigate(R.id.toZoomImageFragment, bundle, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAddClick() {
        OrderDetailFragment.hideKeyboard(fragment)
        val permissions = Permissions.cameraPermissions
        // Only the permission request starts here; what happens next depends on the launcher the
        // fragment registered.
        fragment.permissionsLauncher.launch(permissions)
    }
}
