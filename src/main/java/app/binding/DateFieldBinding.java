/*
 * Inflates the shared flex form row and looks up its ten child views by id, keeping each in a
 * public final field so form code can reach the title, date, time, address and image-upload
 * widgets without repeated lookups. The private constructor is reached only through bind, which
 * checks every id before anything is built, so a binding from bind never holds a null view. Three
 * extra fields repeat views already held: dateInput holds dateEdit, while timeInput and editText
 * both hold timeEdit.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of flex_form_date_field, the shared row of the date, time, geo-location and image-upload
 * flex form fields. dateInput/timeInput/editText are the same views as dateEdit/timeEdit.
 */
public final class DateFieldBinding {
    @NonNull
    public final View root;
    public final TextView titleView;
    public final TextInputLayout tilDateInput;
    public final TextInputEditText dateEdit;
    public final TextInputLayout tilTimeInput;
    public final TextInputEditText timeEdit;
    public final TextInputLayout tilAddress;
    public final TextInputEditText addressEdit;
    public final TextInputLayout tilImage;
    public final Button uploadButton;
    public final RecyclerView mediaRecyclerView;

    public final TextInputEditText dateInput;
    public final TextInputEditText timeInput;
    public final TextInputEditText editText;

    /**
     * Arguments arrive in the same order as the ids array in bind; the last three assignments
     * reuse dateEdit and timeEdit rather than taking separate views.
     */
    private DateFieldBinding(@NonNull View root, TextView titleView, TextInputLayout tilDateInput,
                             TextInputEditText dateEdit, TextInputLayout tilTimeInput,
                             TextInputEditText timeEdit, TextInputLayout tilAddress,
                             TextInputEditText addressEdit, TextInputLayout tilImage,
                             Button uploadButton, RecyclerView mediaRecyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.tilDateInput = tilDateInput;
        this.dateEdit = dateEdit;
        this.tilTimeInput = tilTimeInput;
        this.timeEdit = timeEdit;
        this.tilAddress = tilAddress;
        this.addressEdit = addressEdit;
        this.tilImage = tilImage;
        this.uploadButton = uploadButton;
        this.mediaRecyclerView = mediaRecyclerView;
        this.dateInput = dateEdit;
        this.timeInput = timeEdit;
        // editText takes timeEdit, not dateEdit, so text written or read through editText belongs
        // to the time field.
        this.editText = timeEdit;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates flex_form_date_field unattached to parent (the caller adds root itself). */
    @NonNull
    public static DateFieldBinding bind(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent may be null; when given, the inflater only uses it to build layout params for
        // root, because attachToRoot is false.
        View root = inflater.inflate(R.layout.flex_form_date_field, parent, false);
        // Index i of this array fills v[i], and the casts below read positions 0 to 9 in the
        // constructor's argument order, so adding or moving an id means changing both lists
        // together.
        int[] ids = {R.id.title_view, R.id.til_date_input, R.id.date_edit, R.id.til_time_input,
                R.id.time_edit, R.id.til_address, R.id.address_edit, R.id.til_image,
                R.id.upload_button, R.id.media_recycler_view};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first absent id and names it in full, e.g. with upload_button
            // missing, v[0] to v[7] are filled and the throw happens at i = 8.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout holds a view of another class under
        // that id.
        return new DateFieldBinding(root, (TextView) v[0], (TextInputLayout) v[1],
                (TextInputEditText) v[2], (TextInputLayout) v[3], (TextInputEditText) v[4],
                (TextInputLayout) v[5], (TextInputEditText) v[6], (TextInputLayout) v[7],
                (Button) v[8], (RecyclerView) v[9]);
    }
}
