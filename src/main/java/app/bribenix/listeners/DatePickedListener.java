/*
 * Takes the date chosen in a date picker dialog and turns it into day-month-year text. It writes
 * that text to both the form field's stored user input and the visible date input box, so the two
 * match after every pick.
 */
package app.bribenix.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.DateFieldBinding;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final BribeNixField formField;
    public final DateFieldBinding tilBinding;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        BribeNixField formfield = formField;
        DateFieldBinding tilBinding = this.tilBinding;
        int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(formfield, "$formField");
        Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
        // DatePicker months count from 0, hence the +1. The parts are not zero-padded, so day 5
        // with month index 2 gives "5-3-" followed by the year.
        String formattedDate = day + "-" + (month + 1) + "-" + year;
        formfield.setUserInput(formattedDate);
        TextInputEditText dateInput = tilBinding.dateInput;
        dateInput.setText(formattedDate);

    }

    public DatePickedListener(BribeNixField formFieldParam, DateFieldBinding tilBindingParam) {
        formField = formFieldParam;
        tilBinding = tilBindingParam;
    }

}
