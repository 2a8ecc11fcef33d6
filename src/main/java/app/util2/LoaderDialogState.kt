/*
 * Manages one app-wide loading dialog, kept in loadingDialog and shared by every caller.
 * showLoader replaces any current dialog with a new non-cancelable one that shows an animated
 * image and an optional message. dismissLoader acts only while that dialog is showing and its
 * activity is alive, and it posts CleanupRunnable(1) on the UI thread. The outer functions forward
 * to LoaderDialog.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ordersummary.actions.CleanupRunnable
import com.bumptech.glide.Glide
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.eaglecoats.R

object LoaderDialogState {
    @JvmField
    var loadingDialog: Dialog? = null

    @JvmStatic
    fun showLoader(context: Context, msg: String?) = LoaderDialog.showLoader(context, msg)

    @JvmStatic
    fun dismissLoader() = LoaderDialog.dismissLoader()

    object LoaderDialog {
        @JvmStatic
        fun showLoader(context: Context, msg: String?) {
            try {
                // Any earlier dialog is dismissed and dropped first, so this object has at most
                // one loader on screen.
                if (loadingDialog != null) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                    loadingDialog = null
                }
                setupLoader(context, msg)
                // Any failure here, such as a context that can no longer show dialogs, is caught
                // and discarded, so callers get no signal that the loader did not appear.
                loadingDialog?.show()
            } catch (e: java.lang.Exception) {
                e.toString()
            }

        }

        fun setupLoader(context: Context, msg: String?) {
            loadingDialog = Dialog(context)
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setContentView(R.layout.loader_dialog)
            // Neither the back key nor a tap outside closes it, so the user cannot close it.
            loadingDialog?.setCancelable(false)
            loadingDialog?.setCanceledOnTouchOutside(false)
            val progressBar = loadingDialog?.findViewById<ImageView>(R.id.loader_progress_bar)
            if (progressBar != null) {
                // Glide loads the loader drawable into the image view and plays it if it is
                // animated.
                Glide.with(context).load(R.drawable.loader).into(progressBar)
            }
            val message = loadingDialog?.findViewById<TextView>(R.id.loader_message)
            // A null or empty message hides the text view; otherwise the view shows the result of
            // normalize.
            if (StringUtils.isNullOrEmpty(msg)) {
                message?.visibility = View.GONE
            } else {
                message?.visibility = View.VISIBLE
                message?.text = StringUtils.normalize(msg)
            }
        }

        @JvmStatic
        fun dismissLoader() {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                try {
                    loadingDialog?.context?.let {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            // Expects the dialog's context to be a ContextWrapper around an
                            // AppCompatActivity. Any other context throws a ClassCastException,
                            // the catch below absorbs it, and nothing is posted.
                            if (!((it as ContextWrapper).baseContext as AppCompatActivity).isFinishing()
                                && !((it.baseContext) as AppCompatActivity).isDestroyed()
                            ) {
                                ((it.baseContext) as AppCompatActivity).runOnUiThread(
                                    CleanupRunnable(1)
                                )
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
