/*
 * Typed view holder for the partner order detail screen, made either by inflating
 * fragment_partner_order_detail or by binding a tree that is already inflated. Both inflate
 * overloads end in bind, which finds twenty views by id under the root, stops at the first one
 * missing and otherwise builds the holder through the constructor. The root itself is cast to
 * NestedScrollView rather than looked up. Each field is final and set once, so a holder stays tied
 * to the tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import in.soltazo.partnerconnect.eaglecoats.R;

/**
 * Views of fragment_partner_order_detail.xml
 */
public final class FragmentPartnerOrderDetailBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; the twenty other fields are views found under
     * it.
     */
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final TextView singleOrderIdLabel;
    @NonNull
    public final TextView singleOrderInvoiceIdLabel;
    @NonNull
    public final TextView singleOrderInvoiceDateLabel;
    @NonNull
    public final TextView singleOrderPlacedLabel;
    @NonNull
    public final TextView updateDateLabel;
    @NonNull
    public final TextView singleOrderStatusLabel;
    @NonNull
    public final TextView singleOrderSubmittedByLabel;
    @NonNull
    public final TextView rewardsLabel;
    @NonNull
    public final TextView rewardsValue;
    @NonNull
    public final TextView rewardsDealerLabel;
    @NonNull
    public final TextView rewardsDealerValue;
    @NonNull
    public final TextView singleOrderPaidAmountPaidLabel;
    @NonNull
    public final TextView singleOrderPaidAmountPaid;
    @NonNull
    public final TextView singleOrderTotalItemsLabel;
    @NonNull
    public final RecyclerView singleOrderItemsRecyclerView;
    @NonNull
    public final MaterialCardView invoiceCard;
    @NonNull
    public final TextInputEditText billNo;
    @NonNull
    public final RecyclerView mediaRecyclerView;
    @NonNull
    public final MaterialButton updateInvoiceButton;
    @NonNull
    public final MaterialButton editOrderButton;

    /**
     * Stores each argument as given. Only bind ties the fields to ids in
     * fragment_partner_order_detail; a direct caller supplies the views itself.
     */
    public FragmentPartnerOrderDetailBinding(@NonNull NestedScrollView root, @NonNull TextView singleOrderIdLabel, @NonNull TextView singleOrderInvoiceIdLabel, @NonNull TextView singleOrderInvoiceDateLabel, @NonNull TextView singleOrderPlacedLabel, @NonNull TextView updateDateLabel, @NonNull TextView singleOrderStatusLabel, @NonNull TextView singleOrderSubmittedByLabel, @NonNull TextView rewardsLabel, @NonNull TextView rewardsValue, @NonNull TextView rewardsDealerLabel, @NonNull TextView rewardsDealerValue, @NonNull TextView singleOrderPaidAmountPaidLabel, @NonNull TextView singleOrderPaidAmountPaid, @NonNull TextView singleOrderTotalItemsLabel, @NonNull RecyclerView singleOrderItemsRecyclerView, @NonNull MaterialCardView invoiceCard, @NonNull TextInputEditText billNo, @NonNull RecyclerView mediaRecyclerView, @NonNull MaterialButton updateInvoiceButton, @NonNull MaterialButton editOrderButton) {
        this.root = root;
        this.singleOrderIdLabel = singleOrderIdLabel;
        this.singleOrderInvoiceIdLabel = singleOrderInvoiceIdLabel;
        this.singleOrderInvoiceDateLabel = singleOrderInvoiceDateLabel;
        this.singleOrderPlacedLabel = singleOrderPlacedLabel;
        this.updateDateLabel = updateDateLabel;
        this.singleOrderStatusLabel = singleOrderStatusLabel;
        this.singleOrderSubmittedByLabel = singleOrderSubmittedByLabel;
        this.rewardsLabel = rewardsLabel;
        this.rewardsValue = rewardsValue;
        this.rewardsDealerLabel = rewardsDealerLabel;
        this.rewardsDealerValue = rewardsDealerValue;
        this.singleOrderPaidAmountPaidLabel = singleOrderPaidAmountPaidLabel;
        this.singleOrderPaidAmountPaid = singleOrderPaidAmountPaid;
        this.singleOrderTotalItemsLabel = singleOrderTotalItemsLabel;
        this.singleOrderItemsRecyclerView = singleOrderItemsRecyclerView;
        this.invoiceCard = invoiceCard;
        this.billNo = billNo;
        this.mediaRecyclerView = mediaRecyclerView;
        this.updateInvoiceButton = updateInvoiceButton;
        this.editOrderButton = editOrderButton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPartnerOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to take layout parameters from, and the
        // view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartnerOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout
        // parameters and returns the inflated layout root. If it attached, it would return parent
        // instead, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_partner_order_detail, parent, false);
        // attachToParent true requires a non-null parent, because parent is dereferenced only on
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a view throws only after its root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPartnerOrderDetailBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that failed and the
        // code after the block can name it.
        int id;
        // The labeled block gives every failed lookup one exit: break missingId skips the rest of
        // the block, including the return, and falls through to the throw.
        missingId: {
            id = R.id.single_order_id_label;
            // Lookups run in field order, and the first null ends the search. A layout lacking
            // several views therefore reports only the earliest one in this sequence.
            TextView singleOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderIdLabel == null) {
                break missingId;
            }

            id = R.id.single_order_invoice_id_label;
            TextView singleOrderInvoiceIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderInvoiceIdLabel == null) {
                break missingId;
            }

            id = R.id.single_order_invoice_date_label;
            TextView singleOrderInvoiceDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderInvoiceDateLabel == null) {
                break missingId;
            }

            id = R.id.single_order_placed_label;
            TextView singleOrderPlacedLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderPlacedLabel == null) {
                break missingId;
            }

            id = R.id.update_date_label;
            TextView updateDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (updateDateLabel == null) {
                break missingId;
            }

            id = R.id.single_order_status_label;
            TextView singleOrderStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderStatusLabel == null) {
                break missingId;
            }

            id = R.id.single_order_submitted_by_label;
            TextView singleOrderSubmittedByLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderSubmittedByLabel == null) {
                break missingId;
            }

            id = R.id.rewards_label;
            TextView rewardsLabel = ViewBindings.findChildViewById(rootView, id);
            if (rewardsLabel == null) {
                break missingId;
            }

            id = R.id.rewards_value;
            TextView rewardsValue = ViewBindings.findChildViewById(rootView, id);
            if (rewardsValue == null) {
                break missingId;
            }

            id = R.id.rewards_dealer_label;
            TextView rewardsDealerLabel = ViewBindings.findChildViewById(rootView, id);
            if (rewardsDealerLabel == null) {
                break missingId;
            }

            id = R.id.rewards_dealer_value;
            TextView rewardsDealerValue = ViewBindings.findChildViewById(rootView, id);
            if (rewardsDealerValue == null) {
                break missingId;
            }

            id = R.id.single_order_paid_amount_paid_label;
            TextView singleOrderPaidAmountPaidLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderPaidAmountPaidLabel == null) {
                break missingId;
            }

            id = R.id.single_order_paid_amount_paid;
            TextView singleOrderPaidAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderPaidAmountPaid == null) {
                break missingId;
            }

            id = R.id.single_order_total_items_label;
            TextView singleOrderTotalItemsLabel = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderTotalItemsLabel == null) {
                break missingId;
            }

            id = R.id.single_order_items_recycler_view;
            RecyclerView singleOrderItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (singleOrderItemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.invoice_card;
            MaterialCardView invoiceCard = ViewBindings.findChildViewById(rootView, id);
            if (invoiceCard == null) {
                break missingId;
            }

            id = R.id.bill_no;
            // Example: if bill_no is absent, the sixteen lookups above succeed, id becomes
            // R.id.bill_no and the break runs. media_recycler_view and both buttons are never
            // searched, and the message ends with id/bill_no.
            TextInputEditText billNo = ViewBindings.findChildViewById(rootView, id);
            if (billNo == null) {
                break missingId;
            }

            id = R.id.media_recycler_view;
            RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mediaRecyclerView == null) {
                break missingId;
            }

            id = R.id.update_invoice_button;
            MaterialButton updateInvoiceButton = ViewBindings.findChildViewById(rootView, id);
            if (updateInvoiceButton == null) {
                break missingId;
            }

            id = R.id.edit_order_button;
            MaterialButton editOrderButton = ViewBindings.findChildViewById(rootView, id);
            if (editOrderButton == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view. The root is cast, not looked up,
            // so a layout whose top element is not a NestedScrollView throws ClassCastException
            // here instead of the missing-view error.
            return new FragmentPartnerOrderDetailBinding((NestedScrollView) rootView, singleOrderIdLabel, singleOrderInvoiceIdLabel, singleOrderInvoiceDateLabel, singleOrderPlacedLabel, updateDateLabel, singleOrderStatusLabel, singleOrderSubmittedByLabel, rewardsLabel, rewardsValue, rewardsDealerLabel, rewardsDealerValue, singleOrderPaidAmountPaidLabel, singleOrderPaidAmountPaid, singleOrderTotalItemsLabel, singleOrderItemsRecyclerView, invoiceCard, billNo, mediaRecyclerView, updateInvoiceButton, editOrderButton);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message points at the layout entry rather than at a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so a caller that wants to handle a
        // layout mismatch has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
