// Names under which the decompiled rest/model code reaches the rest package's members that
// do not exist under those names (R8 renames, Java-style accessors); each forwards to the real
// member, so the callers' lines stay as they are.
package app.compat.names

import android.text.Spanned
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValidation
import `in`.soltazo.partnerconnect.rest.response.product.ProductResponse
import `in`.soltazo.partnerconnect.rest.utils.HostSelectionInterceptor

/** Java accessor of the companion property. */
fun HostSelectionInterceptor.Companion.getSelectionInterceptor(): HostSelectionInterceptor = selectionInterceptor

/** getNonNullValue() as a property. */
val BribeNixFieldValidation.nonNullValue: ArrayList<String> get() = getNonNullValue()

/** isExactLength() as a property. */
val BribeNixFieldValidation.isExactLength: Boolean get() = isExactLength()

/** getProductDescription() (the description as HTML text) as a property, for callers outside the class. */
val ProductResponse.productDescription: Spanned get() = getProductDescription()
