/*
 * Handles the result of a contact-details request: it closes the loader, then either shows a
 * message dialog on ContactUsFragment or copies one contact's fields into the fragment's binding
 * views. Because it implements the function type (GenericResponse<List<ContactDataItem>>?) ->
 * Unit, an instance can be passed directly wherever such a callback is expected.
 */
package contactus

import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.ContactDataItem
import `in`.soltazo.partnerconnect.ui.fragments.dash.contactUs.ContactUsFragment
import app.util2.LoaderDialogState.LoaderDialog

class ContactUsResponseHandler(private val contactUsFragment: ContactUsFragment) : (GenericResponse<List<ContactDataItem>>?) -> Unit {
    override fun invoke(response: GenericResponse<List<ContactDataItem>>?) {
        // Dismissed before the checks below, so every outcome, a missing response too, closes the loader.
        LoaderDialog.dismissLoader()
        // A missing response or a missing first contact entry falls through to the failure message
        response?.let {
            // Branches are tried in order, so a throwable wins over errorStatus, and errorStatus
            // wins over the emptiness test. For example, a response with both a throwable and
            // errorStatus true shows only the try-again message.
            when {
                it.throwable != null         -> contactUsFragment.showMessageDialog(contactUsFragment.getString(R.string.oops_something_went_wrong_please_try_again))
                it.errorStatus               -> contactUsFragment.showMessageDialog(contactUsFragment.getString(R.string.no_contacts_available))
                (it.t as Collection<*>?).isNullOrEmpty() -> contactUsFragment.showMessageDialog(
                    contactUsFragment.getString(R.string.no_contacts_available)
                )
                else                         -> {
                    // This cast is reached only after the branch above found t to be a non-empty
                    // collection.
                    val contactData = it.t as List<ContactDataItem>?
                    with(contactUsFragment.binding) {
                        // Only element 0 is displayed, and any later contacts in the list are
                        // never read.
                        contactData?.get(0)?.let { contactItem ->
                            titleTv.text = contactItem.nullSafeCompanyName
                            emailIdTv.text = contactItem.nullSafeEmailID
                            // The phone view takes multiplePhone, while the other views take the
                            // nullSafe properties.
                            phoneNoTv.text = contactItem.multiplePhone
                            websiteTv.text = contactItem.nullSafeWebSite
                            addressTv.text = contactItem.nullSafeAddress
                        }
                    }
                }
            }
        } ?: contactUsFragment.showMessageDialog(contactUsFragment.getString(R.string.failed_to_get_contact_please_try_again))
    }
}
