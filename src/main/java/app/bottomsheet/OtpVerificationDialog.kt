/*
 * Runs a bottom-sheet OTP check for one mobile number against two endpoints named in the
 * arguments. Once the view exists, sendOtp posts to the submit endpoint. On success it clears
 * canResend and starts a Timer countdown, whose TimerListenerImpl updates the resend label and
 * calls resetTimer at the end. Confirm sends a non-blank OTP to the validate endpoint, and
 * OtpVerifyCallback reports success through the static otpVerifiedCallback and closes the dialog.
 * onDestroyView cancels any running countdown, and both resend controls are ignored while
 * canResend is false.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RewardDetailBinding
import app.bribenix.listeners.CountdownTimerTask
import app.util2.LoaderDialogState.LoaderDialog
import app.callbacks.OtpFragmentKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.request.GetOTPRequest
import `in`.soltazo.partnerconnect.rest.request.ValidateOTPRequest
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import app.util3.AppUtils
import androidx.viewbinding.ViewBindings
import java.util.Timer

class OtpVerificationDialog : BottomSheetDialogFragment() {

    internal lateinit var context: Context
    @JvmField
    var binding: RewardDetailBinding? = null

    /**
     * Created lazily in sendOtp and set back to null whenever it is cancelled; a cancelled
     * java.util.Timer rejects new tasks, so a fresh one is needed for each countdown.
     */
    var timer: Timer? = null

    @JvmField
    var mobileNumber: String = ""
    /**
     * Endpoint names come from the arguments; a missing argument leaves an empty string.
     */
    private var submitApi: String = ""
    @JvmField
    var validateApi: String = ""
    /**
     * Passed to CountdownTimerTask as the countdown length, while the Timer fires it every 1000
     * ms.
     */
    private val resendSeconds = 30
    /**
     * False from a successful send until resetTimer runs, either at the end of the countdown or
     * before a resend.
     */
    @JvmField
    var canResend = true

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDestroyView() {
        // Cancelling here stops the ticks; TimerListenerImpl also skips work once the dialog is no
        // longer added.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    /**
     * Called by TimerListenerImpl.onFinish and before each manual resend; it restores the label
     * and allows another send.
     */
    fun resetTimer() {
        timer?.cancel()
        timer = null
        binding?.resendLabel?.text = getString(R.string.resend_otp)
        canResend = true
    }

    fun sendOtp() {
        (binding?.otpInput as TextInputEditText?)?.setText("")
        val request = GetOTPRequest()
        request.mobileNumber = AppUtils.normalize(mobileNumber)
        val liveData = BaseService.genericAPICall(
            context,submitApi,request)

        liveData.observe(viewLifecycleOwner) {
            LoaderDialog.dismissLoader()
            // The safe cast means an emission that is not a GenericResponse gets the same generic
            // message as a null one.
            val response = it as? GenericResponse<*>
            if (response != null && RestUtils.isAuthorized(
                    context,
                    response)) {
                if (response.errorStatus) {
                    AppUtils.showMessage( response.message ?: getString(R.string.something_went_wrong_please_try_again))
                } else {
                    // A success reply without a payload shows a message and starts no countdown,
                    // so resending stays allowed.
                    val payload = response.t ?: run {
                        AppUtils.showMessage( response.message ?: getString(R.string.something_went_wrong_please_try_again))
                        return@observe
                    }
                    (if (payload is String) payload else response.message?.let { "$it." })
                        ?.let { AppUtils.showMessage(it) }
                    // Locks on the dialog while the flag and timer change; an existing Timer is
                    // reused, and otherwise a new one is created.
                    synchronized(this) {
                        canResend = false
                        if (timer == null) timer = Timer()
                        // With zero delay the first tick runs at once, then every 1000 ms.
                        timer?.scheduleAtFixedRate(
                            CountdownTimerTask(
                                resendSeconds,
                                TimerListenerImpl(this)
                            ), 0, 1000
                        )
                    }
                }
            } else {
                AppUtils.showMessage( response?.message
                    ?: getString(R.string.something_went_wrong_please_try_again))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments become empty strings rather than null.
            mobileNumber = it.getString("mobile_number") ?: ""
            submitApi = it.getString("on_submit_api") ?: ""
            validateApi = it.getString("on_validate_api") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.otp_verification_dialog, container, false)
        // id tracks the last lookup, so the exception names the first missing view in this chain.
        var id = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById(view, id) as Button?
        if (cancelButton != null) {
            id = R.id.close
            val close = ViewBindings.findChildViewById(view, id) as ImageView?
            if (close != null) {
                id = R.id.confirm_button
                val confirmButton = ViewBindings.findChildViewById(view, id) as Button?
                if (confirmButton != null) {
                    id = R.id.dialog_label
                    val dialogLabel = ViewBindings.findChildViewById(view, id) as TextView?
                    if (dialogLabel != null) {
                        id = R.id.mobileET
                        val mobileInput = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                        if (mobileInput != null) {
                            id = R.id.otpET
                            val otpInput = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                            if (otpInput != null) {
                                id = R.id.til_mobile
                                val mobileLayout = ViewBindings.findChildViewById(view, id) as TextInputLayout?
                                if (mobileLayout != null) {
                                    id = R.id.til_otp
                                    val otpLayout = ViewBindings.findChildViewById(view, id) as TextInputLayout?
                                    if (otpLayout != null) {
                                        id = R.id.warning
                                        val warning = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (warning != null) {
                                            val newBinding = RewardDetailBinding(
                                                view as ConstraintLayout, cancelButton, close, confirmButton,
                                                dialogLabel, mobileInput, otpInput, mobileLayout, otpLayout, warning
                                            )
                                            binding = newBinding
                                            return newBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // onCreateDialog always returns a BottomSheetDialog, so this branch runs for dialogs made
        // there.
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior

            // Keep the sheet expanded whenever the user starts dragging it
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Because every drag snaps back to expanded, the sheet cannot be dragged
                    // closed; the close button is the way out.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // No action needed
                }
            })
        }

        (binding?.mobileInput as TextInputEditText?)?.setText(AppUtils.normalize(mobileNumber))
        (binding?.closeButton as ImageView?)?.setOnClickListener {
            dismiss()
        }
        (binding?.cancelButton as Button?)?.setOnClickListener {
            if (!canResend) return@setOnClickListener
            resetTimer()
            sendOtp()
        }
        (binding?.confirmButton as Button?)?.setOnClickListener {
            // If the OTP layout or its edit text is missing, the click does nothing.
            val otpLayout = binding?.otpLayout as TextInputLayout? ?: return@setOnClickListener
            val otpEditText = otpLayout.editText ?: return@setOnClickListener
            val otp = otpEditText.text.toString()

            // A blank entry such as spaces only shows an error on the layout and sends no request.
            if (otp.isBlank()) {
                otpLayout.isErrorEnabled = true
                otpLayout.error = context.getString(R.string.enter_otp_)
                return@setOnClickListener
            }
            // Any earlier error is cleared before the request goes out.
            otpLayout.isErrorEnabled = false
            LoaderDialog.showLoader(context, "")
            val request = ValidateOTPRequest()
            request.otp = AppUtils.normalize(otp)
            request.mobileNumber = AppUtils.normalize(mobileNumber)
            // The callback receives the raw mobileNumber; only the request carries the normalized
            // form.
            val callback = OtpVerifyCallback(context,this, mobileNumber)
            BaseService.genericAPICall(context,
                validateApi, request)
                .observe(viewLifecycleOwner , callback)
        }
        binding?.resendLabel?.setOnClickListener {
            if (!canResend) return@setOnClickListener
            resetTimer()
            sendOtp()
        }

        // The first OTP is requested as soon as the view is ready; canResend starts true, so no
        // gate applies here.
        sendOtp()
    }

    companion object {
        /**
         * Static and shared across instances; OtpVerifyCallback calls it after a successful
         * validation.
         */
        @JvmField
        var otpVerifiedCallback: OtpFragmentKey? = null
    }
}
