/*
 * First half of a date-then-time pick. When a date is set, it opens a time picker and hands the
 * chosen year, month and day to DateTimeSetListener, along with the shared Calendar, field and
 * binding; that listener writes the final value. Nothing is written to the field here, so
 * cancelling the time dialog leaves the field unchanged.
 */
package app.bribenix.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import app.binding.DateFieldBinding;
import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateThenTimeListener implements DatePickerDialog.OnDateSetListener {

    public final Context context0;
    public final int hour0;
    public final int minute0;
    /**
     * Passed on as is; DateTimeSetListener overwrites its date and time fields.
     */
    public final Calendar calendar0;
    public final BribeNixField formField0;
    public final DateFieldBinding tilBinding0;

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        Context context = context0;
        int hour = hour0;
        int minute = minute0;
        Calendar calendar = calendar0;
        BribeNixField formField = formField0;
        int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;
        DateFieldBinding tilBinding = tilBinding0;

        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(formField, "$formField");
        Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
        // The time dialog opens at the hour and minute captured at construction; false selects the
        // 12-hour view.
        new TimePickerDialog(context, new DateTimeSetListener(calendar, year, month, day, formField, tilBinding), hour, minute, false).show();

    }

    public DateThenTimeListener(final Context contextParam, final int hourParam, final int minuteParam, final Calendar calendarParam, final BribeNixField formFieldParam, final DateFieldBinding tilBindingParam) {
        context0 = contextParam;
        hour0 = hourParam;
        minute0 = minuteParam;
        calendar0 = calendarParam;
        formField0 = formFieldParam;
        tilBinding0 = tilBindingParam;
    }

}
