/*
 * Applies a time chosen in a time picker to a shared Calendar and formats it as 12-hour text. It
 * writes that text to both the form field's user input and the time input box.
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

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * Its date part is kept; only the hour, minute and second change here, and the caller sees the
     * change.
     */
    public final Calendar calendar;
    public final BribeNixField formField;
    public final DateFieldBinding tilBinding;

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

        BribeNixField formfield = formField;
        int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;
        DateFieldBinding tilBinding = this.tilBinding;

        Intrinsics.checkNotNullParameter(formfield, "$formField");
        Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
        Calendar calendar = this.calendar;

        // The constants are Calendar.HOUR_OF_DAY, MINUTE and SECOND; the picker reports hours from
        // 0 to 23.
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);

        long millis = calendar.getTimeInMillis();
        // In an English locale, hour 0, minute 30 gives "12:30 AM" and hour 13, minute 5 gives
        // "01:05 PM"; the marker follows the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        String timeText = formatter.format(Long.valueOf(new Date(millis).getTime()));
        Intrinsics.checkNotNullExpressionValue(timeText, "formatter.format(date.time)");

        formfield.setUserInput(timeText);
        TextInputEditText timeInput = tilBinding.timeInput;
        timeInput.setText(timeText);

    }

    public TimePickedListener(Calendar calendarParam, BribeNixField ffParam, DateFieldBinding dfbParam) {
        calendar = calendarParam;
        formField = ffParam;
        tilBinding = dfbParam;
    }

}
