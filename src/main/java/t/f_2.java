/*
 * Places one anchor inside its container along a single orientation: at a fixed offset from the
 * container's start, at a fixed offset from its end, or at a fraction of its span. b emits the
 * matching equations into the solver it is given. O picks the anchor by orientation, and every
 * slot of S and the only entry of T point at it. N stores a value in the anchor and sets x0, which
 * b consumes and clears and which y and z report.
 */
package t;

public final class f_2 extends d {
    public c_2 v0;
    public boolean x0;
    public int w0;
    /**
     * -1 marks each of s0, t0 and u0 as unset; b checks t0 first, then u0, then s0, so only one of
     * them takes effect.
     */
    public float s0 = -1.0f;
    public int t0 = -1;
    public int u0 = -1;

    public f_2() {
        c_2 anchor = L;
        this.v0 = anchor;
        this.w0 = 0;
        T.clear();
        T.add(this.v0);
        int length = this.S.length;
        for (int i = 0; i < length; i++) {
            this.S[i] = this.v0;
        }
    }

    @Override
    public final void M(r.d system, boolean optimize) {
        if (this.W == null) {
            return;
        }
        c_2 anchor = this.v0;
        system.getClass();
        int position = r.d.n(anchor);
        // Orientation 1 stores the solved position in b0 and passes the parent's i() to H;
        // otherwise the position goes to c0 and K receives the parent's o().
        if (this.w0 == 1) {
            this.b0 = position;
            this.c0 = 0;
            H(this.W.i());
            K(0);
            return;
        }
        this.b0 = 0;
        this.c0 = position;
        K(this.W.o());
        H(0);
    }

    public final void N(int i) {
        this.v0.i(i);
        this.x0 = true;
    }

    public final void O(int orientation) {
        if (this.w0 != orientation) {
            this.w0 = orientation;
            T.clear();
            if (this.w0 == 1) {
                this.v0 = K;
            } else {
                this.v0 = L;
            }
            T.add(this.v0);
            c_2[] anchors = this.S;
            int length = anchors.length;
            for (int i = 0; i < length; i++) {
                anchors[i] = this.v0;
            }
        }
    }

    @Override
    public final void b(r.d system, boolean optimize) {
        e_2 container = (e_2) this.W;
        if (container == null) {
            return;
        }
        c_2 beginAnchor = container.g(c_2.a_2.LEFT);
        c_2 endAnchor = container.g(c_2.a_2.RIGHT);
        d parent = this.W;
        boolean wrapFlag = true;
        // parentWraps holds when the parent's V entry for the active direction is 2: index 0 for
        // the LEFT/RIGHT pair, index 1 once orientation 0 switches to TOP/BOTTOM.
        boolean parentWraps = parent != null && parent.V[0] == 2;
        if (this.w0 == 0) {
            beginAnchor = container.g(c_2.a_2.TOP);
            endAnchor = container.g(c_2.a_2.BOTTOM);
            d parent2 = this.W;
            if (parent2 == null || parent2.V[1] != 2) {
                wrapFlag = false;
            }
            parentWraps = wrapFlag;
        }
        if (this.x0) {
            c_2 anchor = this.v0;
            // Pins the anchor to the value stored by N instead of using an offset. When
            // parentWraps holds, it adds the same container inequalities as the matching offset
            // branch below.
            if (anchor.c) {
                r.h_2 guide = system.k(anchor);
                system.d(guide, this.v0.c());
                if (this.t0 != -1) {
                    if (parentWraps) {
                        system.f(system.k(endAnchor), guide, 0, 5);
                    }
                } else if (this.u0 != -1 && parentWraps) {
                    r.h_2 end = system.k(endAnchor);
                    system.f(guide, system.k(beginAnchor), 0, 5);
                    system.f(end, guide, 0, 5);
                }
                this.x0 = false;
                return;
            }
        }
        if (this.t0 != -1) {
            r.h_2 guide = system.k(this.v0);
            system.e(guide, system.k(beginAnchor), this.t0, 8);
            if (parentWraps) {
                system.f(system.k(endAnchor), guide, 0, 5);
            }
        } else if (this.u0 != -1) {
            r.h_2 guide = system.k(this.v0);
            r.h_2 end = system.k(endAnchor);
            // The offset is passed negated relative to the end anchor, mirroring the positive t0
            // offset from the start.
            system.e(guide, end, -this.u0, 8);
            if (parentWraps) {
                system.f(guide, system.k(beginAnchor), 0, 5);
                system.f(end, guide, 0, 5);
            }
        } else if (this.s0 != -1.0f) {
            r.h_2 guide = system.k(this.v0);
            r.h_2 end = system.k(endAnchor);
            float percent = this.s0;
            r.b_2 row = system.l();
            // The row weighs the anchor by -1 and the end by percent, relating the anchor to that
            // fraction of the end; for example, percent 0.25 with the end at 400 gives 100.
            row.d.h(guide, -1.0f);
            row.d.h(end, percent);
            system.c(row);
        }
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final c_2 g(c_2.a_2 type) {
        // Ordinals 1 and 3 return the anchor only for orientation 1, and ordinals 2 and 4 only for
        // orientation 0; every other type gives null.
        switch (type.ordinal()) {
            case 1:
            case 3:
                if (this.w0 == 1) {
                    return this.v0;
                }
                return null;
            case 2:
            case 4:
                if (this.w0 == 0) {
                    return this.v0;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean y() {
        return this.x0;
    }

    @Override
    public final boolean z() {
        return this.x0;
    }
}
