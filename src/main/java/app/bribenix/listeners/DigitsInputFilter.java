/*
 * Restricts typed text to digits by checking each inserted chunk. Returning the source keeps the
 * insertion; returning "" drops it.
 */
package app.bribenix.listeners;

import android.text.InputFilter;
import android.text.Spanned;

import in.soltazo.partnerconnect.custom.BribeNixFieldView;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class DigitsInputFilter implements InputFilter {

	/**
	 * Selects the switch branch; both branches apply the same digit rule, and any value other than
	 * 1 uses the first.
	 */
	public final int kind;

	@Override
	public CharSequence filter(final CharSequence someSequence, final int p1, final int p2, final Spanned someSpanned, final int p4, final int p5) {
		CharSequence cs;

		switch (kind) {

			case 0:
			default:
				int defaultIndex = BribeNixFieldView.DEFAULT_INDEX;
				// An empty source, as when text is deleted, is passed through, so deletions are
				// not blocked.
				boolean areEqual = Intrinsics.areEqual(someSequence, "");
				cs = someSequence;
				if (!areEqual) {
					String strSq = someSequence.toString();
					Pattern allowedChars = Pattern.compile("[0-9]");
					Intrinsics.checkNotNullExpressionValue(allowedChars, "compile(pattern)");
					Intrinsics.checkNotNullParameter(strSq, "input");
					// matches() needs the whole chunk to be one digit, so typing "7" passes but
					// pasting "12" or typing "a" is dropped entirely.
					if (!allowedChars.matcher(strSq).matches()) {
						cs = "";
					}
				}
				break;

			case 1:
				int defaultIndex2 = BribeNixFieldView.DEFAULT_INDEX;
				boolean areEqual2 = Intrinsics.areEqual(someSequence, "");
				cs = someSequence;
				if (!areEqual2) {
					String strSq2 = someSequence.toString();
					Pattern pattern = Pattern.compile("[0-9]");
					Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
					Intrinsics.checkNotNullParameter(strSq2, "input");
					if (!pattern.matcher(strSq2).matches()) {
						cs = "";
					}
				}
				break;

		}

		return cs;
	}

	public DigitsInputFilter(final int kindParam) {
		kind = kindParam;
	}

}
