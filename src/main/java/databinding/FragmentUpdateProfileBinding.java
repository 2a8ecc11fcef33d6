/*
 * Typed holder for the update-profile form, made by inflating fragment_update_profile or by
 * binding an existing tree. bind looks up ten ids from one array, throws on the first absent one,
 * and casts each found view by its array position for the private constructor. The constructor
 * also copies five of those views into second fields. Each such pair therefore refers to the same
 * object, and either name reaches the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.soltazo.partnerconnect.eaglecoats.R;

/** Views of fragment_update_profile. */
public final class FragmentUpdateProfileBinding {
    @NonNull
    public final View root;
    public final TextInputEditText addressET;
    public final Button btnUpdate;
    public final TextInputEditText emailET;
    public final TextInputEditText mobileET;
    public final TextInputEditText nameET;
    public final RadioButton radioFemale;
    public final RadioButton radioMale;
    public final TextInputLayout tilAddress;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilName;

    // The same views under the names DispatchingClickListener uses
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final RadioButton femaleOption;

    private FragmentUpdateProfileBinding(@NonNull View root, TextInputEditText addressET,
                                         Button btnUpdate, TextInputEditText emailET,
                                         TextInputEditText mobileET, TextInputEditText nameET,
                                         RadioButton radioFemale, RadioButton radioMale,
                                         TextInputLayout tilAddress, TextInputLayout tilEmail,
                                         TextInputLayout tilName) {
        this.root = root;
        this.addressET = addressET;
        this.btnUpdate = btnUpdate;
        this.emailET = emailET;
        this.mobileET = mobileET;
        this.nameET = nameET;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.tilAddress = tilAddress;
        this.tilEmail = tilEmail;
        this.tilName = tilName;
        // The aliases are assigned from the constructor's parameters, not looked up again. So
        // nameInput and nameET, emailInput and emailET, and the other pairs always hold the same
        // view.
        this.nameInput = nameET;
        this.nameLayout = tilName;
        this.emailInput = emailET;
        this.emailLayout = tilEmail;
        this.femaleOption = radioFemale;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * parent is dereferenced only when attachToParent is true. With false it may be null and only
     * supplies layout parameters to the inflater, whose own attach flag is always false.
     */
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view must be present in the layout, or this throws naming the first missing id. */
    @NonNull
    public static FragmentUpdateProfileBinding bind(@NonNull View root) {
        // Index order ties this array to the casts below. radio_female is index 5 and ends up in
        // both radioFemale and femaleOption, so inserting an id before it shifts every later cast,
        // which then throws ClassCastException or binds the wrong view.
        int[] ids = {R.id.addressET, R.id.btn_update, R.id.emailET, R.id.mobileET, R.id.nameET,
                R.id.radio_female, R.id.radio_male, R.id.til_address, R.id.til_email,
                R.id.til_name};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first absent id ends the loop. For example, a missing til_email (index 8) is
            // reported as id/til_email after eight successful lookups, and til_name is never
            // checked.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentUpdateProfileBinding(root, (TextInputEditText) v[0], (Button) v[1],
                (TextInputEditText) v[2], (TextInputEditText) v[3], (TextInputEditText) v[4],
                (RadioButton) v[5], (RadioButton) v[6], (TextInputLayout) v[7],
                (TextInputLayout) v[8], (TextInputLayout) v[9]);
    }
}
