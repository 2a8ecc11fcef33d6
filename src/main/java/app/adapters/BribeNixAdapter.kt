/*
 * Gives a RecyclerView one BribeNixFieldView per entry in items. Each bind hands the view its
 * field, the view-only flag and the listener, then asks it to draw. The adapter makes no notify
 * calls of its own, so a later change to items or viewOnly reaches only rows bound after it.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ChangeListener
import `in`.soltazo.partnerconnect.custom.BribeNixFieldView
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField

/**
 * Rows of a flex form step: one BribeNixFieldView per field, drawn read-only when viewOnly is set.
 * Field events go to formEventListener.
 */
class BribeNixAdapter : RecyclerView.Adapter<BribeNixAdapter.FieldViewHolder>() {

    val items: ArrayList<BribeNixField> = ArrayList()
    var viewOnly: Boolean = false
    var formEventListener: ChangeListener? = null

    class FieldViewHolder(val fieldView: BribeNixFieldView) : RecyclerView.ViewHolder(fieldView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        /**
         * The row is built in code with no attribute set, so its size comes only from the layout
         * params set next; every field row spans the list's width.
         */
        val view = BribeNixFieldView(parent.context, null)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return FieldViewHolder(view)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        holder.fieldView.formField = items[position]
        holder.fieldView.setIsViewOnly(viewOnly)
        // With a null listener the call is skipped, so a recycled view keeps whatever listener it
        // last had.
        formEventListener?.let { holder.fieldView.setOnFormEventListener(it) }
        // Rendering comes last so the view draws with its field, mode and listener already in
        // place.
        holder.fieldView.renderField()
    }

    override fun getItemCount(): Int = items.size
}
