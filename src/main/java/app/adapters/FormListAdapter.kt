/*
 * Binds each FormCoreData to a row with the form's title and, when the form is completed, a status
 * view. A tap is passed to ClickDispatcher together with the row's position and this adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionCallback
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData

/**
 * The flex forms offered in the form-selection sheet; a tap on a row goes to [listener] through
 * ClickDispatcher mode 0.
 */
class FormListAdapter : RecyclerView.Adapter<FormListAdapter.FormViewHolder>() {
    val items = ArrayList<FormCoreData>()
    @JvmField
    var listener: ActionCallback? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder =
        FormViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.form_list_item, parent, false))

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.meta.formTitle
        // GONE rather than INVISIBLE, so a form that is not completed leaves no empty space; the
        // else branch also hides the status on recycled rows.
        holder.status.visibility = if (item.isCompleted) View.VISIBLE else View.GONE
        // A new dispatcher is set on every bind, so a recycled row carries the position of the
        // form it now shows.
        holder.itemView.setOnClickListener(ClickDispatcher(position, 0, this))
    }

    class FormViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.form_title)
        val status: TextView = view.findViewById(R.id.form_status)
    }
}
