/*
 * Binds the video screen's FrameLayout root, its VideoView, a progress bar and an image used as
 * the close button. bind looks the three children up in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one missing; inflate just builds the tree first
 * and then calls bind.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.soltazo.partnerconnect.eaglecoats.R;

/** View binding of layout activity_video: a full-screen VideoView with a close button. */
public final class ActivityVideoBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VideoView videoView;
    /**
     * Found under R.id.video_progress; this class only holds it and never shows or hides it.
     */
    public final ProgressBar progress;
    public final ImageView closeButton;

    private ActivityVideoBinding(FrameLayout rootView, VideoView videoView, ProgressBar progress, ImageView closeButton) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.progress = progress;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached (attachToRoot false) so the parent only lends layout parameters; the
     * manual addView needs a non-null parent when attachToParent is true.
     */
    public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so after a break it still names the view that was not
        // found, for example R.id.video_close when only the close image is missing.
        missingId: {
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            id = R.id.video_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.video_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            // The cast requires a FrameLayout as the layout's root.
            return new ActivityVideoBinding((FrameLayout) rootView, videoView, progress, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
