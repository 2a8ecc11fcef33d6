/*
 * Shows a list of parent categories, each row with a name, a display name, an image and, when the
 * category has children, an arrow plus a nested list of those children. Callers fill the public
 * categoryModelList and notify the adapter themselves. onCreateViewHolder inflates a row and
 * gathers its child views into a ConstraintBinding, and onBindViewHolder fills that binding from
 * the model at the position. Each bind builds a fresh CategoryAdapter2 for the nested list and
 * installs new click handlers, replacing those left by the row's previous item.
 */
package app.adapters

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintBinding
import app.listeners.ActionListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.util3.StringUtilsNames as n0_2
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.category.CategoryModel

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; it is public, and changes to it
     * appear only after the caller calls a notify method.
     */
    val categoryModelList = ArrayList<CategoryModel>()

    var listener: ActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_default_category, parent, false)
        // Builds the exception for a missing child view and names its resource, so a layout that
        // lacks one of the six required ids fails here at creation rather than later at bind.
        val missing = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup casts to the expected widget type: a null result throws the missing-view
        // exception, and a view of another type fails the cast.
        val cardParent = ViewFinder.findChildViewById(view, R.id.card_parent) as MaterialCardView?
            ?: throw missing(R.id.card_parent)
        val childRecycler = ViewFinder.findChildViewById(view, R.id.child_recycler) as RecyclerView?
            ?: throw missing(R.id.child_recycler)
        val arrowImage = ViewFinder.findChildViewById(view, R.id.item_category_arrow_image) as ImageView?
            ?: throw missing(R.id.item_category_arrow_image)
        val categoryImage = ViewFinder.findChildViewById(view, R.id.item_category_image_view) as ImageView?
            ?: throw missing(R.id.item_category_image_view)
        val countLabel = ViewFinder.findChildViewById(view, R.id.item_category_items_count_label) as TextView?
            ?: throw missing(R.id.item_category_items_count_label)
        val nameLabel = ViewFinder.findChildViewById(view, R.id.item_category_name_label) as TextView?
            ?: throw missing(R.id.item_category_name_label)

        // The inflated root must be a ConstraintLayout, or this cast throws.
        return CategoryViewHolder(
            ConstraintBinding(
                view as ConstraintLayout,
                cardParent,
                childRecycler,
                categoryImage,
                arrowImage,
                countLabel,
                nameLabel,
                1
            )
        )
    }

    override fun getItemCount(): Int = categoryModelList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CategoryViewHolder instances.
        with(holder as CategoryViewHolder) {
            with(categoryModelList[position]) {
                val model = this
                // parentCategory supplies the row's own texts and image; childCategoryList decides
                // whether the arrow and the nested list appear.
                val categoryResponse = parentCategory
                val categories = childCategoryList

                with(binding) {
                    subtitleView.text = categoryResponse.categoryName
                    titleView.text = categoryResponse.displayName

                    // A non-empty image value is handed to n0_2.T together with default_image and
                    // the icon view. A null or empty value sets default_image directly, so a
                    // recycled row never keeps the previous item's picture.
                    if (!TextUtils.isEmpty(categoryResponse.image)) {
                        n0_2.T(R.drawable.default_image, firstIconView, categoryResponse.image)
                    } else {
                        firstIconView.setImageResource(R.drawable.default_image)
                    }

                    // Set on every bind, replacing the handler of whatever item this recycled view
                    // showed before; the handler receives the model, this adapter, the holder and
                    // the child list.
                    itemView.setOnClickListener(
                        CategoryClickHandler(model, this@CategoryAdapter, holder, categories, 0)
                    )

                    // Both branches set the arrow and list visibility, because a recycled holder
                    // may still carry the state of a row that had children.
                    if (categories.isNotEmpty()) {
                        secondIconView.visibility = View.VISIBLE

                        // A new child adapter is built on each bind, keyed by the parent's
                        // categoryName, and attached to secondView, which must be a RecyclerView
                        // for the cast.
                        val adapter = CategoryAdapter2(categoryResponse.categoryName)

                        with(secondView as RecyclerView) {
                            this.adapter = adapter
                        }

                        with(adapter) {
                            if (categories != null) {
                                items.clear()
                                items.addAll(categories)
                                notifyDataSetChanged()
                            }
                            // Click listener for child items; it is given the child list, the
                            // parent response and this holder.
                            this.listener = CategoryItemClickListener(categories, categoryResponse, holder)
                        }

                        // isExpanded picks the open state: a down arrow with the nested list
                        // VISIBLE, otherwise a right arrow with the list GONE.
                        if (isExpanded) {
                            secondIconView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                            secondView.visibility = View.VISIBLE
                        } else {
                            secondIconView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp)
                            secondView.visibility = View.GONE
                        }
                    } else {
                        // INVISIBLE still takes layout space, unlike GONE, so the arrow's slot
                        // stays in the row while the empty nested list collapses.
                        secondIconView.visibility = View.INVISIBLE
                        secondView.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Holds the binding so onBindViewHolder can reach the row's views; the binding's root becomes
     * the holder's itemView.
     */
    class CategoryViewHolder(val binding: ConstraintBinding) :
        RecyclerView.ViewHolder(binding.root)
}
