/*
 * Drives the dashboard home screen: it greets the user, shows or hides a notification permission
 * banner, runs an auto-scrolling looping banner pager, and requests banners, dashboard stats and,
 * when enabled, flex form types, handing each result to a handler object. The ViewModel keeps
 * banners and a stats summary across view recreation, so banners that are already loaded are
 * reused rather than fetched again. On each resume the stored T&C flag is checked; depending on
 * its value, an accepted status is reported or a blocking dialog is shown whose Accept opens the
 * terms screen. The payments card opens the wallet screen only once a summary exists.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.dashboard

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.adapters.BannerPromotionAdapter
import app.binding.DashboardBinding
import app.click.DispatchingClickListener
import app.bottomsheet.DialogClickListener
import base.BaseFragment
import com.asksira.loopingviewpager.LoopingViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rd.animation.type.AnimationType
import dashboard.BannersHandler
import dashboard.DashboardStatsHandler
import dashboard.DashboardViewModel
import dashboard.FlexFormTypesHandler
import dashboard.IndexClickListener
import dashboard.TncStatusObserver
import cache.FlexFormCache
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.AuthServices
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.PartnerService
import `in`.soltazo.partnerconnect.ui.activity.WebViewActivity
import `in`.soltazo.partnerconnect.ui.activity.dashboard.DashboardActivity

class DashboardFragment : BaseFragment() {

    lateinit var binding: DashboardBinding
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before creation; when the user comes back from the app settings page,
     * notification access is checked again so the banner reflects any change.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkAccess()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI selects this app's own details page in system settings.
            data = Uri.fromParts("package", context?.packageName, null)
        }
        settingsLauncher.launch(intent)
    }

    // Launcher for a runtime permission request; its result re-checks notification access
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        checkAccess()
    }

    private fun checkAccess() {
        val areGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationManager =
                MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled() // Checks if notifications are enabled
        } else {
            true // Notifications are treated as enabled before API 24
        }

        // Show or hide the banner based on the permission status
        if (areGranted) {
            // The banner views are nullable bindings, so on a layout that lacks them these calls
            // do nothing.
            binding.consPermission?.visibility = View.GONE
        } else {
            binding.consPermission?.visibility = View.VISIBLE
            // The grant button opens app settings instead of a permission prompt; the result comes
            // back through settingsLauncher.
            binding.buttonGrant?.setOnClickListener { openAppSettings() }
        }
    }
    /** Re-checks notification access and shows or hides the permission banner. */
    fun updateNotificationBanner() = checkAccess()

    var viewModel:DashboardViewModel?=null

    /**
     * Held so that onResume does not stack a second T&C dialog on top of one that is still
     * showing.
     */
    private var tncDialog: Dialog? = null

    fun setupBannerPager() {
        binding.homePager.apply {
            // A negative page margin makes neighbouring pages overlap the current one; setInterval
            // sets the auto-scroll period to 6000 ms.
            pageMargin = -100
            setInterval(6000)
        }


        binding.homeCircleIndicator.setAnimationType(AnimationType.FILL)


        // The looping pager reports real page positions here, which keeps the circle indicator in
        // step as pages scroll.
        binding.homePager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
            override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                binding.homeCircleIndicator.selection = newIndicatorPosition // Sync the CircleIndicator
            }

            override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {

            }
        })
    }

    fun setupBanners() {

        binding.homePager.apply {
            // Falls back to an empty list when the ViewModel or its banners are null, so the
            // adapter always receives a list.
            adapter = BannerPromotionAdapter(this@DashboardFragment.context, viewModel?.banners?:java.util.ArrayList(), DEFAULT_INDEX)

            reset()
        }

        // Read after the adapter is replaced, so the indicator count matches the new banner list.
        binding.homeCircleIndicator.count = binding.homePager.indicatorCount

        binding.homePager.visibility = View.VISIBLE
        binding.homeCircleIndicator.visibility = View.VISIBLE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupScreen(true)
        viewModel = ViewModelProvider(this)[DashboardViewModel::class.java]
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens when no settings or user data are stored; a has_accepted_tnc value other
        // than 0 or 1 is also ignored.
        MyApplication.getSettings()?.userData?.run {
            if (has_accepted_tnc == 1) {
                // The accepted status is sent to the server only while
                // DashboardActivity.statusUpdated is set, and TncStatusObserver handles the reply.
                if (DashboardActivity.statusUpdated) {
                    context?.let {
                        AuthServices.updatetncStatus(it)
                            .observe(viewLifecycleOwner,TncStatusObserver(it))
                    }
                }
            } else if (has_accepted_tnc == 0) {
                if (tncDialog?.isShowing == true) return@run
                context?.let { context ->
                    val message = resources.getString(R.string.signup_tc_request)
                    // The dialog cannot be cancelled and has only an Accept button, so the user
                    // cannot get rid of it without opening the terms screen.
                    MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                        .setMessage(message)
                        .setPositiveButton(null, null)
                        .setNegativeButton("Accept", DialogClickListener(20, ::onDialogClick))
                        .setCancelable(false)
                        .create()
                        .also { tncDialog = it }
                        .show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = MyApplication.getSettings()?.userData
        val gender = userData?.gender
        // A gender of F in any letter case selects the mrs string; any other or null gender
        // selects mr.
        binding.welcomeTxt2.text = ("${ if (gender.equals("F", ignoreCase = true)) getString(
            R.string.mrs) else getString(R.string.mr) } ${userData?.name}")
        checkAccess()
        setupBannerPager()
        setupBannerPager()
        // The catalogue card is visible only while product invoices are enabled.
        binding.cardCatalogue.visibility = if (MyApplication.AppHelper.isProductInvoiceEnabled) View.VISIBLE else View.GONE

        // IndexClickListener passes BANK_BALANCE_INDEX to onDashItemClick, which acts on that
        // index alone.
        binding.paymentsStats.setOnClickListener(IndexClickListener(::onDashItemClick, BANK_BALANCE_INDEX))
        binding.cardCatalogue.setOnClickListener(
            DispatchingClickListener(13, this)
        )

        // Because the ViewModel outlives the view, banners loaded earlier are shown at once when
        // returning to this screen; otherwise they are requested, and BannersHandler receives the
        // result together with this fragment.
        if (viewModel?.banners?.isNotEmpty() == true)
            setupBanners()
        else {
            context?.let { context ->
                viewModel?.let {
                    BaseService.getBanners(context)?.observe(
                        viewLifecycleOwner,
                        BannersHandler(context, this)
                    )
                }

            }
        }
        context?.let { context ->
            viewModel?.let {
                // Unlike banners, stats are requested again on every view creation.
                BaseService.fetchDashboardStats(context)?.observe(viewLifecycleOwner,DashboardStatsHandler(context,this))
            }
        }
        (MyApplication.getSettings()?.clientSettings?.redemptionConfig?.flexiFormEnabled == true)
            .let {isFlexiFormEnabled->
                if(isFlexiFormEnabled) {

                    // Flex form types are fetched only when the feature is enabled and
                    // BribeNixCache is empty. Once the cache holds entries, later views skip the
                    // request.
                    if (FlexFormCache.bribeNixTypes.isEmpty()
                        == true
                    ) {
                        context?.let { ctx ->
                            PartnerService.findAllBribeNixTypes(ctx).observe(
                                viewLifecycleOwner, FlexFormTypesHandler
                            )
                        }
                    }
                }
            }

    }

    /**
     * Accept on the T&C dialog opens the terms screen; its result (request 111) is handled by
     * DashboardActivity, which records the acceptance.
     */
    fun onDialogClick(dialog: DialogInterface, which: Int) {
        // Dismissed first; if the flag is still 0 when this screen resumes, isShowing is false and
        // the dialog is shown again.
        dialog.dismiss()
        activity?.let {
            it.startActivityForResult(WebViewActivity.createIntent(it, true, false), 111)
        }
    }

    /** The payments card opens the wallet screen with the last stats summary. */
    fun onDashItemClick(index: Int) {
        if (index != BANK_BALANCE_INDEX) return
        // The click is ignored until a summary has been stored in the ViewModel.
        val summary = viewModel?.summary ?: return
        try {
            val bundle = Bundle()
            bundle.putParcelable("summary", summary)
            // The summary is passed as a Parcelable under the key summary; navigation errors are
            // printed rather than crashing the app.
            NavHostFragment.findNavController(this).navigate(R.id.pelriRaFragment, bundle, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val BANK_BALANCE_INDEX = 1
    }

}
