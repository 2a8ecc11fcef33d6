/*
 * Handles the result of the category request, which arrives as an untyped argument and is cast to
 * GenericResponse. A null response or one carrying a throwable shows the no_categories_found
 * message. An unauthorized response returns silently after RestUtils.isAuthorized. An error status
 * shows the server message or a generic one. A non-empty result replaces the fragment's
 * categories, converts them with CategoryResponse.doCategoryManipulation and reloads the category
 * adapter. An empty list shows no_products_found.
 */
package app.categories

import android.content.Context
import android.view.View
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.models.category.CategoryModel
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.category.CategoryResponse
import `in`.soltazo.partnerconnect.rest.utils.RestUtils
import `in`.soltazo.partnerconnect.ui.fragments.dash.catalogue.CatalogueFragment
import kotlin.jvm.internal.Lambda

/**
 * A lambda that handles the response from rest service.
 * */
class CategoryResponseHandler(private val fragment: CatalogueFragment, private val context: Context) : Lambda<Unit>(1), Function1<Any?, Unit> {


    override fun invoke(o: Any?) {
        val response = o as GenericResponse<*>?
        val view: View? = fragment.binding?.addNewView

        // The add-new view is hidden before any branch runs, so it stays hidden in every outcome,
        // including a null response.
        view?.visibility = View.GONE

        if (response == null) {
            fragment.showMessage(fragment.getString(R.string.no_categories_found), true)
            return
        }

        if (response.throwable != null) {
            fragment.showMessage(fragment.getString(R.string.no_categories_found), true)
        }
        else if (!RestUtils.isAuthorized(context, response)) {
            return
        }
        else {
            if (response.errorStatus) {
                fragment.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again), true)
            }
            else {
                if (response.t != null) {
                    // t must be a Collection here, or this cast throws. The unchecked cast below
                    // does not check the element type.
                    if ((response.t as Collection<*>?)?.isEmpty() == false) {
                        val categories = fragment.categories
                        categories.clear()
                        @Suppress("UNCHECKED_CAST")
                        categories.addAll(response.t!! as Collection<CategoryResponse>)

                        var categoryModels: List<CategoryModel>? = null
                        categoryModels = CategoryResponse.doCategoryManipulation(categories)

                        val adapterData =fragment.categoryAdapter.categoryModelList
                        adapterData.clear()
                        if (categoryModels != null) {
                            adapterData.addAll(categoryModels)
                        }
                        fragment.categoryAdapter.notifyDataSetChanged()
                        // The empty string with false is passed only after the adapter has been
                        // reloaded with data.
                        fragment.showMessage("", false)
                    }
                    else {
                        fragment.showMessage(fragment.getString(R.string.no_products_found), true)
                    }
                }
                else {
                    fragment.showMessage(response.message ?: fragment.getString(R.string.something_went_wrong_please_try_again), true)
                }
            }
        }
    }
}
