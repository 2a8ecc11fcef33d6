package app.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.click.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import `in`.soltazo.partnerconnect.eaglecoats.R
import kyc.KycLogListener

/**
 * Bottom sheet for adding a KYC comment ("kyc_id", "kyc_data_id" arguments). Submit is
 * DispatchingClickListener kind 7, which sends the comment; on success the sheet closes and
 * dismissListener reloads the log list.
 */
class KycLogBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        var dismissListener: KycLogListener? = null
    }

    class Binding(val root: View, val titleView: TextInputEditText, val submitButton: Button)

    var binding: Binding? = null
    var kycId: Int = 0
    var kycDataId: Int? = null

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.kyc_log_bottom_sheet, container, false)
        kycId = arguments?.getInt("kyc_id") ?: 0
        // The data id is sent only when positive
        kycDataId = arguments?.getInt("kyc_data_id")?.takeIf { it > 0 }
        binding = Binding(
            view,
            view.findViewById(R.id.comment_input),
            view.findViewById(R.id.submit_button)
        )
        binding?.submitButton?.setOnClickListener(DispatchingClickListener(7, this))
        return view
    }

    /** The comment was saved: close and refresh the list behind. */
    fun onLogAdded() {
        dismissListener?.onLogAdded()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
