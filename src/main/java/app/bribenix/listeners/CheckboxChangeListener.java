package app.bribenix.listeners;

import android.widget.CompoundButton;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import java.util.ArrayList;

import ef.Intrinsics;

public final class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final ArrayList checkedList;
	public final String value0;
	public final BribeNixField formField1;

	@Override
	public void onCheckedChanged(final CompoundButton someButton, final boolean someBoolean) {
		int position = BribeNixFieldView.DEFAULT_INDEX;

		ArrayList cl1 = checkedList;
		String value0 = this.value0;
		BribeNixField formField1 = this.formField1;
		Intrinsics.f(cl1, "$checkedList");
		Intrinsics.f(value0, "$value");
		Intrinsics.f(formField1, "$formField");
		// checkedList is held by reference, so listeners sharing it build one selection. Checking
		// a value twice adds it twice, and unchecking removes one copy.
		if (someBoolean) {
			cl1.add(value0);
		} else {
			cl1.remove(value0);
		}
		// The selected values are stored as one string joined by "&and;".
		formField1.setUserInput(ue.m_2.Q0(cl1, "&and;", null, null, null, 62));
	}

	public CheckboxChangeListener(final ArrayList checklistParam, final String strParam, final BribeNixField formFieldParam) {
		checkedList = checklistParam;
		value0 = strParam;
		formField1 = formFieldParam;
	}

}
