package `in`.soltazo.partnerconnect.ui.fragments.dash.zoom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import base.BaseFragment
import com.bumptech.glide.Glide
import `in`.soltazo.partnerconnect.eaglecoats.R
import java.io.File

/**
 * Shows one image full screen: "image_link" is a URL, or a file path when "internal_image" is
 * true (a photo taken on the device).
 */
class ZoomImageFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zoom_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val link = arguments?.getString("image_link").orEmpty()
        val internal = arguments?.getBoolean("internal_image") ?: false
        val image = view.findViewById<ImageView>(R.id.zoom_image)
        Glide.with(this).load(if (internal) File(link) else link).placeholder(R.drawable.ic_image_placeholder).into(image)
    }
}
