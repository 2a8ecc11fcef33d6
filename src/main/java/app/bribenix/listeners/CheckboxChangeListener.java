/*
 * Keeps a list of selected values for a multi-choice form field in step with one checkbox. Each
 * toggle adds or removes that checkbox's value in the list, then rebuilds the field's user input
 * from the whole list.
 */
package app.bribenix.listeners;

import android.widget.CompoundButton;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Mutated in place, so every holder of this list sees each change; its order is the order in
	 * which values were checked.
	 */
	public final ArrayList checkedList;
	public final String value0;
	public final BribeNixField formField1;

	@Override
	public void onCheckedChanged(final CompoundButton someButton, final boolean someBoolean) {
		int position = BribeNixFieldView.DEFAULT_INDEX;

		ArrayList cl1 = checkedList;
		String value0 = this.value0;
		BribeNixField formField1 = this.formField1;
		Intrinsics.checkNotNullParameter(cl1, "$checkedList");
		Intrinsics.checkNotNullParameter(value0, "$value");
		Intrinsics.checkNotNullParameter(formField1, "$formField");
		// Example: checking "A" then "B" stores "A&and;B"; unchecking "A" leaves "B"; an emptied
		// list stores "".
		if (someBoolean) {
			cl1.add(value0);
		} else {
			// remove drops only the first equal entry.
			cl1.remove(value0);
		}
		// The selected values are stored as one string joined by "&and;".
		formField1.setUserInput(android.text.TextUtils.join("&and;", cl1));
	}

	public CheckboxChangeListener(final ArrayList checklistParam, final String strParam, final BribeNixField formFieldParam) {
		checkedList = checklistParam;
		value0 = strParam;
		formField1 = formFieldParam;
	}

}
