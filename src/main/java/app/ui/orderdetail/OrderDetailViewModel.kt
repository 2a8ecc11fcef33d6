package app.ui.orderdetail

import androidx.lifecycle.ViewModel as q0_2

/**
 * Declares no members of its own; all behavior is inherited.
 */
class OrderDetailViewModel : q0_2()
