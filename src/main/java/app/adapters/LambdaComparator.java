/*
 * Adapts a two-argument function into a Comparator; both branches of the variant switch run the
 * same steps.
 */
package app.adapters;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class LambdaComparator implements Comparator {
    public final int variant;
    public final Function2 function;

    public LambdaComparator(Function2 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Function2 tmp0 = this.function;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // A result such as 2L or -1.0 becomes 2 or -1 through intValue, and a result that
                // is not a Number throws ClassCastException.
                return ((Number) tmp0.invoke(obj, obj2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Number) tmp0.invoke(obj, obj2)).intValue();
        }
    }
}
