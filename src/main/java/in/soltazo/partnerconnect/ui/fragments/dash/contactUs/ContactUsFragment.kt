/*
 * Shows a contact screen from a view-binding layout: it fills a version label and a tappable terms
 * text, then observes the contacts request and passes the results to ContactUsResponseHandler
 * along with this fragment. Messages appear in a dialog that cannot be cancelled and has only an
 * OK button. Pressing OK dismisses the dialog and navigates up, which leaves the screen.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.contactUs

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.BankDetailItemBinding
import app.adapters.LambdaObserver
import app.bottomsheet.DialogClickListener
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment
import app.util3.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import contactus.ContactUsResponseHandler
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.ContactUsService
import viewmodel.ContactUsViewModel

class ContactUsFragment : BaseFragment() {

    lateinit var binding: BankDetailItemBinding
    lateinit var provider: ContactUsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BankDetailItemBinding.inflate(inflater, container, false)
        provider = ViewModelProvider(this)[ContactUsViewModel::class.java]
        setupToolbar()
        // All label setup and the contacts request need a non-null context; when the fragment is
        // detached, the root view is returned with none of them set.
        context?.let {
            binding.versionLabel.text = resources.getString(R.string.version, "2.2.5")
            // LinkMovementMethod has to be set so that links inside the built terms text respond
            // to taps.
            binding.termsConditionsLabel.movementMethod = LinkMovementMethod.getInstance()
            binding.termsConditionsLabel.text = StringUtils.buildTermsConditionsText(it)
            // The observer is bound to viewLifecycleOwner, so results stop arriving once the view
            // is destroyed; if getContacts returns null, nothing is observed.
            ContactUsService.getContacts(it)?.observe(viewLifecycleOwner, LambdaObserver(0, ContactUsResponseHandler(this)))
        }
        return binding.root
    }

    fun showMessageDialog(msg: String) = showMessageDialog(this, msg)

    // OK on the message dialog leaves the screen
    fun onDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // findNavController throws when the fragment is not inside a NavHost, so the exception is
        // printed instead of crashing the app.
        try {
            NavHostFragment.findNavController(this).navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        fun showMessageDialog(f: ContactUsFragment, msg: String) {
            f.context?.let { context ->
                val okayLabel = f.getString(R.string.okay)
                MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                    .setMessage(msg)
                    .setPositiveButton(
                        okayLabel,
                        DialogClickListener(
                            20,
                            f::onDialogClick,
                        )
                    )
                    .setNegativeButton(null, null)
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }

}
