/*
 * Draws each ProductAttribute in items as an item_product_attribute row, with attributeName in the
 * name view and displayName in the value view. The adapter makes no notify calls of its own, so
 * the list redraws only when whoever changes items notifies it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductAttribute

/**
 * Rows of the product attributes on the product description screen: attribute name and value.
 */
class ProductAttributeAdapter : RecyclerView.Adapter<ProductAttributeAdapter.AttributeViewHolder>() {

    val items: ArrayList<ProductAttribute> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_attribute, parent, false)
        return AttributeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        val attribute = items[position]
        holder.name.text = attribute.attributeName
        holder.value.text = attribute.displayName
    }

    override fun getItemCount(): Int = items.size

    /**
     * The two views are found once per holder and reused for every attribute later bound to it.
     */
    class AttributeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.attribute_name)
        val value: TextView = view.findViewById(R.id.attribute_value)
    }
}
