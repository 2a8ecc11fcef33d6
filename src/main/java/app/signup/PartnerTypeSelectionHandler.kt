/*
 * Records the chosen partner type. The selected position p3 indexes the navigation argument's
 * partner types, and that entry's id goes to the view model. The other three arguments are
 * ignored.
 */
package app.signup

import `in`.soltazo.partnerconnect.ui.fragments.auth.signup.SignupFragment

class PartnerTypeSelectionHandler(val fragment: SignupFragment) : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: Int, p4: String) {
        fragment.viewModel.partnerType = fragment.navArgs.partnerTypes[p3].id
    }
}
