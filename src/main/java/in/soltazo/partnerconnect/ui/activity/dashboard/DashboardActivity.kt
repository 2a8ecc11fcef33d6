/*
 * Hosts the partner dashboard: a navigation graph drives the toolbar and bottom bar, and
 * notification, deep-link and coupon extras on the launch intent are turned into navigation or
 * coupon checks. onCreate first requires a stored auth token. It then builds the binding and
 * navController that nearly every other method needs, and sets the visibility flags that
 * onCreateOptionsMenu applies when it builds the menu. Deep-link query parameters are copied into
 * intent extras, so handleIntentAction and the coupon checks read one source. A coupon code goes
 * through verifyCoupon to either a background handler or redeemCouponFragment, and couponSent is
 * saved so a coupon extra is not resent after recreation.
 */
package `in`.soltazo.partnerconnect.ui.activity.dashboard

import app.dialogs.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.cart.DaoHolder
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.click.ClickDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessaging
import app.cart.OrderDao
import app.coupon.CouponViewModel
import app.coupon.DashboardClickListener
import app.coupon.DashboardNavigationListener
import app.coupon.DashboardResultCallback
import app.coupon.FcmTokenCallback
import app.coupon.HandleVerifiedCouponCoroutine
import app.bottomsheet.DialogClickListener
import app.bottomsheet.LanguageBottomSheet
import app.cart2.CartProduct
import app.bribenix.callbacks.BribeNixClickListener
import base.BaseFragment
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivityDashboardBinding
import `in`.soltazo.partnerconnect.rest.BaseService
import `in`.soltazo.partnerconnect.rest.request.VerifyCouponRequest
import `in`.soltazo.partnerconnect.rest.response.VerifyCouponResponse
import `in`.soltazo.partnerconnect.rest.response.home_stats.HomeStatsSummary
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.activity.ScannerActivity
import `in`.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment
import `in`.soltazo.partnerconnect.ui.fragments.dash.profile.ProfileFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util2.LoaderDialogState
import app.util.Permissions
import repository.InvoiceRepository
import app.tasks2.DispatchRunnable
import app.tasks.DispatchTask
import app.util3.AppUtils
import java.util.Locale

/**
 * Implements OnItemSelectedListener so that, once registered in onCreate, bottom-bar taps arrive
 * at onNavigationItemSelected.
 */
class DashboardActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {

