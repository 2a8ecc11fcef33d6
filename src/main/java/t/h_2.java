/*
 * Keeps child elements in s0, with t0 counting the filled slots. N adds each counted child to the
 * group's list without duplicates, then passes each one to u.i_2.a.
 */
package t;

import java.util.ArrayList;

import u.o;

public class h_2 extends d implements g_2 {
    public d[] s0 = new d[4];
    public int t0 = 0;

    public final void N(int i, o group, ArrayList list) {
        for (int index = 0; index < this.t0; index++) {
            d widget = this.s0[index];
            ArrayList<d> widgets = group.a;
            if (!widgets.contains(widget)) {
                widgets.add(widget);
            }
        }
        for (int index = 0; index < this.t0; index++) {
            u.i_2.a(this.s0[index], i, list, group);
        }
    }
}
