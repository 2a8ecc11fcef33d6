package `in`.soltazo.partnerconnect.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adapters.ActionClickListener
import app.dialogs.BaseActivity
import app.dialogs.WebViewClickListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivityWebViewBinding

/**
 * Shows the Terms & Conditions page, or the Privacy Policy when the extra "type" is "pnp" (the
 * extra "title" names the page). Opened for acceptance, it shows the T&C check box and returns
 * the answer as the boolean extra "updateStatus" with RESULT_OK (requests 111 and 121).
 */
class WebViewActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 111

        const val DEFAULT_INDEX = 0

        private const val EXTRA_SHOW_ACCEPT = "show_accept"
        private const val EXTRA_ACCEPT_STATUS = "accept_status"

        /** The T&C page; with showAccept the check box starts as acceptStatus. */
        @JvmStatic
        fun newIntent(context: Context, showAccept: Boolean, acceptStatus: Boolean): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_SHOW_ACCEPT, showAccept)
                .putExtra(EXTRA_ACCEPT_STATUS, acceptStatus)

        @JvmStatic
        fun createIntent(context: Context, showAccept: Boolean, acceptStatus: Boolean): Intent =
            newIntent(context, showAccept, acceptStatus)
    }

    object Config {
        const val MODE = 0
    }

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val privacy = intent.getStringExtra("type") == "pnp"
        binding.toolbar.title = intent.getStringExtra("title")
            ?: getString(if (privacy) R.string.privacy_policy else R.string.terms_and_conditions)
        binding.toolbar.setNavigationOnClickListener(WebViewClickListener(this, 0))
        binding.scrollButton.setOnClickListener(WebViewClickListener(this, 1))

        val page = getString(if (privacy) R.string.web_privacy_page else R.string.web_tnc_page)
        binding.webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)

        if (intent.getBooleanExtra(EXTRA_SHOW_ACCEPT, false)) {
            binding.acceptLayout.visibility = View.VISIBLE
            binding.tacCheckBox.isChecked = intent.getBooleanExtra(EXTRA_ACCEPT_STATUS, false)
            binding.tacCheckBox.setOnClickListener(ActionClickListener(11, binding.tacCheckBox, this))
        }
    }

    /** Shows the message and returns accepted as "updateStatus" when the page is closed. */
    fun updateTermsStatus(message: String, accepted: Boolean) {
        binding.statusText.text = message
        setResult(RESULT_OK, Intent().putExtra("updateStatus", accepted))
    }
}
