/*
 * Plays a YouTube video in a WebView by loading a small HTML page whose full-size iframe points at
 * the embed player for the stored ID. A missing or blank ID shows an error toast and finishes at
 * once. The WebView is resumed, paused and destroyed along with the activity.
 */
package `in`.soltazo.partnerconnect.ui.activity.player

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.click.ClickDispatcher
import app.dialogs.BaseActivity
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivityYoutubePlayerBinding

/**
 * Plays the YouTube video [videoId] (set by the caller before the activity is created) in the
 * embedded web player.
 */
class YoutubePlayerActivity : BaseActivity() {
    companion object {
        @JvmField
        var videoId: String? = null
    }

    private lateinit var binding: ActivityYoutubePlayerBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener(ClickDispatcher(11, this))

        val id = videoId
        if (id.isNullOrBlank()) {
            AppUtils.showToast(getString(R.string.player_error))
            finish()
            return
        }
        val player = binding.playerView
        player.settings.javaScriptEnabled = true
        // Autoplay in the iframe needs JavaScript on and the user-gesture rule off; otherwise the
        // embed waits for a tap.
        player.settings.mediaPlaybackRequiresUserGesture = false
        player.webChromeClient = WebChromeClient()
        player.webViewClient = WebViewClient()
        // The trimmed ID is URL-encoded, so quotes or slashes in it are escaped inside the src
        // path. autoplay=1 and playsinline=1 start playback inside the page.
        val page = "<html><body style=\"margin:0;background:#000\">" +
            "<iframe width=\"100%\" height=\"100%\" style=\"border:0\" " +
            "src=\"https://www.youtube.com/embed/" + Uri.encode(id.trim()) + "?autoplay=1&playsinline=1\" " +
            "allow=\"autoplay; encrypted-media; fullscreen\" allowfullscreen></iframe></body></html>"
        // The YouTube base URL gives the inline page that origin instead of an empty one.
        player.loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "UTF-8", null)
    }

    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized) binding.playerView.onResume()
    }

    override fun onPause() {
        if (::binding.isInitialized) binding.playerView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) binding.playerView.destroy()
        super.onDestroy()
    }
}
