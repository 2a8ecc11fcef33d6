/*
 * Lists the selectable app languages as cards, each with its label and a round letter badge. The
 * badge is a CircleDrawable built from an oval shape, the item's char, and a colour that marks
 * whichever language is currently stored in settings. Tapping a card is handled by a ClickHandler
 * built with code 6, this adapter and the language. onLanguageSelected takes a Locale and is not
 * called within this file.
 */
package app.adapters

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.LanguageData
import app.drawable.CircleDrawable
import layoutbinding.LanguageItemBinding
import ui.listeners.ClickHandler
import java.util.Locale

class LanguageAdapter(
    val languages: List<LanguageData>,
    @JvmField val onLanguageSelected: (Locale) -> Unit,
) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {


    inner class LanguageViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]

        holder.binding.tvLanguage.text = language.languageLabel
        // A language counts as selected when the stored selected_language string equals its
        // locale's language code exactly, with case mattering. A stored "hi" matches an entry
        // whose locale language is "hi", which turns dark green, while the rest use the primary
        // colour. A null settings object or a missing key matches nothing.
        val color = ContextCompat.getColor(
            holder.binding.root.context,
            if (MyApplication.settings?.getString("selected_language")
                    .equals(language.locale.language, false)
            ) R.color.dark_green else R.color.primaryColor
        )

        val builder = CircleDrawable.Builder()
        builder.shape = OvalShape()
        builder.color = color
        builder.text = language.char
        holder.binding.ivLanguage.setImageDrawable(CircleDrawable(builder))

        holder.binding.root.setOnClickListener(ClickHandler(6, this, language))

    }

    /**
     * Fails fast like the other adapters. The root must be a MaterialCardView holding iv_language
     * and tv_language, and the exception names whichever lookup failed first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_language, parent, false)
        var missingId = R.id.iv_language
        val ivLanguage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_language)
        if (ivLanguage != null) {
            missingId = R.id.tv_language
            val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language)
            if (tvLanguage != null) {
                return LanguageViewHolder(LanguageItemBinding(view as MaterialCardView, ivLanguage, tvLanguage, 7))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
