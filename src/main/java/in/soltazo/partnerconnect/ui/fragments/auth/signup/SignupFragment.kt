/*
 * Runs the signup screen: it inflates the layout, checks that each required child view exists, and
 * wraps the views it uses in a SignupBinding that every later step reaches through nullable
 * access. Navigation arguments supply the mobile number and the partner types, and the shared view
 * model keeps the location, address parts, partner type and OTP. OTP codes come in through a
 * broadcast receiver, are written to the view model, and its observer copies them into the OTP
 * field. A java.util.Timer drives the resend countdown. It starts in onViewCreated and is
 * cancelled by resetResendTimer or onDestroyView, which also unregisters the receiver and drops
 * the binding.
 */
package `in`.soltazo.partnerconnect.ui.fragments.auth.signup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import app.binding.SignupBinding
import cache.FlexFormCache
import app.util3.StringUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.powerspinner.PowerSpinnerView
import callbacks.CountdownCallback
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.activity.SelectLocationActivity
import `in`.soltazo.partnerconnect.ui.activity.auth.AuthActivity
import java.text.DecimalFormat
import java.util.Timer
import app.signup.AddressTextWatcher
import app.signup.PartnerTypeSelectionHandler
import app.signup.SignupClickListener
import app.signup.SignupFragmentArgs
import signup.SignupResultCallback
import app.signup.SignupSubmitListener
import app.bribenix.listeners.CountdownTimerTask
import app.util3.addErrorClearingWatcher
import viewmodel.SignupViewModel

class SignupFragment : Fragment() {

    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?., so a timer tick
     * or receiver call that arrives after the view is gone does nothing.
     */
    @JvmField
    var binding: SignupBinding? = null
    /**
     * Shared by startResendTimer, resetResendTimer and onDestroyView; it is set to null after each
     * cancel so that a new Timer is created next time.
     */
    var timer: Timer? = null
    val viewModel: SignupViewModel by activityViewModels()

