/*
 * Dialog showing a reward summary: a title, a status label, and pending, redeemable and total
 * points with their labels. RewardDialogBuilder holds the texts and numbers and creates the dialog
 * around itself, and its show method re-links them and adds the dialog to the activity's fragment
 * manager. onCreateView builds the binding, throwing if any of nine child views is missing.
 * onViewCreated then copies the builder's values into those views.
 */
package app.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.binding.RewardDetailBinding
import androidx.viewbinding.ViewBindings
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.eaglecoats.R

class RewardDetailDialog() : DialogFragment() {

    /** Not kept across a re-creation by the system, which uses the no-argument constructor. */
    lateinit var builder: RewardDialogBuilder

    /**
     * Used by RewardDialogBuilder, which passes itself in.
     */
    constructor(builder: RewardDialogBuilder) : this() {
        this.builder = builder
    }

    companion object {
        /**
         * Starting value for all three point totals in RewardDialogBuilder, converted to 0.0
         * there.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView, which either sets it or throws, so onViewCreated can read it.
     */
    lateinit var binding: RewardDetailBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the window gets its content, which is why it happens
        // while the dialog is being created; the window background is then made transparent.
        if (dialog.window != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Back presses and outside touches both close it, and key events reach DialogKeyListener
        // before the dialog's own handling.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnKeyListener(DialogKeyListener())
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // DialogFragment applies this flag to its dialog after onCreateDialog, so it has to agree
        // with the setCancelable(true) call there.
        isCancelable = true
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_reward_detail_dialog, container, false)
        // The nine children are looked up in order; the first missing one's id falls through to
        // the exception, and only when all exist is the binding built.
        val pointsLabelView = ViewBindings.findChildViewById(view, R.id.points_title) as TextView?

        // id of the first missing child view
        val id: Int = if (pointsLabelView != null) {
            val titleView = ViewBindings.findChildViewById(view, R.id.progress_dialog_title) as TextView?
            if (titleView != null) {
                val pendingPointsView = ViewBindings.findChildViewById(view, R.id.reward_pending_point) as TextView?
                if (pendingPointsView != null) {
                    val pendingLabelView = ViewBindings.findChildViewById(view, R.id.reward_pending_point_title) as TextView?
                    if (pendingLabelView != null) {
                        val redeemablePointsView = ViewBindings.findChildViewById(view, R.id.reward_redeemable_point) as TextView?
                        if (redeemablePointsView != null) {
                            val redeemableLabelView = ViewBindings.findChildViewById(view, R.id.reward_redeemable_point_title) as TextView?
                            if (redeemableLabelView != null) {
                                val totalLabelView = ViewBindings.findChildViewById(view, R.id.reward_total_point_title) as TextView?
                                if (totalLabelView != null) {
                                    val totalPointsView = ViewBindings.findChildViewById(view, R.id.reward_total_points) as TextView?
                                    if (totalPointsView != null) {
                                        val statusLabelView = ViewBindings.findChildViewById(view, R.id.status_title) as TextView?
                                        if (statusLabelView != null) {
                                            // The cast throws if the layout's root is not a
                                            // LinearLayout.
                                            binding = RewardDetailBinding(view as LinearLayout, pointsLabelView, titleView, pendingPointsView, pendingLabelView, redeemablePointsView, redeemableLabelView, totalLabelView, totalPointsView, statusLabelView, 1)
                                            return view
                                        }
                                        R.id.status_title
                                    } else {
                                        R.id.reward_total_points
                                    }
                                } else {
                                    R.id.reward_total_point_title
                                }
                            } else {
                                R.id.reward_redeemable_point_title
                            }
                        } else {
                            R.id.reward_redeemable_point
                        }
                    } else {
                        R.id.reward_pending_point_title
                    }
                } else {
                    R.id.reward_pending_point
                }
            } else {
                R.id.progress_dialog_title
            }
        } else {
            R.id.points_title
        }
        // Names the first missing view; e.g. reward_total_points when every view before it in the
        // chain was found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog re-created by the system has no builder to show, so it closes.
        if (!::builder.isInitialized) return dismiss()
        // A null title hides the title view instead of leaving the layout's own text.
        val title: String? = builder.title
        if (title != null) {
            binding.titleView?.text = title
        } else {
            binding.titleView.visibility = View.GONE
        }
        (binding.statusLabelView as TextView).text = builder.statusLabel.trim { it <= ' ' }
        // Each label is trimmed of leading and trailing characters at or below a space, which
        // covers spaces, tabs, newlines and other control characters.
        binding.pointsLabelView?.text = builder.pointsLabel.trim { it <= ' ' }
        binding.redeemableLabelView?.text = builder.redeemableLabel.trim { it <= ' ' }
        (binding.pendingLabelView as TextView).text = builder.pendingLabel.trim { it <= ' ' }
        (binding.totalLabelView as TextView).text = builder.totalLabel.trim { it <= ' ' }
        (binding.pendingPointsView as TextView).text = StringUtils.formatAmount(builder.pendingPoints)
        // All three totals go through the same StringUtils.formatAmount call, so they share one
        // display format.
        val s5: String = StringUtils.formatAmount(builder.redeemablePoints)
        binding.redeemablePointsView?.text = s5
        (binding.totalPointsView as TextView).text = StringUtils.formatAmount(builder.totalPoints)
    }

    /**
     * Collects the texts and values for one dialog. Labels are read from resources when the
     * builder is constructed, using the context's configuration at that moment. statusLabel is a
     * val and always shows the status string, while the other labels, title and point values can
     * be replaced before show.
     */
    class RewardDialogBuilder(val context: Context) {

        var title: String? = null
        val statusLabel: String = context.getString(R.string.status)
        var pointsLabel: String = context.getString(R.string.points_camelcase)
        var redeemableLabel: String = context.getString(R.string.redeemable_points)
        var pendingLabel: String = context.getString(R.string.pending_points)
        /**
         * Created once per builder with the builder itself, so repeated show calls reuse one
         * dialog instance.
         */
        val dialog: RewardDetailDialog = RewardDetailDialog(this)
        var totalLabel: String = context.getString(R.string.total_points)
        var pendingPoints: Double = DEFAULT_VALUE.toDouble()
        var redeemablePoints: Double = DEFAULT_VALUE.toDouble()
        var totalPoints: Double = DEFAULT_VALUE.toDouble()

        fun show(){
            // Both casts throw ClassCastException unless the context is an AppCompatActivity.
            val activity = context as Activity
            dialog.builder = this
            // isAdded stops the same fragment from being added twice, which the fragment manager
            // rejects. A second show while the dialog is up does nothing, and values changed in
            // the meantime are not redrawn because onViewCreated has already run.
            if (!dialog.isAdded) {
                dialog.show((activity as AppCompatActivity)
                    .supportFragmentManager,"RewardDialogFragment")
            }
        }

    }

}
