/*
 * Shows the KYC data items passed in the "flex_forms" argument through KycDataAdapter, with
 * details turned on. It relays the adapter's row callbacks to the shared companion sheetListener.
 */
package app.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.KycDataAdapter
import app.listeners.ActionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.response.kyc.KYCDataItem

/**
 * Bottom sheet listing earlier KYC submissions ("flex_forms"). A tap goes to sheetListener and
 * closes the sheet.
 */
class KycDataBottomSheet : BottomSheetDialogFragment() {

    /**
     * sheetListener lives in the companion, so every instance shares it and it outlives any one
     * sheet. When it is null, a tap only closes the sheet.
     */
    companion object {
        @JvmStatic
        var sheetListener: ActionCallback? = null
    }

    val adapter = KycDataAdapter()

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.kyc_data_bottom_sheet, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("DEPRECATION")
        val items = arguments?.getParcelableArrayList<KYCDataItem>("flex_forms") ?: arrayListOf()
        adapter.showDetails = true
        adapter.clickListener = object : ActionCallback {
            override fun onItemClick(position: Int) {
                // dismiss runs before the callback, so a row tap always closes the sheet.
                // onConfirm, by contrast, leaves the sheet open.
                dismiss()
                sheetListener?.onItemClick(position)
            }

            override fun onConfirm() {
                sheetListener?.onConfirm()
            }
        }
        adapter.setItems(items)
        recyclerView.adapter = adapter
        return view
    }
}
