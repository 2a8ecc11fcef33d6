/*
 * Streams the video at the stored URL into a VideoView with standard media controls, or shows a
 * toast and finishes when no URL is set. Playback starts only once the player reports it is
 * prepared, which also hides the spinner. An error hides the spinner and shows the same toast.
 * Pause and destroy are passed on to the view.
 */
package `in`.soltazo.partnerconnect.ui.activity.player

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import app.click.DispatchingClickListener
import app.dialogs.BaseActivity
import app.util3.AppUtils
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.eaglecoats.databinding.ActivityVideoBinding

/** Plays the product video at [videoUrl] (set by the caller before the activity is created). */
class VideoActivity : BaseActivity() {
    companion object {
        @JvmField
        var videoUrl: String? = null
    }

    private lateinit var binding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener(DispatchingClickListener(10, this))

        // The field is read once into a local, so the blank check applies to the value parsed
        // below, which is trimmed first.
        val url = videoUrl
        if (url.isNullOrBlank()) {
            AppUtils.showToast(getString(R.string.player_error))
            finish()
            return
        }
        val controller = MediaController(this)
        controller.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(controller)
        binding.videoView.setOnPreparedListener {
            binding.progress.visibility = View.GONE
            binding.videoView.start()
        }
        binding.videoView.setOnErrorListener { _, _, _ ->
            binding.progress.visibility = View.GONE
            AppUtils.showToast(getString(R.string.player_error))
            // Returning true marks the error handled, so VideoView shows no dialog of its own and
            // calls no completion listener.
            true
        }
        binding.videoView.setVideoURI(Uri.parse(url.trim()))
    }

    override fun onPause() {
        super.onPause()
        if (::binding.isInitialized) binding.videoView.pause()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) binding.videoView.stopPlayback()
        super.onDestroy()
    }
}
