/*
 * Shows the reward catalogue screen with the reward balance, a list area and a message view, plus
 * a history menu entry. onCreateView builds the binding once, and on every call it observes the
 * reward summary from RewardService through a RewardBalanceResponseHandler holding this fragment.
 * The static showErrorOrList toggles between the list and the message and needs the binding to be
 * initialized first. onViewCreated adds the menu, whose history item navigates to the order
 * history screen.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.reward.catalogue

import app.rewards.adapter.RewardProductAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding.MultiLayoutBinding
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.RewardService
import reward.catalogue.RewardBalanceResponseHandler
import reward.catalogue.RewardCatalogueViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

class RewardCatalogueFragment : BaseFragment() {

    lateinit var binding: MultiLayoutBinding
    var viewModel: RewardCatalogueViewModel? = null
    val stateToggler = RewardProductAdapter()

    companion object {
        @JvmStatic
        fun showErrorOrList(fragment: RewardCatalogueFragment, isError: Boolean, msg: String?) {
            if (isError) {
                fragment.binding.recycler.visibility = View.GONE
                fragment.binding.errorMsg.setVisibility(View.VISIBLE)
                (fragment.binding.errorMsg as TextView).setText(msg)
            } else if (!isError) {
                fragment.binding.recycler.visibility = View.VISIBLE
                fragment.binding.errorMsg.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Instance shortcut to the static form, passing this fragment.
     */
    fun showErrorOrList(isError: Boolean, msg: String?) = showErrorOrList(this, isError, msg)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the reuse check, so it happens on every view creation and not only the
        // first.
        setupScreen()
        // A binding and view model from an earlier call are reused as is. The summary is observed
        // again with the new view lifecycle owner.
        if (this::binding.isInitialized && viewModel != null) {
            context?.let { observeRewardSummary(it) }
            return binding.getRootLayout()
        }
        viewModel = ViewModelProvider(this).get(RewardCatalogueViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_reward_catalogue, container, false)

        binding = MultiLayoutBinding(
            root as ConstraintLayout,
            ViewFinder.findChildViewById(root, R.id.error_msg) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_msg)),
            ViewFinder.findChildViewById(root, R.id.recycler_history) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recycler_history)),
            ViewFinder.findChildViewById(root, R.id.reward_balance) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reward_balance)),
            ViewFinder.findChildViewById(root, R.id.reward_balance_title) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reward_balance_title)),
            ViewFinder.findChildViewById(root, R.id.total_rewards_section) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.total_rewards_section)),
            7
        )
        // Without a context the view is returned without requesting the summary, so the balance
        // stays as the layout shows it.
        val context = context ?: return binding.getRootLayout()
        observeRewardSummary(context)
        return binding.getRootLayout()
    }

    /**
     * Requests the balance summary. Uses the view lifecycle owner, so the observer is dropped when
     * the view is destroyed.
     */
    private fun observeRewardSummary(context: Context) = RewardService.getRewardSummary(context).observe(
        getViewLifecycleOwner(), Observer(RewardBalanceResponseHandler(this@RewardCatalogueFragment)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) return
        val menuHost: ComponentActivity? = activity
        // The provider is tied to the view lifecycle at RESUMED. The menu is present only while
        // the view is resumed and is removed when the view is destroyed, so recreating the view
        // does not stack duplicate entries.
        menuHost?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.range_history_menu, menu)
                // Forces the history item visible whatever its setting in the menu resource.
                menu.findItem(R.id.history_menu).setVisible(true)
            }

            override fun onPrepareMenu(menu: Menu) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.history_menu) {
                    // A failed navigation, such as no NavController or no matching action from the
                    // current destination, is printed and swallowed. The item still counts as
                    // handled.
                    try {
                        ViewFinder.findNavController(this@RewardCatalogueFragment)
                            .navigate(ActionOnlyNavDirections(R.id.toRewardOrderHistoryFragment))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Other items return false so that other menu providers or the activity can handle
                // them.
                return false
            }

            override fun onMenuClosed(menu: Menu) {}
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED)
    }
}

// The catalogue list and its message view in the shared binding.
private val MultiLayoutBinding.recycler: View get() = labelView
/**
 * Both getters return View, so callers that need text cast errorMsg to TextView, as
 * showErrorOrList does.
 */
private val MultiLayoutBinding.errorMsg: View get() = contentView

// View lookup and navigation for this screen.
private object ViewFinder {
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
    /**
     * NavHostFragment.findNavController throws IllegalStateException when the fragment has no
     * NavController, and the menu handler catches it.
     */
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
