/*
 * Runs a mobile-number login screen. onCreateView checks each required child view, builds a
 * LoginBinding, and attaches observers, click and key listeners, and an OTP broadcast receiver.
 * requestOtp checks that the number has ten characters and observes the AuthServices result
 * through ValidateMobileHandler. A matching broadcast posts a numeric code to the shared view
 * model's otpCode, which PinInputCallback observes. The binding and receiver exist from
 * onCreateView until onDestroyView, which unregisters the receiver and clears the binding.
 */
package `in`.soltazo.partnerconnect.ui.fragments.auth.login

import app.adapters.LambdaObserver
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bottomsheet.ObserverCallback
import app.click.ClickDispatcher
import app.util3.StringUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding.LoginBinding
import login.ActionClickListener
import app.login.EditorActionListener
import app.login.EnterKeyListener
import app.login.LoginClickListener
import app.login.LoginStateHandler
import app.login.PinInputCallback
import app.login.ValidateMobileHandler
import session.SessionEvents
import signup.SignupViewModel
import app.util3.AppUtils
import androidx.viewbinding.ViewBindings
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest

class LoginFragment : Fragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance,
     * including otpCode, loginState and otpReference.
     */
    val viewModel: SignupViewModel by activityViewModels()

    companion object {
        const val DEFAULT_INDEX = 0

        // These static helpers let outside callers reach instance methods. navigateHome and
        // onLoginSuccess both end in navigateToHome.
        @JvmStatic
        fun navigateHome(fragment: LoginFragment) = fragment.navigateToHome()

        @JvmStatic
        fun onLoginSuccess(fragment: LoginFragment) = fragment.navigateToHome()

        @JvmStatic
        fun onStepChanged(fragment: LoginFragment) = fragment.clearInputs()
    }

    // Step 1 (mobile entry): the mobile number is validated and sent
    fun submit() = requestOtp()

    /**
     * Set only after every required view is found in onCreateView, and cleared in onDestroyView;
     * every access uses safe calls, so calls outside that window do nothing instead of throwing.
     */
    var binding: LoginBinding? = null

    // Takes the OTP from the first word of an SMS message broadcast inside the app
    val otpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activity: Activity? = activity
            // Once the host activity is gone or finishing, broadcasts are ignored and no code
            // reaches the view model.
            if (activity != null && !activity.isFinishing) {
                // Must match the action registered in onCreateView, or the intent is skipped.
                if (intent.action != null && intent.action == "in.soltazo.partnerconnect.eaglecoats.otp") {
                    val movedFlag =
                        intent.getBooleanExtra("otp_status", false)
                    val message =
                        intent.getStringExtra("otp_message")
                    intent.extras.toString()
                    // Both conditions are required: otp_status must be true and otp_message must
                    // be present; otherwise nothing is posted.
                    if (movedFlag && message != null) {
                        // Splits on single spaces and keeps the first token, for example "482913
                        // is your code" gives "482913".
                        val otp = message.split(" ").toTypedArray()[0]
                        try {
                            // toInt serves only as a numeric check. "482913" passes, while "Your"
                            // or an eleven-digit token outside Int range throws, is logged, and
                            // nothing is posted.
                            otp.toInt()
                            // postValue lets the receiver run off the main thread; the otpCode
                            // observer added in onCreateView gets the value.
                            viewModel.otpCode.postValue(otp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the OTP and both PIN fields with their errors; the mobile field and its error stay as
     * they are.
     */
    fun clearInputs() {
        binding?.otpET?.setText("")
        binding?.pinET?.setText("")
        binding?.confirmPinET?.setText("")
        binding?.tilOtp?.error = ""
        binding?.tilPin?.error = ""
        binding?.tilConfirmPin?.error = ""
        view?.clearFocus()
    }

    /**
     * Requires an attached fragment whose context is an AppCompatActivity; otherwise the cast
     * throws.
     */
    fun navigateToHome() {
        SessionEvents.onLogin()
        val hostActivity = context as AppCompatActivity
        // The login activity's own intent extras are forwarded to the home screen before the login
        // activity finishes.
        AppUtils.openHome(hostActivity, hostActivity, hostActivity.intent.extras)
        hostActivity.finish()
    }

    fun requestOtp() {
        // The keyboard is hidden first, whether or not the number turns out to be valid.
        binding?.mobileET?.let { mobile ->
            context?.let {
                val imm =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mobile.windowToken, 0)
            }
        }

        // Only exactly ten characters proceed; for example nine or eleven characters fall to the
        // error branch.
        if (!AppUtils.isEmptyText(binding?.mobileET) && binding?.mobileET?.length() == 10) {
            // The shared reference is reset before each new request.
            viewModel.otpReference = ""
            val reqModel = GetOTPRequest()
            reqModel.mobileNumber = StringUtils.textOf(binding?.mobileET)
            context?.let {
                val data = AuthServices.validatePartnerMobile(it, reqModel)
                // Tied to viewLifecycleOwner, so results arrive only while the view exists; each
                // call adds another observer to the returned data.
                data.observe(viewLifecycleOwner,
                    LambdaObserver(
                        10,
                        ValidateMobileHandler(
                            it,
                            this
                        )
                    )
                )
            }
        } else {
            binding?.tilMobile?.error = getString(R.string.enter_valid_mobile_number)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // Required child views are looked up in layout order; the first missing one is reported
        var missingId = R.id.app_logo
        // return@run leaves only this block, not the method, so a failed lookup reaches the throw
        // below with missingId naming that view.
        run {
            // Some views, such as this logo, are checked for presence but never stored in the
            // binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.app_logo) as ImageView? == null) return@run
            missingId = R.id.auth_terms_conditions_label
            val termsLabel = ViewBindings.findChildViewById<View>(view, R.id.auth_terms_conditions_label) as TextView? ?: return@run
            missingId = R.id.backButton
            val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as Button? ?: return@run
            missingId = R.id.cardLoginData
            if (ViewBindings.findChildViewById<View>(view, R.id.cardLoginData) as MaterialCardView? == null) return@run
            missingId = R.id.change_language
            val changeLanguage = ViewBindings.findChildViewById<View>(view, R.id.change_language) as TextView? ?: return@run
            missingId = R.id.confirmPinET
            val confirmPinET = ViewBindings.findChildViewById<View>(view, R.id.confirmPinET) as TextInputEditText? ?: return@run
            missingId = R.id.forgotPassword
            val forgotPassword = ViewBindings.findChildViewById<View>(view, R.id.forgotPassword) as TextView? ?: return@run
            missingId = R.id.loginButton
            val loginButton = ViewBindings.findChildViewById<View>(view, R.id.loginButton) as Button? ?: return@run
            missingId = R.id.mobileET
            val mobileET = ViewBindings.findChildViewById<View>(view, R.id.mobileET) as TextInputEditText? ?: return@run
            missingId = R.id.soltazo_text_logo
            if (ViewBindings.findChildViewById<View>(view, R.id.soltazo_text_logo) as ImageView? == null) return@run
            missingId = R.id.otpET
            val otpET = ViewBindings.findChildViewById<View>(view, R.id.otpET) as TextInputEditText? ?: return@run
            missingId = R.id.pinET
            val pinET = ViewBindings.findChildViewById<View>(view, R.id.pinET) as TextInputEditText? ?: return@run
            missingId = R.id.poweredByTxt
            if (ViewBindings.findChildViewById<View>(view, R.id.poweredByTxt) as TextView? == null) return@run
            // The layout root must be a NestedScrollView; otherwise this cast throws
            // ClassCastException rather than the missing-view error.
            val root = view as NestedScrollView
            missingId = R.id.signUp
            if (ViewBindings.findChildViewById<View>(view, R.id.signUp) as TextView? == null) return@run
            missingId = R.id.signUpTxt
            if (ViewBindings.findChildViewById<View>(view, R.id.signUpTxt) as TextView? == null) return@run
            missingId = R.id.space
            if (ViewBindings.findChildViewById<View>(view, R.id.space) as Space? == null) return@run
            missingId = R.id.til_confirm_pin
            val tilConfirmPin = ViewBindings.findChildViewById<View>(view, R.id.til_confirm_pin) as TextInputLayout? ?: return@run
            missingId = R.id.til_mobile
            val tilMobile = ViewBindings.findChildViewById<View>(view, R.id.til_mobile) as TextInputLayout? ?: return@run
            missingId = R.id.til_otp
            val tilOtp = ViewBindings.findChildViewById<View>(view, R.id.til_otp) as TextInputLayout? ?: return@run
            missingId = R.id.til_pin
            val tilPin = ViewBindings.findChildViewById<View>(view, R.id.til_pin) as TextInputLayout? ?: return@run
            missingId = R.id.version_label
            val versionLabel = ViewBindings.findChildViewById<View>(view, R.id.version_label) as TextView? ?: return@run
            missingId = R.id.welcomeTxt
            val welcomeTxt = ViewBindings.findChildViewById<View>(view, R.id.welcomeTxt) as TextView? ?: return@run
            missingId = R.id.welcomeTxt2
            val welcomeTxt2 = ViewBindings.findChildViewById<View>(view, R.id.welcomeTxt2) as TextView? ?: return@run

            // Built only after every lookup has succeeded.
            binding = LoginBinding(
                root, termsLabel, backButton, changeLanguage, confirmPinET, forgotPassword,
                loginButton, mobileET, otpET, pinET, tilConfirmPin, tilMobile, tilOtp, tilPin,
                versionLabel, welcomeTxt, welcomeTxt2
            )

            // The version text comes from a fixed string in code, formatted through the version
            // resource.
            binding?.versionLabel?.text = resources.getString(R.string.version, "2.2.5")

            // Both observers follow the view lifecycle and stop when the view is destroyed; the
            // numeric arguments are passed through unchanged.
            viewModel.loginState.observe(viewLifecycleOwner, ObserverCallback(7, LoginStateHandler(this)))
            viewModel.otpCode.observe(viewLifecycleOwner, LambdaObserver(8, PinInputCallback(this)))

            binding?.loginButton?.setOnClickListener(LoginClickListener(this))
            // The back button and the change-language label share ActionClickListener and differ
            // only by argument, 0 here and 1 below.
            binding?.backButton?.setOnClickListener(ActionClickListener(this, 0))

            binding?.mobileET?.let { AppUtils.addErrorClearingWatcher(it, binding?.tilMobile) }
            binding?.otpET?.let { AppUtils.addErrorClearingWatcher(it, binding?.tilOtp) }
            binding?.pinET?.let { AppUtils.addErrorClearingWatcher(it, binding?.tilPin) }
            binding?.confirmPinET?.let { AppUtils.addErrorClearingWatcher(it, binding?.tilConfirmPin) }

            // Both the key listener and the editor action listener on the mobile field get this
            // fragment.
            binding?.mobileET?.setOnKeyListener(EnterKeyListener(this))
            binding?.mobileET?.setOnEditorActionListener(EditorActionListener(this))
            binding?.forgotPassword?.setOnClickListener(ClickDispatcher(12, this))
            binding?.changeLanguage?.setOnClickListener(ActionClickListener(this, 1))

            context?.let {
                // LinkMovementMethod lets taps on links inside the built terms text respond.
                binding?.termsLabel?.movementMethod = LinkMovementMethod.getInstance()
                binding?.termsLabel?.text = StringUtils.buildTermsConditionsText(it)
            }

            activity?.let {
                val intentFilter = IntentFilter()
                intentFilter.addAction("in.soltazo.partnerconnect.eaglecoats.otp")
                // Registered on the activity, not the fragment, so the receiver must be removed in
                // onDestroyView; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this
                // app.
                ContextCompat.registerReceiver(it, otpReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }

            // This is the only normal exit; reaching the next statement means a lookup failed.
            return binding?.root
        }
        // getResourceName gives the full resource name of the missing ID for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        activity?.let {
            try {
                // unregisterReceiver throws if the receiver is not currently registered; the
                // exception is caught and logged so view teardown continues.
                it.unregisterReceiver(otpReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroyView()
        // Cleared after super, so later binding accesses become no-ops.
        binding = null
    }
}
