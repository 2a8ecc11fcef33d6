/*
 * Builds the cart screen from the order DAO. onCreateView gets a fragment-scoped CartViewModel and
 * puts a DaoHolder around the order DAO into its state. It then inflates the layout and builds a
 * CartBinding from views that must all be present. Next it gives the list a CartItemAdapter, wires
 * both buttons to dispatching listeners with this fragment, and observes two DAO LiveData streams
 * through CartItemsObserver and CartTotalObserver. The state must be set before the observers are
 * built, because both streams are read from it.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.cart.DaoHolder
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CartItemAdapter
import app.adapters.LambdaObserver
import base.BaseFragment
import app.binding.CartBinding
import app.bottomsheet.ObserverCallback
import app.cart.OrderDao
import app.cart2.CartProduct
import cart.support.CartItemsObserver
import cart.support.CartTotalObserver
import cart.support.CartViewModel
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import androidx.viewbinding.ViewBindings

class CartFragment : BaseFragment() {


    /**
     * Scoped to this fragment by ViewModelProvider; its state holds the DaoHolder that the
     * observer setup reads.
     */
    var cartViewModel: CartViewModel? = null

    /**
     * Stays null until onCreateView runs, and every use is a safe call, so showEmptyState does
     * nothing before then.
     */
    var binding: CartBinding? = null

    var items: List<CartProduct> = mutableListOf()
    /**
     * Only created when a context is available; otherwise it stays null and the list gets no
     * adapter.
     */
    var cartAdapter: CartItemAdapter? = null


    /**
     * The add-more button is shown in both cases, and both amount labels are hidden in both cases.
     * When visible is true, the message is shown and the list is hidden, and the button says
     * add_products. When it is false, the message is ignored, the list is shown, and the button
     * says add_more_products.
     */
    fun showEmptyState(visible: Boolean, message: String) {
        binding?.addMoreButton?.visibility = View.VISIBLE
        if (visible) {
            binding?.emptyLabel?.visibility = View.VISIBLE
            binding?.emptyLabel?.text = message
            binding?.recyclerView?.visibility = View.GONE
            binding?.totalAmountLabel?.visibility = View.GONE
            binding?.amountLabel?.visibility = View.GONE
            binding?.addMoreButton?.text = getString(R.string.add_products)
        } else {
            binding?.emptyLabel?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.totalAmountLabel?.visibility = View.GONE
            binding?.amountLabel?.visibility = View.GONE
            binding?.addMoreButton?.text = getString(R.string.add_more_products)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        // Replaces the state every time the view is created, so the observers below always read
        // the current DAO.
        cartViewModel?.state = DaoHolder(MyApplication.pcDatabase.orderDao())

        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        val root = inflater.inflate(R.layout.fragment_cart, container, false)
        // Looks up the layout's views and fails on the first one that is missing
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        // The result is discarded, so this lookup only makes sure the bottom layout exists.
        ViewBindings.findChildViewById(root, R.id.card_bottom_layout) as LinearLayout?
            ?: throw missingView(R.id.card_bottom_layout)
        val addMoreButton = ViewBindings.findChildViewById(root, R.id.cart_add_more_button) as Button?
            ?: throw missingView(R.id.cart_add_more_button)
        val amountLabel = ViewBindings.findChildViewById(root, R.id.cart_amount_label) as TextView?
            ?: throw missingView(R.id.cart_amount_label)
        val emptyLabel = ViewBindings.findChildViewById(root, R.id.cart_empty_label) as TextView?
            ?: throw missingView(R.id.cart_empty_label)
        val itemsLabel = ViewBindings.findChildViewById(root, R.id.cart_items_label) as TextView?
            ?: throw missingView(R.id.cart_items_label)
        val recyclerView = ViewBindings.findChildViewById(root, R.id.cart_recycler_view) as RecyclerView?
            ?: throw missingView(R.id.cart_recycler_view)
        val rewardPoints = ViewBindings.findChildViewById(root, R.id.cart_reward_points) as TextView?
            ?: throw missingView(R.id.cart_reward_points)
        val rewardPointsLabel = ViewBindings.findChildViewById(root, R.id.cart_reward_points_label) as TextView?
            ?: throw missingView(R.id.cart_reward_points_label)
        val submitOrderButton = ViewBindings.findChildViewById(root, R.id.cart_submit_order_button) as Button?
            ?: throw missingView(R.id.cart_submit_order_button)
        val totalAmountLabel = ViewBindings.findChildViewById(root, R.id.cart_total_amount_label) as TextView?
            ?: throw missingView(R.id.cart_total_amount_label)
        val totalVolumeLabel = ViewBindings.findChildViewById(root, R.id.cart_total_volume_label) as TextView?
            ?: throw missingView(R.id.cart_total_volume_label)
        // Argument order must match the CartBinding constructor. The cast throws if the layout's
        // root is not a ConstraintLayout.
        binding = CartBinding(
            root as ConstraintLayout, addMoreButton, amountLabel, emptyLabel, itemsLabel, recyclerView,
            rewardPoints, rewardPointsLabel, submitOrderButton, totalAmountLabel, totalVolumeLabel
        )

        // Setup RecyclerView
        context?.let {
            cartAdapter = CartItemAdapter(it, true)
            // With no item animator, list updates from the observers redraw without change
            // animations.
            binding?.recyclerView?.itemAnimator = null
            binding?.recyclerView?.adapter = cartAdapter
        }

        binding?.addMoreButton?.setOnClickListener(ClickDispatcher(13, this))

        // Place Order
        binding?.submitOrderButton?.setOnClickListener(DispatchingClickListener(12, this))

        // Observers
        cartViewModel?.let { viewModel ->
            val itemsLiveData = viewModel.state?.let { (it.t as OrderDao).observeAll() }
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. The OrderDao
            // cast throws if the holder holds anything else, and a null state means nothing is
            // observed.
            itemsLiveData?.observe(viewLifecycleOwner, LambdaObserver(11, CartItemsObserver(this)))
        }

        cartViewModel?.let { viewModel ->
            val totalAmountLiveData = viewModel.state?.let { (it.t as OrderDao).getAll() } ?: MutableLiveData(0.0)
            totalAmountLiveData.observe(viewLifecycleOwner, ObserverCallback(13, CartTotalObserver(this)))
        }

        // Runs only after the binding, the adapter and the observers exist.
        setupScreen()

        return binding?.root
    }

    companion object {
        const val defaultFlag : Int = 0
    }


}
