/*
 * Shows an order's invoice as a PDF, lets the user share it or save a copy, and downloads it when
 * no local PDF copy exists. onCreateView builds the binding once, then either shows the local file
 * or calls loadInvoice. loadInvoice's PdfDownloadTask reports back through InvoiceFileCallback,
 * which displays the file or shows a message or error dialog. The toolbar menu reads the shared
 * invoiceFile field for sharing and calls downloadInvoice for saving, which picks a permission
 * request or a document picker by Android version. The result launchers are fields because the
 * Activity Result API requires them to be registered before the fragment is created.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.pdf

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import app.bribenix.callbacks.NavigateBackClickListener
import app.invoice.DisplayInvoiceFragmentArgs
import app.invoice.FileSaveCallback
import app.invoice.StoragePermissionCallback
import app.paging.FragmentDisplayInvoiceBinding
import app.pdf.PdfDownloadTask
import app.util.Permissions
import app.util2.FileUtils
import base.BaseFragment
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.source.FileSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.soltazo.partnerconnect.eaglecoats.R
import listeners.PdfViewListener
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.net.Uri
import androidx.viewbinding.ViewBindings as ViewFinder
import app.util3.isPdf

class DisplayInvoiceFragment : BaseFragment() {

    /**
     * Holds the parsed DisplayInvoiceFragmentArgs, not a ViewModel, and parses them on first
     * access. InvoiceArgumentsProvider throws if the fragment has no arguments bundle, so nothing
     * may read this before arguments are set.
     */
    private val viewModel by NavArgsLazy(DisplayInvoiceFragmentArgs::class, InvoiceArgumentsProvider(this))
    /**
     * Created in the first onCreateView and kept across view recreation; reading it before that
     * first call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDisplayInvoiceBinding
    /**
     * Local invoice copy from FileUtils.getInvoiceFile. It stays null until the first view
     * creation with a context, and is read by sharing and by view recreation.
     */
    var invoiceFile: File? = null

    /**
     * Opens the system create-document picker for a PDF, with the invoice file name as the
     * suggested title; the chosen Uri goes to FileSaveCallback.
     */
    val getContent = registerForActivityResult(ActivityResultContracts.CreateDocument("application/pdf"), FileSaveCallback(this, 0) as ActivityResultCallback<Uri?>)
    /**
     * Requests the storage permissions needed on older Android versions; StoragePermissionCallback
     * receives the map of grants.
     */
    val getPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), StoragePermissionCallback(this))
    /**
     * Starts an activity and hands its ActivityResult to FileSaveCallback; settingsLauncher
     * exposes it for the storage permission dialog.
     */
    val gotoSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileSaveCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /** The app-settings launcher, as the storage permission dialog opens it. */
    @JvmField
    val settingsLauncher: ActivityResultLauncher<Intent> = gotoSettings

    companion object {
        /**
         * Zero-based page index the PDF viewer opens at, so the invoice starts on its first page.
         */
        const val DEFAULT_FLAG = 0
    }

    /** The invoice this screen shows. */
    fun getArgs(): DisplayInvoiceFragmentArgs = viewModel

    /** Downloads the invoice again; display true also shows it, false only reports the outcome. */
    fun saveInvoice(display: Boolean) = loadInvoice(display)

    /**
     * Chooses the save path by platform. Up to Android 9 (API 28), storage permissions are
     * requested first and StoragePermissionCallback carries on from there; from API 29 the picker
     * opens directly. For example, API 28 shows the permission prompt and API 29 shows the picker.
     */
    fun downloadInvoice() {
        val invoiceName = viewModel.orderInvoice.fileName
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            getPermissions.launch(Permissions.storagePermissionsRequired)
        } else {
            getContent.launch(invoiceName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        registerActionBar()
        // The binding outlives the view. When the view is recreated, the existing root is returned
        // and a local invoice copy is shown in it again.
        if (!::binding.isInitialized){
            val view = inflater.inflate(R.layout.fragment_display_invoice, container, false)
            val pdfView = ViewFinder.findChildViewById<PDFView>(view, R.id.pdfView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.pdfView)
                )
            binding = FragmentDisplayInvoiceBinding(view as LinearLayout, pdfView)
            // Without a context nothing is looked up or downloaded, so invoiceFile stays null and
            // the view stays blank.
            context?.let {
                val invoiceName = viewModel.orderInvoice.fileName
                invoiceFile = FileUtils.getInvoiceFile(it, invoiceName)
                // A local file that fails isPdf is treated like a missing one and downloaded
                // again, with display on.
                if (invoiceFile != null && invoiceFile!!.isPdf()) {
                    displayPdf(invoiceFile!!)
                } else {
                    loadInvoice(true)
                }
            }
        } else {
            // No download starts here, so a missing or non-PDF local copy leaves the recreated
            // view empty.
            invoiceFile?.takeIf { it.isPdf() }?.let { displayPdf(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the invoice menu to the host activity only while this view is at least RESUMED. The
        // provider is tied to viewLifecycleOwner and is removed when the view is destroyed, so
        // recreated views do not stack duplicate items.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.invoice_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true consumes the share and download items; false lets other menu
                // providers handle any other item.
                return when(menuItem.itemId){
                    R.id.share_bill -> {
                        // Without a local PDF copy, sharing does nothing, yet the item is still
                        // reported as handled.
                        if (invoiceFile != null && invoiceFile!!.isPdf()) {
                            context?.let {
                                // Turns the file into a content Uri under the app's provider
                                // authority. getUriForFile throws IllegalArgumentException if the
                                // file lies outside the paths that provider shares.
                                val uri = FileProvider.getUriForFile(
                                    it,
                                    "in.soltazo.partnerconnect.eaglecoats.file_provider",
                                    invoiceFile!!
                                )
                                context?.let {
                                    val intent = Intent(Intent.ACTION_SEND).apply {
                                        type = "application/pdf"
                                        putExtra(
                                            Intent.EXTRA_STREAM, uri
                                        )
                                        putExtra(
                                            Intent.EXTRA_SUBJECT,
                                            getString(R.string.invoice_of_order_hash) +
                                                    viewModel.orderInvoice.orderId
                                        )
                                        // The body text joins the copy label, the order id, a
                                        // separator string and the app name, in that order.
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            getString(R.string.invoice_copy_of_order_hash) +
                                                    viewModel.orderInvoice.orderId + getString(R.string._generated_from_) +
                                                    resources.getString(R.string.app_name)
                                        )
                                    }
                                    // Lists the activities that can receive the send intent, so
                                    // each of their packages can be granted access below.
                                    val packageInfo: List<ResolveInfo> = it.packageManager
                                        .queryIntentActivities(
                                            intent,
                                            PackageManager.MATCH_DEFAULT_ONLY
                                        )
                                    // The chooser target is not known in advance, so every app
                                    // that can handle the send intent gets read (0x1) access to
                                    // the URI.
                                    for (packageInfo2 in packageInfo) {
                                        it.grantUriPermission(
                                            packageInfo2.activityInfo.packageName,
                                            uri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        )
                                    }
                                    // Wrapping the intent in a chooser makes the user pick a
                                    // target each time instead of using a saved default.
                                    it.startActivity(
                                        Intent.createChooser(
                                            intent,
                                            it.getString(R.string.share_invoice)
                                        )
                                    )

                                }
                            }

                        }
                        true
                    }
                    R.id.download_bill -> {
                        downloadInvoice()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    /**
     * Downloads the invoice URL in the background under the invoice's file name. The display flag
     * goes both to the task and to InvoiceFileCallback, which uses it to choose between showing
     * the file and only reporting the outcome. Nothing starts when the fragment has no context.
     */
    fun loadInvoice(display: Boolean) {
        context?.let {
            PdfDownloadTask(
                AtomicReference(it),
                viewModel.orderInvoice.invoiceUrl,
                display,
                InvoiceFileCallback(display, this@DisplayInvoiceFragment)
            ).execute(viewModel.orderInvoice.fileName)
        }
    }

    /**
     * Renders the file in the binding's PDFView with vertical swiping, annotations and
     * antialiasing on, and no gap between pages. A load failure opens the error dialog with
     * finishOnDismiss true. binding must already be initialized.
     */
    fun displayPdf(file: File) {
        context?.let { ctx ->
            val pdfView = binding.pdfView
            // Applies the configuration to the view and starts loading the document
            pdfView.fromSource(FileSource(file))
                .defaultPage(DEFAULT_FLAG)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .onPageChange(PdfViewListener(25))
                .onError { showErrorDialog(getString(R.string.can_not_load_invoice), true) }
                .onLoad(PdfViewListener(26))
                .scrollHandle(DefaultScrollHandle(ctx))
                .enableAntialiasing(true)
                .spacing(0)
                .load()
        }

    }

    /**
     * Shows a non-cancelable dialog with only an OK button, because a null negative label adds no
     * button. The dialog can only be closed through NavigateBackClickListener, which receives
     * finishOnDismiss. Without a context no dialog appears.
     */
    fun showErrorDialog(errorMessage: String, finishOnDismiss: Boolean = true) {
        context?.let { ctx ->
            val okay = resources.getString(R.string.okay)
            val listener = NavigateBackClickListener(finishOnDismiss, this, 1)
            MaterialAlertDialogBuilder(ctx, R.style.DialogTheme)
                .setMessage(errorMessage)
                .setPositiveButton(okay, listener)
                .setNegativeButton(null, null)
                .setCancelable(false)
                .show()
        }
    }

}

// The invoice screen shows the toolbar with its back arrow and no bottom navigation.
private fun BaseFragment.registerActionBar() = setupToolbar()
