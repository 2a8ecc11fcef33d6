/*
 * Stores a fixed option value as a form field's user input when the compound button carrying this
 * listener becomes checked.
 */
package app.bribenix.listeners;

import android.widget.CompoundButton;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BribeNixField formField;
    public final String value;

    public CheckChangeListener(BribeNixField bribeNixField, String str) {
        this.formField = bribeNixField;
        this.value = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = BribeNixFieldView.DEFAULT_INDEX;
        BribeNixField bribeNixField = this.formField;
        String str = this.value;
        // Only the checked transition writes; unchecking never clears the input, so the field
        // keeps the value of whichever button was checked last.
        if (isChecked) {
            bribeNixField.setUserInput(str);
        }
    }
}
