/*
 * Shows a language picker with a fixed list of five entries and stores the chosen language under
 * the "selected_language" setting. Choosing the language already stored just closes the sheet. Any
 * other choice saves it, closes the sheet and recreates the host activity. The binding is built by
 * hand in onCreateView, and a drag callback keeps the sheet expanded.
 */
package app.bottomsheet

import app.adapters.LanguageAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ListScreenBinding
import `in`.soltazo.partnerconnect.app.MyApplication
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.LanguageData
import java.util.Locale

class LanguageBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach. It is later cast to AppCompatActivity, so the host must be one.
     */
    private lateinit var context: Context
    private var binding: ListScreenBinding? = null

    companion object {
        const val defaultValue = 0
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * Relies on onAttach having set context before the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.languale_selection_dialog, container, false)

        // Child views the layout must contain
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ListScreenBinding(
            view as ConstraintLayout,
            findRequired<TextView>(R.id.dialog_label),
            findRequired<RecyclerView>(R.id.recycler_view),
            1
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behaviour = dialog.behavior
            val stateListener = LanguageSheetStateListener(behaviour)
            behaviour.addBottomSheetCallback(stateListener)
        }

        // Each entry pairs a name in its own script with a Locale built from a two-letter language
        // code.
        val adapter = LanguageAdapter(
            listOf(
                LanguageData("English", Locale("en"), "A"),
                LanguageData("हिंदी", Locale("hi"), "अ"),
                LanguageData("తెలుగు", Locale("te"), "అ"),
                LanguageData("தமிழ்", Locale("ta"), "அ"),
                LanguageData("ಕನ್ನಡ", Locale("kn"), "ಅ")
            )
        ) {
            // The comparison ignores case, so a stored "EN" matches "en". If the settings are null
            // or the key is missing, the result is not true and the else branch runs.
            if (MyApplication.AppHelper.getSettings()?.getString(
                    "selected_language"
                )?.equals(it.language, true) == true
            ) {
                dismiss()
                return@LanguageAdapter
            } else {
                // With null settings this put is skipped, yet the activity is still recreated
                // below.
                MyApplication.AppHelper.getSettings()?.putString(
                    "selected_language",
                    it.language
                )

                // Dismisses before recreating. recreate rebuilds the host activity, and the cast
                // throws ClassCastException if the host is not an AppCompatActivity.
                dismiss()
                (context as AppCompatActivity).recreate()
            }
        }

        // The adapter is attached only after its click callback is defined.
        binding?.recyclerView?.adapter = adapter
    }

    // Keeps the sheet expanded as soon as the user starts dragging it
    class LanguageSheetStateListener(
        private val sheetBehavior: BottomSheetBehavior<FrameLayout>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Any state other than dragging is ignored, and onSlide does nothing.
            if (newState == BottomSheetBehavior.STATE_DRAGGING)
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
