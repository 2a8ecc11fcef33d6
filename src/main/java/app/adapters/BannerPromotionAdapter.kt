package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.Navigation
import androidx.viewpager.widget.PagerAdapter
import app.util3.StringUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.BannerResponse
import `in`.soltazo.partnerconnect.rest.response.PromotionItem

/**
 * Pages of banner or promotion images for the looping pager. Items are PromotionItem (promotions
 * screen) or BannerResponse (home banners). A tap on a promotion goes through ClickDispatcher mode
 * 2, which opens its details; a tap on a home banner opens the promotions screen.
 */
class BannerPromotionAdapter(
    val context: Context?,
    @JvmField val items: ArrayList<out Any>,
    val type: Int
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context ?: container.context)
            .inflate(R.layout.item_banner_promotion, container, false)
        val image = view.findViewById<ImageView>(R.id.banner_image)
        val url = when (val item = items[position]) {
            is PromotionItem -> item.imageUrl
            is BannerResponse -> item.bannerImage
            else -> null
        }
        StringUtils.loadImage(R.drawable.default_image, image, url)
        view.setOnClickListener(if (items[position] is PromotionItem) ClickDispatcher(position, 2, this)
            else View.OnClickListener { Navigation.findNavController(it).navigate(R.id.promotionFragment) })
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
