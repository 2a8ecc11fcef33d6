/*
 * Stand-in for com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment from the
 * SmoothDateRangePicker library (com.leavjenn:smoothdaterangepicker), which no registry here
 * serves. Only the members the app calls: newInstance(listener), setMaxDate(Calendar), show(...)
 * (inherited) and the OnDateRangeSetListener callback. It shows a start and an end DatePicker and
 * reports the chosen range (months 0-based, as in the library).
 */
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class SmoothDateRangePickerFragment extends DialogFragment {

    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart,
                            int dayStart, int yearEnd, int monthEnd, int dayEnd);
    }

    private OnDateRangeSetListener callBack;
    private Calendar maxDate;

    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener callBack) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.callBack = callBack;
        return fragment;
    }

    public void setMaxDate(Calendar calendar) {
        this.maxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker start = new DatePicker(getActivity());
        final DatePicker end = new DatePicker(getActivity());
        if (maxDate != null) {
            start.setMaxDate(maxDate.getTimeInMillis());
            end.setMaxDate(maxDate.getTimeInMillis());
        }
        // Both open on today (or the max date), as the library's picker does.
        Calendar today = maxDate != null ? maxDate : Calendar.getInstance();
        start.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        end.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        TextView startLabel = new TextView(getActivity());
        startLabel.setText("From");
        TextView endLabel = new TextView(getActivity());
        endLabel.setText("To");
        layout.addView(startLabel);
        layout.addView(start);
        layout.addView(endLabel);
        layout.addView(end);
        android.widget.ScrollView scroll = new android.widget.ScrollView(getActivity());
        scroll.addView(layout);
        // A plain dialog with two platform DatePickers replaces the library's own range-picking
        // views, so only the callback's values match the library.
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onDateRangeSet(this, start.getYear(), start.getMonth(),
                                start.getDayOfMonth(), end.getYear(), end.getMonth(),
                                end.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
