/*
 * Scans a coupon QR code and finishes with it as the "coupon" result extra, or goes back to
 * scanning when a scan or manual entry gives nothing. onCreate wraps the layout's views in a
 * CardItemBinding and wires the toolbar, enter-code icon and flash box to listeners that call back
 * into this activity. onResume starts the camera through resumeScanning and onPause stops it.
 * handleResult and ScanResultCallback both end in the same pair: resumeScanning for an empty code,
 * finishWithCoupon otherwise.
 */
package `in`.soltazo.partnerconnect.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.CardItemBinding
import app.bribenix.listeners.MultiCheckedChangeListener
import app.dialogs.BaseActivity
import app.dialogs.ScannerDialogClickListener
import app.listeners.CouponCodeListener
import com.google.zxing.Result
import `in`.soltazo.partnerconnect.eaglecoats.R
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scans a coupon's QR code with the camera, or takes the code typed into the manual-entry
 * dialog, and returns it to the caller as the result extra "coupon".
 */
class ScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    companion object {
        @JvmField
        val REQUEST_CODE = 1001

        @JvmField
        val DEFAULT_INDEX = 0
    }

    @JvmField
    var binding: CardItemBinding? = null

    /** Ends the scan with the code; an empty code (manual entry closed) goes back to scanning. */
    class ScanResultCallback(private val activity: ScannerActivity) : CouponCodeListener {
        override fun onCouponCodeResult(code: String, fromDialog: Boolean) {
            if (code.isEmpty()) {
                activity.resumeScanning()
            } else {
                activity.finishWithCoupon(code)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        val root = findViewById<ConstraintLayout>(R.id.scanner_root)
        binding = CardItemBinding(
            root,
            findViewById<LinearLayout>(R.id.scanner_details),
            findViewById<ImageView>(R.id.scanner_enter_code),
            findViewById<TextView>(R.id.scanner_title),
            findViewById<TextView>(R.id.scanner_subtitle),
            findViewById<CheckBox>(R.id.scanner_flash),
            findViewById<Guideline>(R.id.scanner_guideline),
            findViewById<Toolbar>(R.id.scanner_toolbar),
            findViewById<ZXingScannerView>(R.id.scanner_view)
        )
        (binding!!.toolbar as Toolbar).setNavigationOnClickListener(ScannerDialogClickListener(this, 0))
        binding!!.iconView.setOnClickListener(ScannerDialogClickListener(this, 1))
        (binding!!.actionView as CheckBox).setOnCheckedChangeListener(MultiCheckedChangeListener(2, this))
    }

    override fun onResume() {
        super.onResume()
        resumeScanning()
    }

    override fun onPause() {
        super.onPause()
        (binding?.scannerView as ZXingScannerView?)?.stopCamera()
    }

    fun resumeScanning() {
        // Returns quietly before the binding exists. The handler is set before each start because
        // the scanner view drops it after delivering a result.
        val scannerView = binding?.scannerView as ZXingScannerView? ?: return
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    /**
     * A null result or empty text restarts the camera instead of returning an empty coupon.
     */
    override fun handleResult(rawResult: Result?) {
        val code = rawResult?.text
        if (code.isNullOrEmpty()) {
            resumeScanning()
        } else {
            finishWithCoupon(code)
        }
    }

    fun finishWithCoupon(code: String) {
        // The caller reads the code under "coupon" with RESULT_OK; finish hands control back.
        setResult(RESULT_OK, Intent().putExtra("coupon", code))
        finish()
    }
}
