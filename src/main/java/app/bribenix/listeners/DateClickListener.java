/*
 * Handles three kinds of click, chosen by the mode given at construction, and casts the three
 * other constructor arguments to different types in each. Modes 0 and 1 open a date picker seeded
 * from the text already in a date field, parsed with a date-only or a date-and-time pattern. Mode
 * 1 also hands the parsed hour and minute and the calendar to the next listener. Any other mode
 * asks the user to confirm removing a product image and passes the choice to a dialog listener.
 */
package app.bribenix.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;


import app.util3.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.adapters.DialogActionListener;
import app.adapters.ProductMediaAdapter;
import app.binding.DateFieldBinding;

import layoutbinding.LanguageItemBinding;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.eaglecoats.R;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.product.ProductMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateClickListener implements View.OnClickListener {
    /**
     * 0 means date only, 1 means date then time, and every other value means the image removal
     * prompt.
     */
    public final int mode;
    /**
     * Holder, owner and target have no fixed type; onClick casts them per mode, so arguments that
     * don't match the mode throw ClassCastException on the first click.
     */
    public final Object holder;
    public final Object owner;
    public final Object target;

    public DateClickListener(Object holder, Object owner, Object target, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        Object owner = this.owner;
        Object holder = this.holder;
        switch (mode) {
            case 0:
                DateFieldBinding dateFieldBinding = (DateFieldBinding) holder;
                Context context = (Context) owner;
                BribeNixField bribeNixField = (BribeNixField) target;
                int index = BribeNixFieldView.DEFAULT_INDEX;
                Calendar instance = Calendar.getInstance();
                TextInputEditText textInputEditText = dateFieldBinding.dateInput;
                // Empty input leaves the calendar at the current moment, so the picker opens on
                // today.
                if (!StringUtils.isEmptyField(textInputEditText)) {
                    String dateText = StringUtils.textOf(textInputEditText);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(dateText);
                    } catch (ParseException ignored) {
                    }
                    // A failed parse leaves date null, so the calendar keeps now.
                    if (date != null) {
                        instance.setTime(date);
                    }
                }
                // Calendar constants 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; the month is
                // zero-based, which is what DatePickerDialog expects, so no adjustment is needed.
                int day = instance.get(5);
                int month = instance.get(2);
                int year = instance.get(1);
                new DatePickerDialog(context, R.style.DatePickerDialogTheme, new DatePickedListener(bribeNixField, dateFieldBinding), year, month, day).show();
                return;
            case 1:
                DateFieldBinding dateFieldBinding2 = (DateFieldBinding) holder;
                Context context2 = (Context) owner;
                BribeNixField bribeNixField2 = (BribeNixField) target;
                int index2 = BribeNixFieldView.DEFAULT_INDEX;
                Calendar instance2 = Calendar.getInstance();
                TextInputEditText textInputEditText2 = dateFieldBinding2.dateInput;
                if (!StringUtils.isEmptyField(textInputEditText2)) {
                    String dateText2 = StringUtils.textOf(textInputEditText2);
                    // hh is a 1–12 hour and aa the AM/PM marker, so text without the marker fails
                    // to parse and the picker falls back to now.
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault());
                    Date date2 = null;
                    try {
                        date2 = simpleDateFormat2.parse(dateText2);
                    } catch (ParseException ignored) {
                    }
                    if (date2 != null) {
                        instance2.setTime(date2);
                    }
                }
                int day2 = instance2.get(5);
                int month2 = instance2.get(2);
                int year2 = instance2.get(1);
                // Constants 11 and 12 are HOUR_OF_DAY (0–23) and MINUTE, read after any parse so
                // they reflect the stored time or the current one.
                int hour2 = instance2.get(11);
                int minute2 = instance2.get(12);
                new DatePickerDialog(context2, new DateThenTimeListener(context2, hour2, minute2, instance2, bribeNixField2, dateFieldBinding2), year2, month2, day2).show();
                return;
            default:
                ProductMediaAdapter.MediaViewHolder mediaViewHolder = (ProductMediaAdapter.MediaViewHolder) holder;
                ProductMediaAdapter productMediaAdapter = (ProductMediaAdapter) owner;
                ProductMedia productMedia = (ProductMedia) target;
                int defaultType = ProductMediaAdapter.MediaViewHolder.DEFAULT_TYPE;
                LanguageItemBinding languageItemBinding = mediaViewHolder.binding;
                Context context3 = languageItemBinding.getRoot().getContext();
                // A null context skips the prompt entirely, so no dialog listener is ever created.
                if (context3 != null) {
                    String message = languageItemBinding.getRoot().getContext().getString(R.string.are_you_sure_you_want_to_remove_this_image);
                    String removeText = languageItemBinding.getRoot().getContext().getString(R.string.yes_remove);
                    String cancelText = languageItemBinding.getRoot().getContext().getString(R.string.cancel);
                    // The listener receives action 0, the adapter and the clicked media, and is
                    // attached only to the positive button.
                    DialogActionListener dialogActionListener = new DialogActionListener(0, productMediaAdapter, productMedia);
                    com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context3, R.style.DialogTheme);
                    alertDialogBuilder.setMessage(message);
                    alertDialogBuilder.setPositiveButton(removeText, dialogActionListener);
                    // A null listener makes the cancel button just dismiss the dialog.
                    alertDialogBuilder.setNegativeButton(cancelText, null);
                    // Back presses and outside taps don't dismiss the dialog, so the user must
                    // pick one of the two buttons.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.create().show();
                    return;
                }
                return;
        }
    }
}
