/*
 * Shows product media thumbnails backed by the mutable media list, with an optional add tile in
 * the first position and optional delete badges. addMedia, removeMedia and setMedia each change
 * media and then refresh the whole list with notifyDataSetChanged. Taps on the add tile, on a
 * thumbnail or on a delete badge are forwarded to listener, which decides what happens next.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.DialogCallback
import com.bumptech.glide.Glide
import app.util3.StringUtilsNames as n0_2
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.product.ProductMedia
import layoutbinding.LanguageItemBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class ProductMediaAdapter(
    @JvmField val listener: DialogCallback, val showAddButton: Boolean, val showDelete: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable. Code that edits it directly must notify the adapter itself, which the
     * methods below already do.
     */
    val media = ArrayList<ProductMedia>(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.media_item, parent, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.media_delete
        val mediaDelete = ViewFinder.findChildViewById(view, R.id.media_delete) as ImageView?
        if (mediaDelete != null) {
            missingId = R.id.media_image
            val mediaImage = ViewFinder.findChildViewById(view, R.id.media_image) as ImageView?
            if (mediaImage != null) {
                val binding = LanguageItemBinding(view as ConstraintLayout, mediaDelete, mediaImage, 8)
                return MediaViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun addMedia(newMedia: ProductMedia) {
        media.add(newMedia)
        notifyDataSetChanged()
    }

    fun removeMedia(removed: ProductMedia) {
        // Drops every entry that shares the removed item's id, so all duplicates by id go at once.
        // An id that is not present leaves the list as it was, but a full refresh still runs.
        val updatedMedia = media.filter { it.id != removed.id }
        media.clear()
        media.addAll(updatedMedia)
        notifyDataSetChanged()
    }

    fun setMedia(list: List<ProductMedia>) {
        media.clear()

        media.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Collects, in list order, each path for which n0_2.Q returns false. The result is a new list,
     * independent of media.
     */
    fun getPaths(): ArrayList<String?> {
        val arrayList = ArrayList<String?>()

        media.iterator().forEach {
            if (!n0_2.Q(it.path)) {
                arrayList.add(it.path)
            }
        }

        return arrayList
    }

    override fun getItemCount(): Int {
        return media.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MediaViewHolder

        val item = media[position]

        // With showAddButton set, position 0 always shows the add tile, so the item stored first
        // is never displayed. getItemCount adds no extra slot, so callers must keep an entry at
        // index 0 to make room for the tile.
        if (showAddButton && position == 0) {
            // The add tile loads its icon through Glide and hides the delete badge with INVISIBLE
            // rather than GONE, so the badge keeps its space.
            Glide.with((holder.binding.mediaImage as ImageView).context)
                .load(R.drawable.ic_outline_add_photo_24)
                .into(holder.binding.mediaImage as ImageView)
            (holder.binding.mediaDelete as ImageView).visibility = View.INVISIBLE
            (holder.binding.mediaImage as ImageView).setOnClickListener {
                listener.onAddClick()
            }

        } else {
            (holder.binding.mediaDelete as ImageView).visibility = if (showDelete) View.VISIBLE else View.INVISIBLE

            // Every other position shows the item's image, including position 0 when showAddButton
            // is false. The delete badge's visibility follows showDelete.
            n0_2.T(R.drawable.no_image_placeholder, holder.binding.mediaImage as ImageView, item.path)

            (holder.binding.mediaImage as ImageView).setOnClickListener {
                listener.onMediaClick(item)
            }

            (holder.binding.mediaDelete as ImageView).setOnClickListener {
                // Listeners are reassigned on each bind, so a recycled holder reports the item it
                // now shows.
                listener.onMediaDelete(item)
            }
        }

    }

    class MediaViewHolder(@JvmField val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

}
