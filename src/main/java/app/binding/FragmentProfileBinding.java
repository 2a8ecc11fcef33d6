/*
 * Stores the profile screen's views exactly as the caller passes them: form fields for name,
 * mobile, email, address and KYC, two detail panels with a toggle group and its two buttons, the
 * payment list with its error text and add button, and the profile image controls. Nothing is
 * looked up or checked here; each field is the argument of the same name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of fragment_profile, built by hand by ProfileFragment. */
public final class FragmentProfileBinding {
    @NonNull
    public final ConstraintLayout root;
    public final Button addPayment;
    public final TextInputEditText addressET;
    public final ConstraintLayout basicDetails;
    public final Button btnLogout;
    public final Button btnUpdate;
    public final ImageView changeProfile;
    public final TextInputEditText emailET;
    public final TextInputEditText kycET;
    public final TextInputEditText mobileET;
    public final TextInputEditText nameET;
    public final ConstraintLayout paymentDetails;
    public final TextView paymentErrorMsg;
    public final CircleImageView profileImage;
    public final MaterialButton radioBasic;
    public final MaterialButton radioPayment;
    public final RecyclerView recyclerPayment;
    public final MaterialButtonToggleGroup segmentGroup;
    /**
     * tacTxt is the only view marked nullable, so code using it must check for null first; the
     * other fields carry no such mark.
     */
    @Nullable
    public final TextView tacTxt;
    public final TextInputLayout tilKyc;

    public FragmentProfileBinding(@NonNull ConstraintLayout root, Button addPayment,
                                  TextInputEditText addressET, ConstraintLayout basicDetails,
                                  Button btnLogout, Button btnUpdate, ImageView changeProfile,
                                  TextInputEditText emailET, TextInputEditText kycET,
                                  TextInputEditText mobileET, TextInputEditText nameET,
                                  ConstraintLayout paymentDetails, TextView paymentErrorMsg,
                                  CircleImageView profileImage, MaterialButton radioBasic,
                                  MaterialButton radioPayment, RecyclerView recyclerPayment,
                                  MaterialButtonToggleGroup segmentGroup, @Nullable TextView tacTxt,
                                  TextInputLayout tilKyc) {
        this.root = root;
        this.addPayment = addPayment;
        this.addressET = addressET;
        this.basicDetails = basicDetails;
        this.btnLogout = btnLogout;
        this.btnUpdate = btnUpdate;
        this.changeProfile = changeProfile;
        this.emailET = emailET;
        this.kycET = kycET;
        this.mobileET = mobileET;
        this.nameET = nameET;
        this.paymentDetails = paymentDetails;
        this.paymentErrorMsg = paymentErrorMsg;
        this.profileImage = profileImage;
        this.radioBasic = radioBasic;
        this.radioPayment = radioPayment;
        this.recyclerPayment = recyclerPayment;
        this.segmentGroup = segmentGroup;
        this.tacTxt = tacTxt;
        this.tilKyc = tilKyc;
    }

    /**
     * Declared as View, so callers needing the ConstraintLayout type read the root field directly.
     */
    @NonNull
    public View getRoot() {
        return root;
    }
}
