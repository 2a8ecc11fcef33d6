package app.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import app.binding.DateFieldBinding;
import app.bribenix.listeners.TimePickedListener;
import app.listeners.ProductCallbacks;
import app.util3.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.product.ProductResponse;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Two unrelated click handlers share this class, so first, second and third mean different things
 * per variant. Variant 0 reads them as ProductAdapter, ProductResponse and ProductViewHolder.
 * Other variants read them as DateFieldBinding, Context and BribeNixField.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public TimePickerClickListener(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                ProductAdapter adapter = (ProductAdapter) this.first;
                ProductResponse response = (ProductResponse) this.second;
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(response, "$response");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                ProductCallbacks productCallback = adapter.callbacks;
                // If no callbacks are registered, the click does nothing.
                if (productCallback != null) {
                    holder.getBindingAdapterPosition();
                    productCallback.onProductClick(response);
                }
                return;
            }
            default: {
                DateFieldBinding tilBinding = (DateFieldBinding) this.first;
                Context context = (Context) this.second;
                BribeNixField formField = (BribeNixField) this.third;
                Intrinsics.checkNotNullParameter(tilBinding, "$tilBinding");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(formField, "$formField");
                // A null date means no usable time. It stays null when the text fails to parse, and
                // the picker then opens at the current time.
                Date parsedDate = null;
                Calendar calendar = Calendar.getInstance();
                TextInputEditText textInputEditText = tilBinding.editText;
                // Start the picker at the time already entered, if it can be parsed
                if (!StringUtils.isEmptyField(textInputEditText)) {
                    String date = StringUtils.textOf(textInputEditText);
                    Intrinsics.checkNotNullParameter(date, "date");
                    try {
                        // The pattern is parsed in the device's default locale, so the AM/PM
                        // marker must match it. Only hour and minute are read later, so the date
                        // part of the parsed value does not matter. For example, "02:30 PM" opens
                        // the picker at 14:30.
                        parsedDate = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).parse(date);
                    } catch (ParseException ignored) {
                    }
                    if (parsedDate != null) {
                        calendar.setTime(parsedDate);
                    }
                }
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. false selects the
                // 12-hour clock, matching the "hh:mm aa" text.
                new TimePickerDialog(context, new TimePickedListener(calendar, formField, tilBinding), calendar.get(11), calendar.get(12), false).show();
                return;
            }
        }
    }
}
