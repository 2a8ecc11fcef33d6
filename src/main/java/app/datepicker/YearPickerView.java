/*
 * Shows every year from the controller's minimum to its maximum as a scrolling list and lets the
 * user pick one for a date range. The view registers as a date-selection listener, so each date
 * change refreshes the rows and scrolls to the selected year. A click marks the row and notifies
 * every listener. It then writes the year into the start or end calendar by picker mode, clamps
 * the result to the allowed dates, keeps the start no later than the end, and has the controller
 * switch view and redraw.
 */
package app.datepicker;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.leavjenn.smoothdaterangepicker.date.TextViewWithCircularIndicator;

import in.soltazo.partnerconnect.eaglecoats.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Displays a selectable list of years.
 */
public final class YearPickerView extends ListView implements AdapterView.OnItemClickListener, DatePickerController.OnDateSelectionListener {

    /**
     * Typed as CalendarState but cast to DatePickerController wherever it is used, so the object
     * passed in must be a DatePickerController.
     */
    public final CalendarState controller;
    public final int animatorHeight;
    public final int yearLabelHeight;
    public YearAdapter adapter;

    // Reference to the current date's TextView
    public TextViewWithCircularIndicator selectedIndicator;

    public int accentColor;

    public YearPickerView(final Activity context, CalendarState cal) {
        super(context);
        controller = cal;
        DatePickerController dateController = (DatePickerController) cal;
        dateController.listeners.add(this);
        ViewGroup.LayoutParams frame = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(frame);
        Resources res = context.getResources();
        animatorHeight = res.getDimensionPixelOffset(R.dimen.mdtp_date_picker_view_animator_height);
        yearLabelHeight = res.getDimensionPixelOffset(R.dimen.mdtp_year_label_height);

        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(yearLabelHeight / 3);

        ArrayList<String> years = new ArrayList<>();
        // The range is inclusive: min 2000 and max 2002 give the rows "2000", "2001" and "2002",
        // so a row's position equals the year minus the min year. A min above the max gives an
        // empty list.
        for (int year = dateController.getMinYear(); year <= dateController.getMaxYear(); year++) {
            years.add(String.format("%d", year));
        }
        adapter = new YearAdapter(context, years);
        setAdapter(adapter);
        setOnItemClickListener(this);
        // An empty StateListDrawable as the selector draws no list highlight on touch; the
        // selected row is shown through the flag on its own indicator view.
        setSelector(new StateListDrawable());
        setDividerHeight(0);
        onDateChanged();
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    /**
     * Rebuilds the rows from the controller's current min and max year, so positions again match
     * the year minus the min year after those limits change.
     */
    public final void reloadYears() {
        adapter.clear();
        DatePickerController dateController = (DatePickerController) controller;
        for (int year = dateController.getMinYear(); year <= dateController.getMaxYear(); year++) {
            adapter.add(String.format("%d", year));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first visible row's top is relative to the list, so a partly scrolled-off row gives a
     * negative value; the result is 0 when no row is laid out.
     */
    public int getFirstPositionOffset() {
        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        return firstChild.getTop();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            event.setFromIndex(0);
            event.setToIndex(0);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DatePickerController dateController = (DatePickerController) controller;
        dateController.handleUserInteraction();
        TextViewWithCircularIndicator clickedView = (TextViewWithCircularIndicator) view;
        if (clickedView == null) {
            return;
        }
        // Only one row holds the set flag at a time: the previous row is cleared, and both rows
        // request layout so they redraw.
        if (clickedView != selectedIndicator) {
            // Unhighlight the current selected year
            if (selectedIndicator != null) {
                selectedIndicator.v = false;
                selectedIndicator.requestLayout();
            }
            // Highlight the selected year
            clickedView.v = true;
            clickedView.requestLayout();
            selectedIndicator = clickedView;
        }
        int year = Integer.valueOf(clickedView.getText().toString());

        // Notify the registered listeners of the change
        for (DatePickerController.OnDateSelectionListener listener : dateController.listeners) {
            listener.onDateChanged();
        }
        // Mode 1 edits the start calendar and mode 3 the end calendar. Any other mode changes
        // neither, but the pickers are still updated and redrawn below.
        int type = dateController.pickerMode;
        Calendar cal = dateController.endCalendar;
        Calendar cal2 = dateController.startCalendar;
        if(type == 1) {
            int day = cal2.get(5);
            int maxDayInMonth = cal2.getActualMaximum(5);
            if(day > maxDayInMonth) {
                cal2.set(5, maxDayInMonth);
            }
            cal2.set(1, year);
            if (dateController.minDate != null && cal2.before(dateController.minDate)) {
                cal2.setTime(dateController.minDate.getTime());
            } else if (dateController.maxDate != null && cal2.after(dateController.maxDate)) {
                cal2.setTime(dateController.maxDate.getTime());
            }
            // Keeps the range ordered by moving the end forward. With start and end in year N and
            // a pick of N+1, the start now falls after the end, so the end is set equal to the
            // start.
            if(cal2.after(cal)) {
                cal.setTime(cal2.getTime());
            }
            dateController.setCurrentView(0);
        } else if(type == 3) {
            int day = cal.get(5);
            int maxDayInMonth = cal.getActualMaximum(5);
            if(day > maxDayInMonth) {
                cal.set(5, maxDayInMonth);
            }
            cal.set(1, year);
            if (dateController.minDate != null && cal.before(dateController.minDate)) {
                cal.setTime(dateController.minDate.getTime());
            } else if (dateController.maxDate != null && cal.after(dateController.maxDate)) {
                cal.setTime(dateController.maxDate.getTime());
            }
            // In end mode the range is kept ordered the other way: an end pushed before the start
            // is raised to equal the start.
            if(cal.before(cal2)) {
                cal.setTime(cal2.getTime());
            }
            dateController.setCurrentView(2);
        }
        // Runs after the calendars change so the pickers and the display read the new values; the
        // adapter refresh then redraws the rows with the updated selection.
        dateController.updatePickers();

        dateController.updateDisplay(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDateChanged() {
        adapter.notifyDataSetChanged();
        DatePickerController dateController = (DatePickerController) controller;
        // Because the rows start at the minimum year, the selected year minus that minimum is its
        // list position; a year three above the minimum gives position 3.
        int yearDiff = dateController.getSelectedDay().year - dateController.getMinYear();
        // Offset that centers the selected year's label in the view
        int i = animatorHeight / 2 - yearLabelHeight / 2;
        ScrollToPositionRunnable run = new ScrollToPositionRunnable(this, yearDiff, i);
        // With animatorHeight 270 and yearLabelHeight 60, the offset is 135 - 30 = 105 pixels. The
        // runnable is posted, so the scroll runs later on the UI message queue, after the adapter
        // refresh above.
        post(run);
    }

    /**
     * Renders each year string with sdrp_year_label_text_view, which must inflate to a
     * TextViewWithCircularIndicator for the cast in getView.
     */
    public final class YearAdapter extends ArrayAdapter<String> {
        public YearAdapter(Activity context, ArrayList<String> objects) {
            super(context, R.layout.sdrp_year_label_text_view, objects);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextViewWithCircularIndicator currentView = (TextViewWithCircularIndicator) super.getView(position, convertView, parent);
            DatePickerController dateController = (DatePickerController) controller;
            boolean darkTheme = dateController.darkTheme;
            currentView.t = accentColor;
            currentView.s.setColor(accentColor);
            // Text colors for the pressed, selected and default states
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[0]
            };
            // The pressed state always uses the accent color, and the selected and default colors
            // swap between dark and light themes. ColorStateList takes the first state set that
            // matches, so the empty set placed last acts as the fallback.
            int[] colors = darkTheme
                    ? new int[]{accentColor, -16777216, -1}
                    : new int[]{accentColor, -1, -16777216};
            currentView.setTextColor(new ColorStateList(states, colors));
            currentView.requestLayout();
            int year = Integer.valueOf(currentView.getText().toString());
            currentView.v = (dateController.getSelectedDay().year == year);
            // Rows are recycled, so selectedIndicator moves to whichever view currently shows the
            // selected year; a later click clears the flag on that view.
            if (currentView.v) {
                selectedIndicator = currentView;
            }
            return currentView;
        }
    }
}
