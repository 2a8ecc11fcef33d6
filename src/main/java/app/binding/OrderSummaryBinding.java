/*
 * Holds the views of the order summary screen as final fields that the one constructor sets once.
 * Three of the views can also be read under a second name, and both names lead to the same view
 * object.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_order_summary, built by hand in OrderSummaryFragment. The bill fields are also
 * read as invoiceDate / invoiceNumber, and the points label as totalRewardPoints.
 */
public final class OrderSummaryBinding {
    public final RelativeLayout root;
    public final Button addMoreButton;
    public final TextInputEditText billDate;
    public final TextInputEditText billNo;
    public final RecyclerView itemsRecyclerView;
    public final RecyclerView mediaRecyclerView;
    public final Button submitOrder;
    public final TextView totalPointsLabel;

    /**
     * These three fields have no constructor argument of their own. The constructor copies
     * billDate, billNo and totalPointsLabel into them, so text written through either name changes
     * the same view.
     */
    public final TextInputEditText invoiceDate;
    public final TextInputEditText invoiceNumber;
    public final TextView totalRewardPoints;

    /**
     * Nothing here checks the arguments for null. Each one is stored as passed, and each alias
     * shares its value with its primary field.
     */
    public OrderSummaryBinding(RelativeLayout root, Button addMoreButton, TextInputEditText billDate,
            TextInputEditText billNo, RecyclerView itemsRecyclerView, RecyclerView mediaRecyclerView,
            Button submitOrder, TextView totalPointsLabel) {
        this.root = root;
        this.addMoreButton = addMoreButton;
        this.billDate = billDate;
        this.billNo = billNo;
        this.itemsRecyclerView = itemsRecyclerView;
        this.mediaRecyclerView = mediaRecyclerView;
        this.submitOrder = submitOrder;
        this.totalPointsLabel = totalPointsLabel;
        this.invoiceDate = billDate;
        this.invoiceNumber = billNo;
        this.totalRewardPoints = totalPointsLabel;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
