/*
 * One comparator whose ordering depends on kind: 0 orders byte arrays, 1 orders items by their
 * float field c, and any other value orders files by name in reverse.
 */
package app.fonts;

import java.io.File;
import java.util.Comparator;

public final class MultiTypeComparator implements Comparator
{

    public final int kind;

    public MultiTypeComparator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public int compare(Object one, Object two)
    {
        switch (kind)
        {
            case 0:
            {
                byte[] arg1 = (byte[])one;
                byte[] arg2 = (byte[])two;
                // Shorter arrays sort first. Arrays of equal length compare at the first byte that
                // differs, as signed values, so {1, 2} against {1, 5} gives 2 - 5 = -3.
                if (arg1.length == arg2.length)
                {
                    for (int i = 0; i < arg1.length; i++) {
                        if (arg1[i] != arg2[i]) {
                            return arg1[i] - arg2[i];
                        }
                    }
                    return 0;
                } else {
                    return arg1.length - arg2.length;
                }
            }
            case 1:
            {
                g5.o.a_2 arg1 = (g5.o.a_2)one;
                g5.o.a_2 arg2 = (g5.o.a_2)two;
                return Float.compare(arg1.c, arg2.c);
            }
            default:
            {
                File arg1 = (File)one;
                File arg2 = (File)two;
                // The arguments are swapped, which puts names in descending order: comparing a.txt
                // with b.txt returns a positive value, so b.txt sorts first.
                String secondName = arg2.getName();
                return secondName.compareTo(arg1.getName());
            }
        }
    }
}
