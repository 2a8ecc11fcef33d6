/*
 * Stores the views of one KYC list item as passed in by the caller; the constructor only copies
 * arguments, with no lookup or checks. root and card are separate parameters, so they are the same
 * card only when the caller passes the same object for both.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * Views of kyc_data_item.xml (KycDataAdapter builds it by hand; the root card also fills the card
 * slot).
 */
public final class KycItemBinding {
    /**
     * getRoot returns this field.
     */
    public final MaterialCardView root;
    public final Barrier barrierImage;
    public final MaterialCardView card;
    public final LinearLayout extractedList;
    public final TextView kycMessage;
    public final TextView kycNumber;
    public final Chip kycStatus;
    public final TextView kycType;
    public final TextView kycUpdateDate;
    public final ImageView uploadedKycImage;

    /**
     * Arguments map one to one onto fields of the same name, with no null checks.
     */
    public KycItemBinding(MaterialCardView root, Barrier barrierImage, MaterialCardView card, LinearLayout extractedList,
                          TextView kycMessage, TextView kycNumber, Chip kycStatus, TextView kycType,
                          TextView kycUpdateDate, ImageView uploadedKycImage) {
        this.root = root;
        this.barrierImage = barrierImage;
        this.card = card;
        this.extractedList = extractedList;
        this.kycMessage = kycMessage;
        this.kycNumber = kycNumber;
        this.kycStatus = kycStatus;
        this.kycType = kycType;
        this.kycUpdateDate = kycUpdateDate;
        this.uploadedKycImage = uploadedKycImage;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
