/*
 * A ViewModel subclass with no members, so it holds no state.
 */
package app.ui.orderdetail

import androidx.lifecycle.ViewModel

class OrderDetailViewModel : ViewModel()
