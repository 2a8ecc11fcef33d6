/*
 * A ViewModel subclass with no fields or methods, so it holds no state.
 */
package app.categories

import androidx.lifecycle.ViewModel

class CatalogueViewModel : ViewModel()
