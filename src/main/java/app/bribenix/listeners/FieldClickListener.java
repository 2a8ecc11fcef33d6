/*
 * Reacts to a tap on a drop-down form field. When the field's validation restricts it to fixed
 * values, the binding's dropDownView is removed from the layout. Otherwise a field with a sub-form
 * is handed to the field view's form event listener along with its row id. A message pointing to
 * support is shown if there is no sub-form or no listener.
 */
package app.bribenix.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.binding.DropDownBinding;
import kotlin.jvm.internal.Intrinsics;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixFieldValidation;
import app.listeners.ChangeListener;
import kotlin.Unit;
import app.util3.AppUtils;

public final class FieldClickListener implements View.OnClickListener {
    public final BribeNixFieldValidation validation;
    public final BribeNixFieldView fieldView;
    public final DropDownBinding binding;
    public final long rowId;
    public final BribeNixField formField;
    public final Context context;

    public FieldClickListener(BribeNixFieldValidation bribeNixFieldValidation, BribeNixFieldView bribeNixFieldView, DropDownBinding dropDownBinding, long rowId, BribeNixField bribeNixField, Context context) {
        this.validation = bribeNixFieldValidation;
        this.fieldView = bribeNixFieldView;
        this.binding = dropDownBinding;
        this.rowId = rowId;
        this.formField = bribeNixField;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = BribeNixFieldView.DEFAULT_INDEX;
        BribeNixFieldValidation bribeNixFieldValidation = this.validation;
        BribeNixFieldView bribeNixFieldView = this.fieldView;
        DropDownBinding dropDownBinding = this.binding;
        BribeNixField bribeNixField = this.formField;
        Context context = this.context;
        // areEqual against TRUE treats a null restrictedValuesOnly as false, so unset validation
        // takes the sub-form path.
        if (!Intrinsics.areEqual(bribeNixFieldValidation.getRestrictedValuesOnly(), Boolean.TRUE)) {
            Unit unit = null;
            if (bribeNixFieldValidation.getSubForm() != null) {
                ChangeListener changeListener = bribeNixFieldView.formEventListener;
                if (changeListener != null) {
                    changeListener.onNestedDropDownRequested(this.rowId, bribeNixField);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            }
            // unit stays null both when no sub-form is configured and when no listener is
            // attached, and both cases show the same message.
            if (unit == null) {
                AppUtils.showMessage(context.getString(R.string.form_configuration_not_found_please_reach_out_to_support));
                return;
            }
            return;
        }
        ImageView imageView = (ImageView) dropDownBinding.dropDownView;
        // 8 is View.GONE, which removes the view from layout rather than only hiding it.
        imageView.setVisibility(8);
    }
}