    /**
     * False from startResendTimer until resetResendTimer runs when the countdown finishes.
     */
    var resendEnabled = true
    val navArgs: SignupFragmentArgs by NavArgsLazy(SignupFragmentArgs::class) { requireArguments() }
    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    @JvmField
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignupResultCallback(this, 0))

    /**
     * Only logs each permission with its grant result; nothing else is done with the outcome.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        permissions.forEach { (permission, isGranted) ->
            Log.d("Permissions", "$permission -> $isGranted")
        }
    }

    /**
     * Launched by openSelectLocation when the address field is tapped.
     */
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignupResultCallback(this, 1))

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled and
     * startResendTimer will build a fresh one.
     */
    fun resetResendTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        binding?.resendOtp?.text = getString(R.string.resend_otp)
        resendEnabled = true
    }

    /**
     * Does nothing when the fragment has no context, for example when it is detached.
     */
    fun openSelectLocation() {
        context?.apply {
            locationLauncher.launch(Intent(this, SelectLocationActivity::class.java))
        }
    }

    /**
     * Creates a Timer only when none exists, then schedules a CountdownTimerTask with no delay and
     * a 1000 ms period, starting from 30.
     */
    @Synchronized
    fun startResendTimer() {
        resendEnabled = false
        if (timer == null) {
            timer = Timer()
        }
        timer?.scheduleAtFixedRate(
            CountdownTimerTask(30, object : CountdownCallback {
                // Timer callbacks run on the timer's background thread, so view updates are posted
                // to the main looper.
                override fun onFinish() {
                    Handler(Looper.getMainLooper())
                        .post {
                            resetResendTimer()
                        }
                }

                override fun onTick(remainingSeconds: Int) {

                    Handler(Looper.getMainLooper())
                        .post {
                            // DecimalFormat("00") pads to two digits: 7 remaining becomes "07".
                            binding?.resendOtp?.text = getString(
                                R.string.resend_otp_countdown,
                                DecimalFormat("00").format(remainingSeconds.toLong())
                            )
                        }

                }
            }),
            0,
            1000
        )
    }

    /**
     * Rejects a null or empty location, a normalized "0,0", and any value without a comma.
     * "12.9,77.6" passes and shows "line\ncity | state | pin"; any rejected value clears the
     * field.
     */
    fun updateAddressText() {
        val location = viewModel.location
        // The address is shown only once a real location has been picked
        if (!StringUtils.isNullOrEmpty(location) && StringUtils.normalize(location) != "0,0" && StringUtils.normalize(location).contains(",")) {
            val address = "${viewModel.addressLine}\n${viewModel.city} | ${viewModel.state} | ${viewModel.pinCode}"
            binding?.addressET?.setText(address)
        } else {
            binding?.addressET?.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching; the fragment manager adds the returned root itself.
        val root = inflater.inflate(R.layout.fragment_sign_up, container, false)

        // Looks up a child of the inflated layout; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val addressET = requireChild<TextInputEditText>(R.id.addressET)
        // Views without a val are looked up only to confirm they exist in the layout.
        requireChild<ImageView>(R.id.app_logo)
        requireChild<Barrier>(R.id.barrier_bottom)
        requireChild<MaterialCardView>(R.id.cardLoginData)
        val login = requireChild<TextView>(R.id.login)
        requireChild<TextView>(R.id.loginTxt)
        val mobileTxt = requireChild<TextView>(R.id.mobileTxt)
        val nameET = requireChild<TextInputEditText>(R.id.nameET)
        requireChild<ImageView>(R.id.soltazo_text_logo)
        val otpET = requireChild<TextInputEditText>(R.id.otpET)
        val passwordET = requireChild<TextInputEditText>(R.id.passwordET)
        requireChild<TextView>(R.id.poweredByTxt)
        val radioFemale = requireChild<RadioButton>(R.id.radio_female)
        requireChild<RadioButton>(R.id.radio_male)
        val resendOtp = requireChild<TextView>(R.id.resendOTP)
        // The layout root must be a NestedScrollView, otherwise this cast throws.
        val scrollView = root as NestedScrollView
        val signUpButton = requireChild<Button>(R.id.signUpButton)
        requireChild<Space>(R.id.space)
        val spinnerType = requireChild<PowerSpinnerView>(R.id.spinner_type)
        val tacCheckBox = requireChild<CheckBox>(R.id.tac_check_box)
        val tacLt = requireChild<LinearLayout>(R.id.tac_lt)
        requireChild<TextView>(R.id.tersm_condition_txt)
        val tilAddress = requireChild<TextInputLayout>(R.id.til_address)
        requireChild<RadioGroup>(R.id.til_gender)
        val tilName = requireChild<TextInputLayout>(R.id.til_name)
        val tilOtp = requireChild<TextInputLayout>(R.id.til_otp)
        val tilPassword = requireChild<TextInputLayout>(R.id.til_password)
        val versionLabel = requireChild<TextView>(R.id.version_label)
        requireChild<TextView>(R.id.welcomeTxt2)

        binding = SignupBinding(
            scrollView,
            addressET,
            login,
            mobileTxt,
            nameET,
            otpET,
            passwordET,
            radioFemale,
            resendOtp,
            signUpButton,
            spinnerType,
            tacCheckBox,
            tacLt,
            tilAddress,
            tilName,
            tilOtp,
            tilPassword,
            versionLabel,
        )

        tacLt.setOnClickListener(SignupClickListener(this, 0))


        binding?.versionLabel?.text = resources.getString(R.string.version, "2.2.5")
        // Tied to the view lifecycle, so OTPs set by otpReceiver fill the field only while the
        // view exists.
        viewModel.otp.observe(viewLifecycleOwner) {
            binding?.otpET?.setText(it)
        }
        // Each field's watcher clears the error on its matching TextInputLayout.
        binding?.apply {
            nameET?.apply {
                addErrorClearingWatcher(tilName)
            }
            passwordET?.apply {
                addErrorClearingWatcher(tilPassword)
            }
            otpET?.apply {
                addErrorClearingWatcher(tilOtp)
            }
        }
        binding?.apply {
            mobileTxt.text = getString(R.string._91_mobile, navArgs.mobile)
            spinnerType.apply {
                lifecycleOwner = viewLifecycleOwner
            }
            navArgs.partnerTypes.let { partnerTypes ->
                binding?.spinnerType?.apply {
                    setItems(partnerTypes.map { type -> type.name })
                }
                // A partnerTypeId of 0 means nothing was chosen. Otherwise the spinner selects the
                // item whose id matches: id 5 at list index 2 selects index 2.
                if (viewModel.partnerTypeId != 0) {
                    partnerTypes.forEachIndexed { index, type ->
                        if (type.id == viewModel.partnerTypeId) {
                            binding?.spinnerType?.apply { selectItemByIndex(index) }
                        }
                    }

                }
            }
            binding?.spinnerType?.setOnSpinnerItemSelectedListener(PartnerTypeSelectionHandler(this@SignupFragment))
        }
        // Refills the address from the view model, for example when the view is recreated after
        // returning from another screen.
        updateAddressText()
        binding?.signUpButton?.setOnClickListener(SignupSubmitListener(this))
        binding?.login?.setOnClickListener(SignupClickListener(this, 1))
        binding?.addressET?.setOnClickListener {
            openSelectLocation()
        }

        // Added after updateAddressText, so the initial fill does not reach this watcher.
        binding?.addressET?.addTextChangedListener(AddressTextWatcher(this))

        binding?.resendOtp?.setOnClickListener(SignupClickListener(this, 2))

        // Registered as not exported, so the receiver gets only broadcasts from this app. It is
        // registered on the activity once per created view and unregistered in onDestroyView.
        activity?.apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("in.soltazo.partnerconnect.eaglecoats.otp")
            ContextCompat.registerReceiver(this, otpReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        return binding?.root
    }

    /**
     * Stops the countdown so it cannot post to a destroyed view. unregisterReceiver throws if the
     * receiver was never registered (for example when activity was null at creation); that
     * exception is caught and printed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        activity?.let {
            try {
                it.unregisterReceiver(otpReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding = null
    }

    /**
     * Mirrors AuthActivity.termsAccepted each time the screen resumes: true checks and enables the
     * box, false unchecks and disables it.
     */
    override fun onResume() {
        super.onResume()

        FlexFormCache.current.toString()
        var registerClicked = AuthActivity.termsAccepted
        if (registerClicked) {
            binding?.tacCheckBox?.isChecked = true
            binding?.tacCheckBox?.isEnabled = true
        }  else {
            binding?.tacCheckBox?.isEnabled = false
            binding?.tacCheckBox?.isChecked = false
        }
    }

    /**
     * Resend is disabled right after the screen appears, until the countdown finishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startResendTimer()
    }

    // Takes the numeric code from OTP broadcasts and hands it to the view model
    val otpReceiver = object :  BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts once the fragment is detached or its activity is finishing.
            if (activity == null || requireActivity().isFinishing) {
                return
            }
            intent.apply {
                if (intent.action != null && intent.action.equals("in.soltazo.partnerconnect.eaglecoats.otp")) {
                    // Acts only when otp_status is true and a message is present.
                    val otpStatus = getBooleanExtra("otp_status", false)
                    val otpMessage = getStringExtra("otp_message")
                    extras.toString()
                    if (otpStatus && null != otpMessage) {
                        // Takes the first space-separated word: "482913 is your code" gives
                        // "482913". The toInt call only checks that it is numeric; the string
                        // itself is stored, so leading zeros are kept. "Your code" fails the
                        // check, and the exception is caught and printed.
                        val otp = otpMessage.split(" ")[0]
                        try {
                            otp.toInt()
                            viewModel.otp.value = otp
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }
}
