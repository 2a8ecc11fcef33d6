/*
 * Lists the products of one order, binding each OrderSKU to a row with its name, quantity, earned
 * points and first image. setSkus replaces the whole list and redraws every row; null and an empty
 * list both leave the adapter empty.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.OrderDetailProductItemBinding
import `in`.soltazo.partnerconnect.rest.response.order.OrderSKU
import java.util.Locale

class OrderSkuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and bind both read this list; changing it through setSkus keeps the view
     * notified.
     */
    val skus = ArrayList<OrderSKU>(0)
    
    fun setSkus(list: List<OrderSKU>?) {
        skus.clear()
        list?.let {
            if (it.isNotEmpty()) skus.addAll(it)
        }
        notifyDataSetChanged()
    }
    
    override fun getItemCount(): Int = skus.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SkuViewHolder(
            OrderDetailProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val skuViewHolder = holder as SkuViewHolder
        val sku = skus[position]
        val binding = skuViewHolder.binding
        binding.itemName.text = sku.getDispName()
        binding.itemQuantity.text = binding.root.context.getString(
            R.string.quantity_,
            n0_2.z(sku.getQuantity().toString(), 0.0, 0)
        )
        // The points label appears only for a positive point count; zero or less hides it.
        if (sku.getEarnedPoints() > 0) {
            binding.rewardPointLabel.visibility = View.VISIBLE
            binding.rewardPointLabel.setText(
                String.format(
                    Locale.getDefault(),
                    binding.root.context.getString(R.string.n_points),
                    sku.getEarnedPoints()
                )
            )
        } else binding.rewardPointLabel.visibility = View.GONE
        // Only the first comma-separated entry of getImgs is loaded, so "a.jpg,b.jpg" shows a.jpg
        // and a string without commas is used whole.
        n0_2.T(R.drawable.default_image, binding.itemImage, sku.getImgs()!!.split(",")[0])
    }

    class SkuViewHolder(val binding: OrderDetailProductItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
