/*
 * Holds typed references to the flex/KYC form screen's views, found once by id under an already
 * inflated root view. bind looks up twelve ids from one fixed array and fails fast on the first id
 * the layout lacks. It then casts each found view by its array position and passes them to the
 * private constructor, so bind is the only way to get an instance. After that every field is
 * final, and the holder stays tied to the tree it was bound to.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import in.soltazo.partnerconnect.eaglecoats.R;

/** Views of fragment_flex_form (the flex/KYC form screen). */
public final class FragmentFlexFormBinding {
    @NonNull
    public final View root;
    /**
     * These two cards are kept as plain View, so the constructor call in bind applies no cast to
     * them and the layout may use any view class for them.
     */
    public final View cardFormDetail;
    public final View cardKycStatus;
    public final RecyclerView fieldRv;
    public final TextView kycNumber;
    public final Chip kycStatus;
    public final TextView kycType;
    public final TextView kycUpdateDate;
    public final Button nextButton;
    public final Button previousButton;
    public final Button submitButton;
    public final TextView subTitle;
    public final TextView title;

    private FragmentFlexFormBinding(@NonNull View root, View cardFormDetail, View cardKycStatus,
                                    RecyclerView fieldRv, TextView kycNumber, Chip kycStatus,
                                    TextView kycType, TextView kycUpdateDate, Button nextButton,
                                    Button previousButton, Button submitButton, TextView subTitle,
                                    TextView title) {
        this.root = root;
        this.cardFormDetail = cardFormDetail;
        this.cardKycStatus = cardKycStatus;
        this.fieldRv = fieldRv;
        this.kycNumber = kycNumber;
        this.kycStatus = kycStatus;
        this.kycType = kycType;
        this.kycUpdateDate = kycUpdateDate;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.submitButton = submitButton;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /** Every view must be present in the layout, or this throws naming the first missing id. */
    @NonNull
    public static FragmentFlexFormBinding bind(@NonNull View root) {
        // Position matters: index i here must match v[i] in the constructor call below, so adding
        // or reordering an id means changing both lists together. Otherwise a view is cast to the
        // wrong type and throws ClassCastException.
        int[] ids = {R.id.card_form_detail, R.id.card_kyc_status, R.id.field_rv, R.id.kyc_number,
                R.id.kyc_status, R.id.kyc_type, R.id.kyc_update_date, R.id.next_button,
                R.id.previous_button, R.id.submit_button, R.id.sub_title, R.id.title};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            // Example: with kyc_type (index 5) absent, indices 0 to 4 are filled and the loop
            // stops at i = 5. The message ends with id/kyc_type, and the six later ids are never
            // looked up.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentFlexFormBinding(root, v[0], v[1], (RecyclerView) v[2],
                (TextView) v[3], (Chip) v[4], (TextView) v[5], (TextView) v[6], (Button) v[7],
                (Button) v[8], (Button) v[9], (TextView) v[10], (TextView) v[11]);
    }
}
