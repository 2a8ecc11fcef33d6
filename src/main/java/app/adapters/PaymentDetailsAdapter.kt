/*
 * Lists a partner's payment details, bank accounts and UPI entries, each drawn with its own card
 * layout chosen by the item's paymentType. setItems replaces the list and getItemViewType reads
 * paymentType. onCreateViewHolder inflates the bank layout for type 1 and the UPI layout for any
 * other type, and onBindViewHolder fills whichever holder came back. Two constructor flags decide
 * whether each card shows a delete icon and a radio button. The current choice lives in
 * selectedType and selectedId; setSelection changes it and rebinds every row, and a row's radio
 * button is checked only when both values match that row.
 */
package app.adapters

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.view.LayoutInflater
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView
import app.binding.BankDetailItemBinding
import app.binding.CardRadioBinding
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import app.listeners.FormFieldKey
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.card.MaterialCardView
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.PartnerPaymentDetails

class PaymentDetailsAdapter(
    private val showDeleteAction: Boolean,
    private val showRadioButton: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val detailsList: MutableList<PartnerPaymentDetails> = mutableListOf()

    /**
     * Selection pair read by getSelection. Bank rows compare selectedType with 1 and UPI rows
     * compare it with 2, so the default of 0 matches neither and no radio button starts checked.
     */
    private var selectedType: Int = 0
    private var selectedId: Int = 0

    /**
     * Public and nullable, and exposed to Java as a plain field through JvmField.
     */
    @JvmField
    var listener: FormFieldKey? = null

    fun getSelection() = Pair(selectedType, selectedId)

    /**
     * Redraws all rows rather than only the two that changed, so both the old and the new selected
     * rows rebind. For example, setSelection(2, 7) checks the UPI row whose id is 7 and unchecks
     * every other row.
     */
    fun setSelection(type: Int, id: Int) {
        selectedType = type
        selectedId = id
        notifyDataSetChanged()
    }

    /**
     * The old items are always dropped and every row is redrawn; a null or empty argument leaves
     * the list empty.
     */
    fun setItems(items: List<PartnerPaymentDetails>?) {
        detailsList.clear()

        if (items?.isNotEmpty() == true) {
            detailsList.addAll(items)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = detailsList.size

    /**
     * paymentType doubles as the view type and must not be null, or the !! throws
     * NullPointerException when RecyclerView asks for the type.
     */
    override fun getItemViewType(position: Int): Int = detailsList[position].paymentType!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is a bank account, anything else a UPI entry
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_bank_detail_item, parent, false)
            // Same missing-view exception builder as the UPI branch; it names the resource so a
            // layout change fails here at creation.
            val missing = { id: Int ->
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            // The barriers and the branch and holder-name labels are looked up only to confirm
            // that they exist; their results are not kept in the binding.
            ViewFinder.findChildViewById(view, R.id.barrier_center) as Barrier?
                ?: throw missing(R.id.barrier_center)
            ViewFinder.findChildViewById(view, R.id.barrier_start) as Barrier?
                ?: throw missing(R.id.barrier_start)
            val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
                ?: throw missing(R.id.close)
            val accNumber = ViewFinder.findChildViewById(view, R.id.item_acc_number) as TextView?
                ?: throw missing(R.id.item_acc_number)
            val accNumberLabel = ViewFinder.findChildViewById(view, R.id.item_acc_number_label) as TextView?
                ?: throw missing(R.id.item_acc_number_label)
            val accType = ViewFinder.findChildViewById(view, R.id.item_acc_type) as TextView?
                ?: throw missing(R.id.item_acc_type)
            val accTypeLabel = ViewFinder.findChildViewById(view, R.id.item_acc_type_label) as TextView?
                ?: throw missing(R.id.item_acc_type_label)
            val bankName = ViewFinder.findChildViewById(view, R.id.item_bank_name) as TextView?
                ?: throw missing(R.id.item_bank_name)
            val bankNameLabel = ViewFinder.findChildViewById(view, R.id.item_bank_name_label) as TextView?
                ?: throw missing(R.id.item_bank_name_label)
            val branch = ViewFinder.findChildViewById(view, R.id.item_branch) as TextView?
                ?: throw missing(R.id.item_branch)
            ViewFinder.findChildViewById(view, R.id.item_branch_label) as TextView?
                ?: throw missing(R.id.item_branch_label)
            val holderName = ViewFinder.findChildViewById(view, R.id.item_holder_name) as TextView?
                ?: throw missing(R.id.item_holder_name)
            ViewFinder.findChildViewById(view, R.id.item_holder_name_label) as TextView?
                ?: throw missing(R.id.item_holder_name_label)
            val ifscCode = ViewFinder.findChildViewById(view, R.id.item_ifsc_code) as TextView?
                ?: throw missing(R.id.item_ifsc_code)
            val ifscCodeLabel = ViewFinder.findChildViewById(view, R.id.item_ifsc_code_label) as TextView?
                ?: throw missing(R.id.item_ifsc_code_label)
            val radioButton = ViewFinder.findChildViewById(view, R.id.radioButton) as RadioButton?
                ?: throw missing(R.id.radioButton)

            // The bank layout's root must be a MaterialCardView, or the cast throws; the arguments
            // are positional and must follow the order of BankDetailItemBinding's constructor.
            BankViewHolder(BankDetailItemBinding(
                view as MaterialCardView,
                close,
                accNumber,
                accNumberLabel,
                accType,
                accTypeLabel,
                bankName,
                bankNameLabel,
                branch,
                holderName,
                ifscCode,
                ifscCodeLabel,
                radioButton
            ))
        } else {
            // Unlike the bank branch, the UPI branch keeps all three barriers and the labels in
            // its binding.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_upi_detail_item, parent, false)
            val missing = { id: Int ->
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            val barrierCenter = ViewFinder.findChildViewById(view, R.id.barrier_center) as Barrier?
                ?: throw missing(R.id.barrier_center)
            val barrierEnd = ViewFinder.findChildViewById(view, R.id.barrier_end) as Barrier?
                ?: throw missing(R.id.barrier_end)
            val barrierStart = ViewFinder.findChildViewById(view, R.id.barrier_start) as Barrier?
                ?: throw missing(R.id.barrier_start)
            val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
                ?: throw missing(R.id.close)
            val holderName = ViewFinder.findChildViewById(view, R.id.item_holder_name) as TextView?
                ?: throw missing(R.id.item_holder_name)
            val holderNameLabel = ViewFinder.findChildViewById(view, R.id.item_holder_name_label) as TextView?
                ?: throw missing(R.id.item_holder_name_label)
            val qrCode = ViewFinder.findChildViewById(view, R.id.item_qr_code) as ImageView?
                ?: throw missing(R.id.item_qr_code)
            val upiId = ViewFinder.findChildViewById(view, R.id.item_upi_id) as TextView?
                ?: throw missing(R.id.item_upi_id)
            val upiIdLabel = ViewFinder.findChildViewById(view, R.id.item_upi_id_label) as TextView?
                ?: throw missing(R.id.item_upi_id_label)
            val radioButton = ViewFinder.findChildViewById(view, R.id.radioButton) as RadioButton?
                ?: throw missing(R.id.radioButton)

            // The UPI layout's root must also be a MaterialCardView for this cast.
            UpiViewHolder(CardRadioBinding(
                view as MaterialCardView,
                barrierCenter,
                barrierEnd,
                barrierStart,
                close,
                holderName,
                holderNameLabel,
                qrCode,
                upiId,
                upiIdLabel,
                radioButton
            ))
        }
    }

    /**
     * The holder's class, not the view type, picks the branch; a holder of any other class is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BankViewHolder) {
            with(holder) {
                with(detailsList[position]) {
                    // Inside apply the binding is the nearest receiver, so a bare bankName,
                    // accNumber or accType would name its TextViews; this@with reaches the item's
                    // fields of the same names.
                    binding.apply {
                        holderName.text = name
                        bankName.text = this@with.bankName
                        accNumber.text = this@with.accNumber
                        accType.text = this@with.accType
                        ifscCode.text = ifsc
                        branch.text = branchName

                        // The delete icon's visibility is set on both paths so a recycled card
                        // never keeps the other state; the click listener receives this adapter,
                        // the item and 0.
                        if (showDeleteAction) {
                            close.visibility = View.VISIBLE
                            close.setOnClickListener(PaymentDetailsClickListener(this@PaymentDetailsAdapter, this@with, 0))
                        } else {
                            close.visibility = View.GONE
                        }

                        if (showRadioButton) {
                            radioButton.visibility = View.VISIBLE

                            // Checked only for bank selections (type 1) whose selectedId equals
                            // this row's id. For example, the selection (1, 5) checks bank row 5
                            // but not a UPI row whose id is also 5.
                            radioButton.isChecked = selectedType == 1 && selectedId == id

                            // The radio button and the whole card get separate listeners; the
                            // card's listener carries the adapter, the item and 1.
                            radioButton.setOnClickListener(DispatchingClickListener(3, holder))

                            root.setOnClickListener(PaymentDetailsClickListener(this@PaymentDetailsAdapter, this@with, 1))
                        } else {
                            radioButton.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (holder is UpiViewHolder) {
            with(holder) {
                // The details label lets the click listener below receive the item even while
                // iconView is the receiver.
                with(detailsList[position]) details@{
                    binding.apply {
                        titleView.text = name

                        // A null or empty upi hides both the value view and the action view;
                        // otherwise both are shown and the value view gets the upi text.
                        if (!TextUtils.isEmpty(upi)) {
                            valueView.visibility = View.VISIBLE
                            actionView.visibility = View.VISIBLE

                            valueView.text = upi
                        } else {
                            valueView.visibility = View.GONE
                            actionView.visibility = View.GONE
                        }

                        with(iconView) {
                            if (showDeleteAction) {
                                visibility = View.VISIBLE
                                setOnClickListener(PaymentOptionClickListener(this@PaymentDetailsAdapter, this@details, 0))
                            } else {
                                visibility = View.GONE
                            }
                        }

                        // secondIconView is hidden on every UPI bind.
                        secondIconView.visibility = View.GONE

                        // Same selection rule as the bank rows, but with type 2; the radio button
                        // is cast to RadioButton to reach isChecked.
                        if (showRadioButton) {
                            radioButton.visibility = View.VISIBLE

                            (radioButton as RadioButton).isChecked = selectedType == 2 && selectedId == id

                            // Bank rows use DispatchingClickListener with 3 here, while UPI rows
                            // use ClickDispatcher with 1, both given the holder.
                            radioButton.setOnClickListener(ClickDispatcher(1, holder))

                            // The card click goes to PaymentOptionClickListener with this adapter,
                            // the item and 1.
                            card.setOnClickListener(PaymentOptionClickListener(this@PaymentDetailsAdapter, this@details, 1))
                        } else {
                            radioButton.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps a bank binding and uses its root card as the itemView.
     */
    class BankViewHolder(val binding: BankDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Wraps a UPI binding and uses its card view as the itemView.
     */
    class UpiViewHolder(val binding: CardRadioBinding) : RecyclerView.ViewHolder(binding.card) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
