/*
 * Binds the location picker's form: a toolbar, a current-location button, a text view for the
 * detected location, four text inputs for address, city, state and PIN, and a confirm button.
 * Callers either inflate the layout or bind an existing tree; both go through bind, which finds
 * each child by ID and stops at the first one absent. A binding is only created when all eight
 * children were found, so its public fields are never null.
 */
package in.soltazo.partnerconnect.eaglecoats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.soltazo.partnerconnect.eaglecoats.R;

/** View binding of layout activity_select_location: the address form of the location picker. */
public final class ActivitySelectLocationBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Found under R.id.select_location_toolbar rather than an ID matching the field name, so a
     * change to that layout ID must be made in bind as well.
     */
    public final Toolbar toolbar;
    public final MaterialButton currentLocationButton;
    public final TextView geoLocationText;
    public final TextInputEditText addressField;
    public final TextInputEditText cityField;
    public final TextInputEditText stateField;
    public final TextInputEditText pinField;
    public final MaterialButton confirmButton;

    private ActivitySelectLocationBinding(LinearLayout rootView, Toolbar toolbar, MaterialButton currentLocationButton,
                                          TextView geoLocationText, TextInputEditText addressField,
                                          TextInputEditText cityField, TextInputEditText stateField,
                                          TextInputEditText pinField, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.currentLocationButton = currentLocationButton;
        this.geoLocationText = geoLocationText;
        // The four text inputs are only stored here; this class sets no listeners or input rules
        // on them, so reading and checking their text is left to the holder of the binding.
        this.addressField = addressField;
        this.cityField = cityField;
        this.stateField = stateField;
        this.pinField = pinField;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false at inflation so that parent only contributes layout parameters; when
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static ActivitySelectLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectLocationBinding bind(View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the ID just tried, so
        // the exception after the block names the first missing view in lookup order. Example:
        // toolbar and current-location button present but geo_location_text absent gives a message
        // naming geo_location_text, even if later views are missing too.
        missingId: {
            id = R.id.select_location_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.current_location_button;
            MaterialButton currentLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationButton == null) break missingId;
            id = R.id.geo_location_text;
            TextView geoLocationText = ViewBindings.findChildViewById(rootView, id);
            if (geoLocationText == null) break missingId;
            id = R.id.address_field;
            TextInputEditText addressField = ViewBindings.findChildViewById(rootView, id);
            if (addressField == null) break missingId;
            id = R.id.city_field;
            TextInputEditText cityField = ViewBindings.findChildViewById(rootView, id);
            if (cityField == null) break missingId;
            id = R.id.state_field;
            TextInputEditText stateField = ViewBindings.findChildViewById(rootView, id);
            if (stateField == null) break missingId;
            id = R.id.pin_field;
            TextInputEditText pinField = ViewBindings.findChildViewById(rootView, id);
            if (pinField == null) break missingId;
            id = R.id.confirm_location_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            // Reached only after all eight lookups succeed; the cast requires the layout root to
            // be a LinearLayout.
            return new ActivitySelectLocationBinding((LinearLayout) rootView, toolbar, currentLocationButton,
                    geoLocationText, addressField, cityField, stateField, pinField, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
