/*
 * Binds the embedded player screen: a FrameLayout root, a WebView that hosts the player and an
 * image used to close it. bind resolves the two children in order and throws on the first one
 * missing, so a returned binding always holds both; the inflate overloads build the tree and then
 * call bind.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.soltazo.partnerconnect.eaglecoats.R;

/** View binding of layout activity_youtube_player: the embedded player page with a close button. */
public final class ActivityYoutubePlayerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Typed as a plain WebView, so any player setup, such as loading a page, happens in the
     * caller.
     */
    public final WebView playerView;
    public final ImageView closeButton;

    private ActivityYoutubePlayerBinding(FrameLayout rootView, WebView playerView, ImageView closeButton) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityYoutubePlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated detached, with parent only lending layout parameters; attachToParent
     * true requires a non-null parent for the addView call.
     */
    public static ActivityYoutubePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYoutubePlayerBinding bind(View rootView) {
        int id;
        // id tracks the current lookup so the throw names the missing view: player present but
        // youtube_close absent gives a message naming youtube_close.
        missingId: {
            id = R.id.youtube_player_view;
            WebView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.youtube_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            return new ActivityYoutubePlayerBinding((FrameLayout) rootView, playerView, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
