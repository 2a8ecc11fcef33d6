package app.adapters;

import df.p_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Turns a two-argument function into a Comparator. Both variants behave the same.
 */
public final class OrderingComparator implements Comparator {
    public final int variant;
    public final p_2 function;

    public OrderingComparator(p_2 function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        p_2 tmp0 = this.function;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The function must return a Number, or the cast throws ClassCastException.
                // Non-int results are narrowed by intValue.
                return ((Number) tmp0.l(obj, obj2)).intValue();
            default:
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Number) tmp0.l(obj, obj2)).intValue();
        }
    }
}
