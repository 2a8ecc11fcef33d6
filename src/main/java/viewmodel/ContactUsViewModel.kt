package viewmodel

import androidx.lifecycle.ViewModel

/** View model of the contact-us screen; the contacts come straight from ContactUsService. */
class ContactUsViewModel : ViewModel()
