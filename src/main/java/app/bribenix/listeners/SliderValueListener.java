/*
 * Copies every slider value into the form field's user input as text; for example, 3.0f becomes
 * "3.0".
 */
package app.bribenix.listeners;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.slider.Slider;

public final class SliderValueListener implements Slider.OnChangeListener {

	public final BribeNixField formField;

	@Override
	public void onValueChange(Slider slider, float value, boolean fromUser) {
		BribeNixField formfield = formField;
		int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;

		Intrinsics.checkNotNullParameter(formfield, "$formField");
		Intrinsics.checkNotNullParameter(slider, "slider");
		formfield.setUserInput(String.valueOf(value));
	}

	public SliderValueListener(final BribeNixField formFieldParam) {
		formField = formFieldParam;
	}

}
