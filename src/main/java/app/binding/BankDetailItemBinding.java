/*
 * Which constructor ran decides which half of the fields is usable. The public constructor, given
 * the card, fills root, card and the account views. inflate goes through the private one for the
 * contact views. A field of the other half reads as null, so a caller must know how its instance
 * was made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * One holder for two layouts: a bank account row (adapter_bank_detail_item, built by hand by
 * PaymentDetailsAdapter; root is the card) and the contact-us screen (fragment_contact_us, built
 * by inflate). Only the fields of the layout it was built for are set.
 */
public final class BankDetailItemBinding {
    /**
     * root is final and set by both constructors, so getRoot works whichever layout was built.
     */
    @NonNull
    public final View root;

    // adapter_bank_detail_item
    public MaterialCardView card;
    public ImageView close;
    public TextView accNumber;
    public TextView accNumberLabel;
    public TextView accType;
    public TextView accTypeLabel;
    public TextView bankName;
    public TextView bankNameLabel;
    public TextView branch;
    public TextView holderName;
    public TextView ifscCode;
    public TextView ifscCodeLabel;
    public RadioButton radioButton;

    // fragment_contact_us
    public TextView titleTv;
    public TextView emailIdTv;
    public TextView phoneNoTv;
    public TextView websiteTv;
    public TextView addressTv;
    public TextView termsConditionsLabel;
    public TextView versionLabel;

    /**
     * All account views come from the caller, and none of them is checked for null here.
     */
    public BankDetailItemBinding(@NonNull MaterialCardView root, ImageView close,
                                 TextView accNumber, TextView accNumberLabel, TextView accType,
                                 TextView accTypeLabel, TextView bankName, TextView bankNameLabel,
                                 TextView branch, TextView holderName, TextView ifscCode,
                                 TextView ifscCodeLabel, RadioButton radioButton) {
        this.root = root;
        // The same card object becomes both root and card, so for a bank row the two fields always
        // refer to one view.
        this.card = root;
        this.close = close;
        this.accNumber = accNumber;
        this.accNumberLabel = accNumberLabel;
        this.accType = accType;
        this.accTypeLabel = accTypeLabel;
        this.bankName = bankName;
        this.bankNameLabel = bankNameLabel;
        this.branch = branch;
        this.holderName = holderName;
        this.ifscCode = ifscCode;
        this.ifscCodeLabel = ifscCodeLabel;
        this.radioButton = radioButton;
    }

    /**
     * Private, so the contact half can be built only through inflate, after every one of its views
     * has been found.
     */
    private BankDetailItemBinding(@NonNull View root, TextView titleTv, TextView emailIdTv,
                                  TextView phoneNoTv, TextView websiteTv, TextView addressTv,
                                  TextView termsConditionsLabel, TextView versionLabel) {
        this.root = root;
        this.titleTv = titleTv;
        this.emailIdTv = emailIdTv;
        this.phoneNoTv = phoneNoTv;
        this.websiteTv = websiteTv;
        this.addressTv = addressTv;
        this.termsConditionsLabel = termsConditionsLabel;
        this.versionLabel = versionLabel;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates fragment_contact_us; every view must be present or this throws. */
    @NonNull
    public static BankDetailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with false and then adding by hand keeps root as the inflated layout itself.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The order of ids must match the constructor's parameters: v[0] becomes titleTv and v[6]
        // becomes versionLabel.
        int[] ids = {R.id.title_tv, R.id.email_id_tv, R.id.phone_no_tv, R.id.website_tv,
                R.id.address_tv, R.id.terms_conditions_label, R.id.version_label};
        TextView[] v = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first missing id ends the loop and its resource name goes into the message; ids
            // after it are not searched.
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new BankDetailItemBinding(root, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
    }
}
