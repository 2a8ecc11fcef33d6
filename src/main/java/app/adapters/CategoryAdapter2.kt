/*
 * Shows a list of categories where each row can hold its own nested CategoryAdapter2 for that
 * row's subcategories, so the tree is drawn by adapters inside adapters. Each level passes down a
 * label built from the parent's label plus the category name, one line per level. A row with
 * subcategories gets an arrow and a nested list whose visibility follows the item's isExpanded
 * flag, while leaf rows hide both. Taps on nested rows go to CategoryClickListener, which
 * navigates only for categories that have no further subcategories.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.listeners.ActionListener
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import app.binding.DropDownBinding

/**
 * catName is the label built by the parent levels, used as the prefix of the labels handed down to
 * children.
 */
class CategoryAdapter2(val catName: String) :
    RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder>() {
    /**
     * The adapter reads this list directly; code that changes it must call a notify method itself,
     * as the parent level does for nested adapters.
     */
    val items = ArrayList<CategoryResponse>()
    /**
     * When this adapter is nested, the parent level sets this to a CategoryClickListener for the
     * child list.
     */
    @JvmField
    var listener: ActionListener? = null


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.titleView.text = item.categoryName

        // For example catName "Paints" and category "Interior" give "Paints\nInterior", which
        // becomes the nested adapter's catName, so a third level would add another line.
        val name = "$catName\n${item.categoryName}"
        val finalList = item.subCategoryList
        holder.itemView.setOnClickListener(ProductActionClickListener(item, this, holder, finalList, 3))

        val isCategoryExpandable = finalList.isNotEmpty()
        var isExpanded = false
        if (isCategoryExpandable) {
            binding.dropDownView.visibility = View.VISIBLE
            // A fresh nested adapter is made on every bind, so a recycled row never keeps the
            // previous category's children.
            val adapter = CategoryAdapter2(name)
            (binding.labelView as RecyclerView).adapter = adapter
            if (finalList != null) {
                adapter.items.clear()
                adapter.items.addAll(finalList)
                adapter.notifyDataSetChanged()
            }
            adapter.listener = CategoryClickListener(finalList, name, holder)
            // The arrow image and the nested list both follow item.isExpanded; this method only
            // reads the flag and never changes it.
            isExpanded = item.isExpanded
            if (isExpanded) {
                (binding.dropDownView as ImageView).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                binding.labelView.visibility = View.VISIBLE
            } else {
                (binding.dropDownView as ImageView).setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp)
                binding.labelView.visibility = View.GONE
            }
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout for leaf rows.
            binding.dropDownView.visibility = View.INVISIBLE
            binding.labelView.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_default_child_category, parent, false)
        // Tracks the view being looked up so a missing one can be named in the error.
        var missingId = R.id.child_recycler
        val childRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.child_recycler)
        if (childRecycler != null) {
            missingId = R.id.item_child_category_arrow_image
            val arrowImage = ViewBindings.findChildViewById<ImageView>(view, R.id.item_child_category_arrow_image)
            if (arrowImage != null) {
                missingId = R.id.item_child_category_name_label
                val nameLabel = ViewBindings.findChildViewById<TextView>(view, R.id.item_child_category_name_label)
                if (nameLabel != null) {
                    missingId = R.id.main_card
                    val mainCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.main_card)
                    if (mainCard != null) {
                        // The inflated root must be a LinearLayout, or this cast throws.
                        val binding = DropDownBinding(view as LinearLayout, childRecycler, arrowImage, nameLabel, mainCard)
                        return CategoryViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; because the lookups stop at the first null,
        // the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class CategoryViewHolder(
        val binding: DropDownBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
