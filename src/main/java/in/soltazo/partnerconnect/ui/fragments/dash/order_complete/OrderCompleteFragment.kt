/*
 * Shows the order-completed screen. It reads the navigation arguments, inflates the layout, checks
 * that the four required views exist and wraps them in a binding. It then fills the message label
 * and attaches the continue button's click handler. onViewCreated reads the lateinit binding that
 * onCreateView assigns, so it depends on the fragment lifecycle calling onCreateView first.
 */
package `in`.soltazo.partnerconnect.ui.fragments.dash.order_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import app.args.OrderCompleteArgs
import base.BaseFragment
import app.click.ClickDispatcher
import app.views.ActivityBrandingBinding
import `in`.soltazo.partnerconnect.eaglecoats.R

class OrderCompleteFragment : BaseFragment() {

    /**
     * The arguments are parsed from requireArguments() only on first access, which happens in
     * onViewCreated. A fragment created without an arguments bundle throws IllegalStateException
     * at that point.
     */
    val viewModel by NavArgsLazy(OrderCompleteArgs::class) { requireArguments() }

    private lateinit var binding: ActivityBrandingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        with(inflater) {


            setupScreen()

            // attachToRoot is false, so the fragment manager adds the view to the container later.
            // Passing the container still lets the root's layout parameters be resolved against
            // it.
            val view = inflate(R.layout.fragment_order_complete, container, false)
            // If the layout lacks an ID, its lookup throws NullPointerException naming the
            // resource. A mismatched layout therefore fails here rather than at first use.
            val continue_buttonView = view.findViewById<Button?>(R.id.continue_button)
                ?: throw (NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.continue_button)}"
                ))
            val message_labelView = view.findViewById<TextView?>(R.id.message_label)
                ?: throw (NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.message_label)}"
                ))
            val status_image_viewView = view.findViewById<ImageView?>(R.id.status_image_view)
                ?: throw (NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.status_image_view)}"
                ))
            val status_labelView = view.findViewById<TextView?>(R.id.status_label)
                ?: throw (NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.status_label)}"
                ))
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val rootView = view as ConstraintLayout
            binding = ActivityBrandingBinding(
                rootView,
                continue_buttonView,
                message_labelView,
                status_image_viewView,
                status_labelView,
                // layout variant of the shared binding class
                2
            )

            return rootView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts narrow the binding's fields to their widget types; the label shows the message
        // carried in the navigation arguments.
        with(binding) {

            (messageLabel as TextView).text = viewModel.message
            (continueButton as Button).setOnClickListener(ClickDispatcher(18, this@OrderCompleteFragment))

        }

    }

}
