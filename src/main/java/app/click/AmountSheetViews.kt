package app.click

import android.view.View
import app.binding.MultiLayoutBinding

// AmountSelectionBottomSheet builds MultiLayoutBinding with the amount field in the root slot.
internal val MultiLayoutBinding.amountInput: View get() = root
