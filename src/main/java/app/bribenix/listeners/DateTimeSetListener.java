/*
 * Completes a date-then-time pick by combining the stored date with the chosen time in the shared
 * Calendar. It formats the result as text and writes it to both the form field's user input and
 * the date input box.
 */
package app.bribenix.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;

import app.binding.DateFieldBinding;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * Shared with the caller and changed on each time set, so anyone reading it later sees the
     * last picked date and time.
     */
    public final Calendar calendar;
    public final int year;
    public final int month;
    public final int day0;
    public final BribeNixField formField;
    public final DateFieldBinding tilBinding;

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

        BribeNixField formField = this.formField;
        int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;
        DateFieldBinding tilBinding = this.tilBinding;

        Intrinsics.checkNotNullParameter(formField, "$formField");
        Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
        Calendar calendar = this.calendar;

        // The constants are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.
        // The month stays zero-based, as Calendar expects, and seconds are cleared.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day0);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);

        long millis = calendar.getTimeInMillis();
        // hh gives a 12-hour clock with a locale-dependent AM/PM marker. Example: day 7, month 0,
        // hour 15, minute 9 gives "07-01-", the year, then " 03:09 PM" in an English locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault());

        String dateText = formatter.format(Long.valueOf(new Date(millis).getTime()));
        Intrinsics.checkNotNullExpressionValue(dateText, "formatter.format(date.time)");

        formField.setUserInput(dateText);
        TextInputEditText dateInput = tilBinding.dateInput;
        dateInput.setText(dateText);

    }

    public DateTimeSetListener(final Calendar calParam, final int yr, final int mnth, final int dads, final BribeNixField ffParam, final DateFieldBinding dfParam) {
        calendar = calParam;
        year = yr;
        month = mnth;
        day0 = dads;
        formField = ffParam;
        tilBinding = dfParam;
    }

}
