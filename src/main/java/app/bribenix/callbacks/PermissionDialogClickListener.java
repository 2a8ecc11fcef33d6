/*
 * Two dialog button handlers for the form fragment, chosen by action code. Code 0 is the negative
 * button of the permission rationale dialog and only shows a denial toast. Any other code resets
 * the form. It replaces the view model's form data with a deep copy of the form from the
 * fragment's arguments, then re-links parent inputs and rebuilds the views.
 */
package app.bribenix.callbacks;

import android.content.DialogInterface;

import app.util3.AppUtils;

import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData;
import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BribeNixFragment fragment;

    public PermissionDialogClickListener(BribeNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        BribeNixFragment this_ = this.fragment;
        switch (action) {
            case 0:
                {
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // The rationale dialog is not cancelable, so this toast or the retry button is
                    // the only way to leave it.
                    AppUtils.showToast(this_.getResources().getString(R.string.storage_permission_deny));
                    return;
                }
            default:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // If the view model was never set, this throws before anything is reset.
                    BribeNixViewModel viewModel = this_.viewModel;
                    if (viewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // restore the form from a fresh copy of the original arguments
                    viewModel.formCoreData = (FormCoreData) AppUtils.deepCopy(this_.getArgs().getForm(),
                            this_.getArgs().getForm().getClass());
                    // Both calls come after the replacement, so any use they make of
                    // viewModel.formCoreData sees the new form rather than the old one.
                    this_.linkParentInputs();
                    this_.setupViews(true);
                    return;
                }
        }
    }
}
