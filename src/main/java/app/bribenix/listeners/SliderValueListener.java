package app.bribenix.listeners;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import ef.Intrinsics;

public final class SliderValueListener implements z7.a_2 {

	public final BribeNixField formField;

	@Override
	public void a(Object slider, float value) {
		BribeNixField formfield = formField;
		int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;

		Intrinsics.f(formfield, "$formField");
		Intrinsics.f(slider, "slider");
		// String.valueOf(float) always has a decimal part, so 3 is stored as "3.0".
		formfield.setUserInput(String.valueOf(value));
	}

	public SliderValueListener(final BribeNixField formFieldParam) {
		formField = formFieldParam;
	}

}
