package app.tasks2

import android.widget.EditText
import app.binding.ConstraintBinding

// SelectQtyBottomSheet builds ConstraintBinding with its quantity field in the second view slot.
internal val ConstraintBinding.qtyLabel: EditText get() = secondView as EditText
