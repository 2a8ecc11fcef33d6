/*
 * Turns a date picked in a DatePickerDialog into the text of the invoice date field. The picked
 * day, month and year are joined and reparsed into a "yyyy-MM-dd HH:mm:ss" string, which is then
 * reformatted as "dd MMM, yyyy" for display. SummaryDialogClickListener later parses that display
 * text back into the first format when it sends the order.
 */
package app.ordersummary.actions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.OrderSummaryBinding;
import app.util3.StringUtils;
import in.soltazo.partnerconnect.ui.fragments.dash.order_summary.OrderSummaryFragment;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DatePickedListener
  implements DatePickerDialog.OnDateSetListener
{
  private final OrderSummaryFragment fragment;

  public DatePickedListener(OrderSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
  {
    int _$DEFAULT_INDEX = OrderSummaryFragment.DEFAULT_INDEX;
    OrderSummaryFragment fragment = this.fragment;

    int day = dayOfMonth;
    // DatePickerDialog months start at 0, so month index 2 becomes 3; with day 5 the string begins
    // "5-3-", and the lenient parse below still reads those single digits as dd and MM.
    int mon = month + 1;

    String dateStr = day + "-" + mon + "-" + year;

    // convert to "yyyy-MM-dd HH:mm:ss"
    String inputPattern = "dd-MM-yyyy";
    DateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());

    String outputPattern = "yyyy-MM-dd HH:mm:ss";
    Format dateFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
    try
    {
      Date localDate = inputFormat.parse(dateStr);
      String convertedDate = dateFormat.format(localDate == null ? "" : localDate);
      dateStr = convertedDate;
    }
    catch (Exception localException)
    {
      // the picked date is kept as it is
    }

    OrderSummaryBinding summaryBdg = fragment.binding;
    String dateTextStr = dateStr;

    boolean invalidDate = StringUtils.isNullOrEmpty(dateTextStr);

    // Empty text is shown as a dash instead of a date.
    if (invalidDate) {
      dateTextStr = "-";
    }
    else
    {
      inputPattern = "yyyy-MM-dd HH:mm:ss";
      DateFormat displayInputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
      outputPattern = "dd MMM, yyyy";
      Format displayFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
      try
      {
        // No time is picked, so the stored string ends in 00:00:00, which the display pattern
        // drops.
        Date date = displayInputFormat.parse(dateTextStr);
        String dateStr2 = displayFormat.format(date != null ? date : "");
        dateTextStr = dateStr2;
      }
      catch (Exception localException2)
      {
        // the stored format is shown when it cannot be parsed
      }
    }
    summaryBdg.invoiceDate.setText(dateTextStr);
  }
}
