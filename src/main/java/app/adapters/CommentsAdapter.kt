/*
 * Lists order comments in cards inflated from order_comment_item, showing name, comment and
 * creation date. Callers fill the public comments list directly. No notify call appears in this
 * class, so whoever changes the list must tell the RecyclerView afterwards.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.DropDownBinding
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.CommentsResponse
import androidx.viewbinding.ViewBindings as ViewFinder

class CommentsAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty with zero capacity; getItemCount and onBindViewHolder read it by position.
     */
    val comments:ArrayList<CommentsResponse> = ArrayList(0)

    inner class CommentViewHolder(val binding: DropDownBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CommentViewHolder
        val item = comments[position]
        // The label is hidden when n0_2.Q(item.name) is true and shown otherwise. Both branches
        // set visibility, so recycled rows never keep the previous comment's state.
        if (n0_2.Q(item.name)) holder.binding.labelView.isGone = true
        else {

           (holder.binding.labelView as TextView).text = item.name
            holder.binding.labelView.isVisible = true
        }
        holder.binding.titleView.text = item.comment
        (holder.binding.dropDownView as TextView).text = item.createDate+" "
    }

    /**
     * All three text children must exist, or a NullPointerException names the first one missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = android.view.LayoutInflater.from(parent.context).inflate(R.layout.order_comment_item, parent, false)
        // Names the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val logComment = ViewFinder.findChildViewById(view, R.id.log_comment) as TextView?
            ?: throw missingView(R.id.log_comment)
        val logDate = ViewFinder.findChildViewById(view, R.id.log_date) as TextView?
            ?: throw missingView(R.id.log_date)
        val logTitle = ViewFinder.findChildViewById(view, R.id.log_title) as TextView?
            ?: throw missingView(R.id.log_title)
        val cardView = view as MaterialCardView
        // The root card is passed as both the first and the last argument of DropDownBinding.
        return CommentViewHolder(DropDownBinding(cardView, logComment, logDate, logTitle, cardView))
    }


}