    /**
     * Registered as a field initializer, which runs before the activity starts, as
     * registerForActivityResult requires; onNavigationItemSelected launches it with the scanner
     * permissions, and the granted map goes to DashboardResultCallback.
     */
    @JvmField
    val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), DashboardResultCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    lateinit var binding: ActivityDashboardBinding
    lateinit var navController: NavController
    private var searchMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private var walletMenuItem: MenuItem? = null
    private var logoutMenuItem: MenuItem? = null
    private var contactUsMenuItem: MenuItem? = null
    private var changeLanguageMenuItem: MenuItem? = null
    private var appLogoMenuItem: MenuItem? = null
    /**
     * Stays null until onCreateOptionsMenu has run; the other menu item fields follow the same
     * rule.
     */
    @JvmField
    var cartMenuItem: MenuItem? = null
    private var cartBadgeView: AppCompatTextView? = null
    private var walletTextView: AppCompatTextView? = null
    lateinit var viewModel: CouponViewModel
    /**
     * These flags are read only in onCreateOptionsMenu, so a change shows up only the next time
     * the options menu is built; settingsVisible is not set to true in onCreate.
     */
    var searchVisible = false
    var settingsVisible = false
    var walletVisible = false
    var logoutVisible = false
    var languageVisible = false
    var contactUsVisible = false
    var appLogoVisible = false
    /**
     * Holds the last stats passed to updateWalletBalance, so a menu built later can still show the
     * balance.
     */
    var homeStats: HomeStatsSummary? = null
    lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * These members are shared by every DashboardActivity instance.
     */
    companion object {
        /**
         * Written from the result of request code 111 in onActivityResult.
         */
        @JvmField
        var statusUpdated = false

        /** True while a DashboardActivity exists. */
        @JvmField
        var isRunning = false
        /**
         * Returns early when redeemMultiCouponFragment is already current, so repeated calls do
         * not stack a second copy; a failed navigate is printed and swallowed.
         */
        fun navigateToRedeemMultiCoupon(activity: DashboardActivity) {
            val currentDestination = activity.navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.redeemMultiCouponFragment) {
                // Already in RedeemMultiCouponFragment, do nothing
                return
            }
            try {
                activity.navController.navigate(R.id.redeemMultiCouponFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Writes 1 or 0 into the stored user data and saves it back, so the terms flag survives
         * restarts.
         */
        fun setTncAccepted(accepted: Boolean) {
            val userData = MyApplication.AppHelper.getSettings()?.getUserData()
            userData?.has_accepted_tnc = if (accepted) 1 else 0
            MyApplication.AppHelper.getSettings()?.saveUserData(userData!!)
        }
    }


    /**
     * Returns false only when the client setting kycApprovalRequired is exactly 1 and the user's
     * isKYCBasedActionAllowed is not true (false or missing user data); only then is the dialog
     * shown. A value of 0, or missing settings, returns true.
     */
    fun checkKycApproved(): Boolean {

        if (MyApplication.AppHelper.getSettings()?.getClientSettings()?.kycApprovalRequired == 1) {
            if (MyApplication.AppHelper.getSettings()?.getUserData()?.isKYCBasedActionAllowed() != true) {
                showMessageDialog(getString(R.string.your_kyc_is_not_approved_contact_admin_for_support))
                return false
            }
            return true
        }
        return true
    }

    /**
     * Handles only the "action" extra; an intent without it, or with an action not listed below,
     * changes nothing.
     */
    private fun handleIntentAction() {

        intent.extras?.let { extras ->

            extras.keySet()?.forEach { key ->
                try {
                    extras.get(key)?.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // No navigation happens without stored settings and user data, because the target
            // screens need a logged-in user.
            if (MyApplication.AppHelper.getSettings() == null || MyApplication.AppHelper.getSettings()?.getUserData() == null) {
                return
            }

            if (extras.containsKey("action")) {
                // Trimmed and lowercased first, so " Partner_KYC_Approved " still matches the
                // first branch.
                val action = (extras.getString("action") ?: "").trim().lowercase(Locale.getDefault())
                when (action) {
                    "partner_kyc_approved","partner_kyc_rejected" -> {
                        val currentDestination = navController.currentDestination?.id
                        // When another screen is showing, the profile tab is selected through the
                        // same path as a tap. When the profile is already showing, it is refreshed
                        // in place instead of being navigated to again.
                        if (currentDestination != R.id.profileFragment) {
                            try {
                                onNavigationItemSelected(binding.bottomNav.menu.findItem(R.id.profileFragment))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }else{
                            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_main_fragment)
                            // The first child of the nav host is taken as the screen on display.
                            val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
                            if (currentFragment is ProfileFragment) {
                                currentFragment.fetchProfile()
                            }
                        }
                    }

                    "partner_payout_success","partner_payout_failed" -> {
                        // Unlike the KYC branch, this navigate is not wrapped in a try block.
                        navController.navigate(R.id.redemptionHistoryFragment)
                    }
                }
            }
        }
    }

    /**
     * The invoice clear runs on GlobalScope, and the scanner launch does not wait for it. It
     * clears nothing when the repository was not created (multi-coupon scan off).
     */
    fun openScannerActivity(updateFromDb: Boolean) {
        if (updateFromDb) {
            GlobalScope.launch {
                viewModel.repository?.invoiceDao?.clearAll()
            }
        }
        // The scanner opens only when the KYC check passes; its result goes to the callback bound
        // to scannerLauncher.
        if (checkKycApproved()) {
            val intent = Intent(this, ScannerActivity::class.java)
            scannerLauncher.launch(intent)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, only by its OK button.
     */
    fun showMessageDialog(message: String) {
        val okay = getString(R.string.okay)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.DialogTheme)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(okay, null)
        dialogBuilder.setNegativeButton("", null)
        dialogBuilder.setCancelable(false)
        val aliasDialog = dialogBuilder.create()
        aliasDialog.show()

    }

    /**
     * Its result is handed to FcmTokenCallback with this activity.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FcmTokenCallback(this) as ActivityResultCallback<ActivityResult>)

    val scannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * isVisible false sets the view to GONE, so the content takes the freed space.
     */
    fun setChromeVisible(showToolbar: Boolean, showBottomNav: Boolean) {
        binding.mainToolbar.isVisible = showToolbar
        binding.bottomNav.isVisible = showBottomNav
    }

    /**
     * Returns false for an already checked item, so tapping the current tab again does not
     * navigate again.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.isChecked) return false
        // Scan asks for permissions and returns false, so the Scan tab never becomes the selected
        // item; the permissions result decides what follows.
        return if (item.itemId == R.id.actionScan) {
            permissionsLauncher.launch(Permissions.scannerPermissions)
            false
        } else {
            try {
                // The boolean from onNavDestinationSelected decides whether the tab shows as
                // selected; an exception counts as not selected.
                item.onNavDestinationSelected(navController)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * A list of 3 shows "3" and makes the badge visible; an empty list or null shows "0" and hides
     * it. Before the cart menu view exists, the call does nothing.
     */
    fun updateCartBadge(list: List<CartProduct>?) {
        if (list != null) {
            cartBadgeView?.text = list.size.toString()
            cartBadgeView?.isVisible = list.isNotEmpty()
        } else {
            cartBadgeView?.text = "0"
            cartBadgeView?.isVisible = false
        }
    }

    fun updateWalletBalance(stats: HomeStatsSummary?) {
        // Stored even when the wallet view is not yet created, so onCreateOptionsMenu can show it
        // later.
        homeStats = stats
        walletTextView?.let {
            // Shows confirmed cash when the coupon-cash module is on, otherwise confirmed points;
            // missing stats show 0.
            if (MyApplication.AppHelper.isCouponCashEnabled()) {
                AppUtils.setFormattedValue(
                    it,
                    homeStats?.confirmedCash ?: 0,
                    0,
                    2,
                    includePrefix = true
                )
            } else {
                AppUtils.setFormattedValue(
                    it,
                    homeStats?.confirmedPoints ?: 0,
                    0,
                    1,
                    includePrefix = true
                )
            }
        }
    }
    // True once a coupon has gone to verifyCoupon; kept across recreation so that the coupon
    // extra is sent once.
    private var couponSent = false

    /**
     * Saves couponSent so onCreate can read it back and skip a coupon extra that was already
     * handled.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("coupon_sent", couponSent)
    }

    fun verifyCoupon(couponCode: String) {
        // Set before the KYC check, so even a coupon refused for KYC is not resent after
        // recreation.
        couponSent = true
        if(!this.checkKycApproved()){
            try {
                // With KYC not approved, the user is sent to the profile tab instead of verifying.
                onNavigationItemSelected(binding.bottomNav.menu.findItem(R.id.profileFragment))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val request = VerifyCouponRequest()
        request.couponCode = couponCode
        // The LiveData is observed with this activity as owner, so responses arrive only while the
        // activity is at least started.
        BaseService.verifyPartnerCoupon(this, request).observe(this) { response ->
                LoaderDialogState.LoaderDialog.dismissLoader()
                // A missing response or one that fails the auth check shows the server message, or
                // a generic retry text.
                if (response == null || !RestUtils.isAuthorized(this@DashboardActivity, response)) {
                    showMessageDialog(response?.message ?: getString(R.string.something_went_wrong_please_try_again))
                    return@observe
                }
                if (response.errorStatus) {
                    showMessageDialog(
                        response.message ?: getString(R.string.something_went_wrong_please_try_again)
                    )
                    return@observe
                }
                // The payload is cast to VerifyCouponResponse; a missing payload is treated like
                // an error.
                val verifyCouponResponse = response.t as VerifyCouponResponse?
                if (verifyCouponResponse == null) {
                    showMessageDialog(
                        response.message ?: getString(R.string.something_went_wrong_please_try_again)
                    )
                    return@observe
                }

                // Missing settings or redemption config count as multi-coupon scan off.
                val isMultiCouponScanEnabled: Boolean = MyApplication.AppHelper.getSettings()?.getClientSettings()
                    ?.redemptionConfig?.multiCouponScan ?: false

                if (isMultiCouponScanEnabled) {
                    // In multi-coupon mode the verified coupon goes to a background coroutine
                    // instead of a screen change.
                    GlobalScope.launch(block = HandleVerifiedCouponCoroutine(verifyCouponResponse, this@DashboardActivity))
                } else {
                    try {
                        val bundle = Bundle()
                        // redeemCouponFragment receives type 1 and the parcelled response under
                        // "coupon_data".
                        bundle.putInt("type", 1)
                        bundle.putParcelable("coupon_data", verifyCouponResponse)
                        navController.navigate(R.id.redeemCouponFragment, bundle, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }
    /**
     * Each result is first passed to the nav host's child fragments and then to every top-level
     * fragment, which includes the nav host itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.nav_main_fragment)?.let {
            it.childFragmentManager.fragments.forEach { fragment ->
                fragment.onActivityResult(requestCode, resultCode, data)
            }
            try {
                supportFragmentManager.fragments.forEach { fragment ->
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                111 -> {
                   // Only a successful result with request code 111 is handled; a missing
                   // "updateStatus" extra counts as false and is saved as terms not accepted.
                   statusUpdated = data?.getBooleanExtra("updateStatus", false) ?: false
                    setTncAccepted(statusUpdated)
                }
            }
        }
    }
    /**
     * Starts at 0, so the first back press on the dashboard always shows the toast.
     */
    private var lastBackPressTime: Long = 0L

    override fun onBackPressed() {
        // Back is ignored while no destination is set.
        if (navController.currentDestination == null) return
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment?
        val baseFragment =
            navHostFragment?.childFragmentManager?.fragments?.get(0) as BaseFragment?
        when (navController.currentDestination?.id) {
            R.id.bribeNixFragment -> {
                val bribeNixFrag = baseFragment as BribeNixFragment
                // View-only or history forms close at once; an editable form asks for confirmation
                // first.
                if (bribeNixFrag.args.formData.isViewOnly == true || bribeNixFrag.args.formData.isHistory == true) {
                    try {
                        bribeNixFrag.findNavController().navigateUp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The positive button is handled by BribeNixClickListener. When the fragment
                    // has no context, finishFormWithResult is called with no dialog.
                    bribeNixFrag.context?.let { context ->
                        MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                            .setMessage(bribeNixFrag.getString(R.string.are_you_sure_you_want_to_cancel_question))
                            .setPositiveButton(bribeNixFrag.getString(R.string.yes), BribeNixClickListener(bribeNixFrag, 0))
                            .setNegativeButton(bribeNixFrag.getString(R.string.no), null)
                            .setCancelable(false)
                            .create()
                            .show()
                    }?: bribeNixFrag.finishFormWithResult()
                }

            }
            R.id.dashboardFragment -> {
                // Double press to exit: a press at 10000 ms shows the toast and stores 10000; a
                // press at 11500 ms (1500 ≤ 2000) exits, while one at 12500 ms (2500 > 2000) shows
                // the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2_000) {
                    lastBackPressTime = System.currentTimeMillis()
                    AppUtils.showToastMessage(this.getString(R.string.press_again_to_exit))
                } else {
                    super.onBackPressed()
                }
            }
            else -> {
                // Other destinations only navigate up, and super is not called, so back never
                // closes the activity from them.
                baseFragment?.let { it.findNavController().navigateUp() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the token check, so it is true even for an instance that finishes at once.
        isRunning = true
        // Handle deep links
        intent?.data?.queryParameterNames?.forEach { key -> intent.data?.let { uri ->
            uri.getQueryParameter(key)
            // Each deep-link query parameter becomes a string extra of the same name; for example
            // ?coupon=X gives extra "coupon", which the coupon check below reads.
            getIntent().putExtra(key, uri.getQueryParameter(key))
        } }
        val authToken = MyApplication.AppHelper.getSettings()?.let {
            it.prefs.getString("auth_token", "").toString()
        }
        // A missing or empty token sends the user to login with the current extras. The activity
        // then finishes, leaving the lateinit fields unset on this path.
        if (authToken == null || authToken.isEmpty()) {
            AppUtils.redirectToLogin(this, this, getIntent().extras)
            finish()
            return
        }
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this).get(CouponViewModel::class.java)
        setContentView(binding.root)
        // Must follow setContentView, because the nav host fragment is looked up in the inflated
        // layout.
        navController = Navigation.findNavController(this, R.id.nav_main_fragment)
        // Only dashboardFragment is top level, so the toolbar shows an up arrow on every other
        // destination.
        val topLevelDestinations: MutableSet<Int> = HashSet()
        setOf(R.id.dashboardFragment).forEach { topLevelDestinations.addAll(listOf(it)) }
        appBarConfiguration = AppBarConfiguration(topLevelDestinations)
        // Toolbar Setup
        val toolbar = binding.mainToolbar
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // BottomNav Setup
        val bottomNav: NavigationBarView = binding.bottomNav
        // Registered before setOnItemSelectedListener below, which replaces the listener set here,
        // so tab taps reach onNavigationItemSelected.
        bottomNav.setupWithNavController(navController)
        setSupportActionBar(binding.mainToolbar)
        // Set after setupWithNavController, so it replaces the toolbar's navigation click handler
        // installed there.
        binding.mainToolbar.setNavigationOnClickListener(DashboardClickListener(this, 1))
        // Scan is shown when either coupon module is on.
        binding.bottomNav.menu.findItem(R.id.actionScan)?.setVisible(MyApplication.AppHelper.isCouponCashEnabled() || MyApplication.AppHelper.isCouponPointsEnabled())
        // The reward catalogue tab is shown only when the module flag is exactly 1.
        binding.bottomNav.menu.findItem(R.id.rewardCatalogueFragment)
            ?.setVisible(MyApplication.AppHelper.getSettings()?.getClientSettings()
                ?.rewardCatalogueModule == 1)
        // The toolbar menu's items: the wallet only with a coupon module, as Scan above.
        searchVisible = true; logoutVisible = true; languageVisible = true; contactUsVisible = true; appLogoVisible = true
        walletVisible = MyApplication.AppHelper.isCouponCashEnabled() || MyApplication.AppHelper.isCouponPointsEnabled()
        binding.bottomNav.setOnItemSelectedListener(this@DashboardActivity)

        navController.addOnDestinationChangedListener(DashboardNavigationListener(this))

        // The FCM step runs until "fcm_updated" is stored as true. A blank saved token is first
        // fetched from Firebase, and its result goes to FcmTokenCallback; a saved token is sent
        // directly.
        if (MyApplication.AppHelper.getSettings() != null
            && !MyApplication.AppHelper.getSettings()!!.prefs
                .getBoolean("fcm_updated", false)
        ) {
            val fcmToken = MyApplication.AppHelper.getSettings()?.getString("fcm_token") ?: ""
            if (fcmToken.isBlank()) {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(FcmTokenCallback(this) as OnCompleteListener<String>)
            } else {
                BaseService.updateFCMDetails(this)
            }
        }

        // Only on first creation, so a recreated activity does not replay the notification action.
        if (savedInstanceState == null) {
            handleIntentAction()
        }

        // Observe database to show live badge
        if (MyApplication.AppHelper.isProductInvoiceEnabled()) {
            // Each emission of the order list is kept in viewModel.coupons and shown on the badge;
            // the kept list lets a menu built later show the count.
            viewModel.statusLiveData = DaoHolder(MyApplication.AppHelper.getPcDatabase().orderDao())
            val cartItems = viewModel.statusLiveData?.let { (it.t as OrderDao).observeAll() }
            cartItems?.observe(this) { items ->
                viewModel.coupons = items
                updateCartBadge(items)
            }
        }

        val isMultiCouponScanEnabled: Boolean = MyApplication.AppHelper.getSettings()?.getClientSettings()
            ?.redemptionConfig?.multiCouponScan ?: false

        if (isMultiCouponScanEnabled) {
            // With multi-coupon scan on, the invoice repository is created and its table cleared
            // on every creation, recreation included.
            viewModel.repository = InvoiceRepository(MyApplication.AppHelper.getPcDatabase().invoiceDao())
            GlobalScope.launch {
                viewModel.repository?.invoiceDao?.clearAll()
            }
        }

        val hasCouponKey = getIntent()?.extras?.keySet()?.contains("coupon") == true
        // A fresh start has no saved state, so couponSent is false there.
        couponSent = savedInstanceState?.getBoolean("coupon_sent") == true
        if (hasCouponKey && !couponSent) {
            getIntent()?.extras?.getString("coupon")?.let {
                // A coupon extra not yet sent is dispatched through DispatchTask after a 2000 ms
                // delay.
                Handler(Looper.getMainLooper()).postDelayed(DispatchTask(19, this, it), 2000)
            }
        }
    }

    /**
     * Caches the menu items and their action views, then applies the visibility flags. The wallet
     * and cart views handle their own clicks because they use custom action views.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_menu, menu)
        searchMenuItem = menu.findItem(R.id.searchProductFragment)
        settingsMenuItem = menu.findItem(R.id.settingsFragment)
        logoutMenuItem = menu.findItem(R.id.action_logout)
        contactUsMenuItem = menu.findItem(R.id.action_contact_us)
        changeLanguageMenuItem = menu.findItem(R.id.action_change_language)
        appLogoMenuItem = menu.findItem(R.id.app_logo)
        walletMenuItem = menu.findItem(R.id.menu_wallet)
        walletTextView = walletMenuItem?.actionView?.findViewById(R.id.menu_image_view_text)
        walletMenuItem?.actionView?.setOnClickListener(ClickDispatcher(10, this))
        // Shows the balance from the last stored stats, since they may have arrived before the
        // menu existed.
        updateWalletBalance(homeStats)

        cartMenuItem = menu.findItem(R.id.cartFragment)
        if (MyApplication.AppHelper.isProductInvoiceEnabled()) {
            cartBadgeView = cartMenuItem?.actionView?.findViewById(R.id.cart_menu_badge_label)
            cartMenuItem?.actionView?.setOnClickListener(DashboardClickListener(this, 0))
            updateCartBadge(viewModel.coupons)
            // The cart shows only if the dashboard is the current destination when the menu is
            // built.
            cartMenuItem?.setVisible(navController.currentDestination?.id == R.id.dashboardFragment)
        }

        searchMenuItem?.setVisible(searchVisible)
        settingsMenuItem?.setVisible(settingsVisible)
        walletMenuItem?.setVisible(walletVisible)
        logoutMenuItem?.setVisible(logoutVisible)
        changeLanguageMenuItem?.setVisible(languageVisible)
        contactUsMenuItem?.setVisible(contactUsVisible)
        appLogoMenuItem?.setVisible(appLogoVisible)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent?) {
        Log.d("DashboardActivity", "onNewIntent: ")
        super.onNewIntent(intent)
        // Copies query parameters into extras as onCreate does, then setIntent so later getIntent
        // calls see this intent.
        intent?.data?.queryParameterNames?.forEach { key -> intent.data?.let { uri ->
            uri.getQueryParameter(key)
            intent.putExtra(key, uri.getQueryParameter(key))
        } }
        setIntent(intent)
        val hasCouponKey = intent?.extras?.keySet()?.contains("coupon") == true
        // A coupon extra is dispatched after 500 ms without checking couponSent. An intent
        // carrying a coupon skips handleIntentAction, so its action extra is not handled.
        if (hasCouponKey) {
            intent?.extras?.getString("coupon")?.let {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(17, this, it), 500)
                }
        } else {
            handleIntentAction()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The app logo and the contact item open the same screen.
            R.id.action_contact_us, R.id.app_logo -> {
                navController.navigate(R.id.toContactUsFragment)
                true
            }

            R.id.action_change_language -> {
                LanguageBottomSheet().apply {
                    isCancelable = true
                }.show(
                    supportFragmentManager,
                    "LanguageSelectionDialog"
                )
                true
            }

            R.id.action_logout -> {
                val message = getString(R.string.are_you_sure_you_want_to_logout)
                val positiveText = getString(R.string.logout)
                val negativeText = getString(R.string.cancel)
                MaterialAlertDialogBuilder(this, R.style.DialogTheme)
                    .setMessage(message)
                    .setPositiveButton(positiveText, DialogClickListener(3, this))
                    .setNegativeButton(negativeText, null)
                    .setCancelable(false)
                    .create()
                    .show()

                true
            }

            R.id.settingsFragment -> {
                // Settings shows a toast instead of navigating.
                AppUtils.showToastMessage(getString(R.string.settings___))
                true
            }

            else -> {
                // Other items navigate to the destination whose id matches the item id.
                item.onNavDestinationSelected(
                    navController
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    override fun onSupportNavigateUp(): Boolean {
        // Uses the same configuration as the toolbar, so the dashboard counts as top level and up
        // does nothing there.
        return navController.navigateUp(appBarConfiguration)
    }

}
