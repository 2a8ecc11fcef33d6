/*
 * Deletes one sub-form entry at a fixed index from the fragment's view model when a dialog button
 * is clicked, then refreshes the fragment's list.
 */
package app.form.dialogs;

import android.content.DialogInterface;

import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.sub_form_list.SubFormListFragment;

public final class SubFormDeleteListener implements DialogInterface.OnClickListener {
    public final SubFormListFragment fragment;
    public final int index;

    public SubFormDeleteListener(SubFormListFragment subFormListFragment, int index) {
        this.fragment = subFormListFragment;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SubFormListFragment subFormListFragment = this.fragment;
        SubFormListViewModel subFormListViewModel = subFormListFragment.viewModel;
        // A missing view model or list skips removal, but refreshList still runs; which button was
        // pressed is not checked.
        if (!(subFormListViewModel == null || subFormListViewModel.subForms == null)) {
            subFormListViewModel.subForms.remove(this.index);
        }
        subFormListFragment.refreshList();
    }
}
