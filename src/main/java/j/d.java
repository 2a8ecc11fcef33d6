/*
 * Implements an action mode shown in an ActionBarContextView. Title, subtitle, the title-optional
 * flag and the custom view are written straight to that view, while menu item selections and menu
 * refreshes are passed on to w together with this object. The constructor builds the menu and
 * stores this object in the menu's e field. c ends the mode through w at most once.
 */
package j;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class d extends a_2 implements androidx.appcompat.view.menu.f_2.a_2 {

    public final Context u;

    public final ActionBarContextView v;

    public final a_2.a_3 w;

    public final androidx.appcompat.view.menu.f_2 z;

    /**
     * Set by the first call to c and not cleared by any method of this class.
     */
    public boolean y;

    // Held weakly so the custom view is not kept alive by this mode.
    public WeakReference<View> x;

    /**
     * The menu is built on the view's context, while u, the given context, is used only for string
     * lookups in l and n.
     */
    public d(Context context, ActionBarContextView actionBarContextView, a_2.a_3 callback) {
        this.u = context;
        this.v = actionBarContextView;
        this.w = callback;
        androidx.appcompat.view.menu.f_2 menu = new androidx.appcompat.view.menu.f_2(actionBarContextView.getContext());
        menu.l = 1;
        this.z = menu;
        menu.e = this;
    }

    @Override
    public final boolean a(androidx.appcompat.view.menu.f_2 menu, MenuItem menuItem) {
        return this.w.d(this, menuItem);
    }

    @Override
    public final void b(androidx.appcompat.view.menu.f_2 menu) {
        // Refreshes through i first, then asks the view's presenter, when one is set, to run n;
        // with no presenter only the refresh happens.
        i();
        androidx.appcompat.widget.c_2 presenter = this.v.v;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override
    public final void i() {
        this.w.c(this, this.z);
    }

    @Override
    public final View d() {
        // Returns null both when no custom view was set and when the held view has already been
        // collected.
        WeakReference<View> weakReference = this.x;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final void l(int i) {
        m(this.u.getString(i));
    }

    @Override
    public final androidx.appcompat.view.menu.f_2 e() {
        return this.z;
    }

    @Override
    public final MenuInflater f() {
        return new f_2(this.v.getContext());
    }

    @Override
    public final CharSequence g() {
        return this.v.getSubtitle();
    }

    @Override
    public final CharSequence h() {
        return this.v.getTitle();
    }

    @Override
    public final boolean j() {
        return this.v.K;
    }

    @Override
    public final void m(CharSequence charSequence) {
        this.v.setSubtitle(charSequence);
    }

    @Override
    public final void p(boolean optional) {
        this.t = optional;
        this.v.setTitleOptional(optional);
    }

    @Override
    public final void k(View view) {
        this.v.setCustomView(view);
        // A null view clears the reference instead of wrapping null.
        this.x = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void o(CharSequence charSequence) {
        this.v.setTitle(charSequence);
    }

    @Override
    public final void n(int i) {
        o(this.u.getString(i));
    }

    // Finishes the mode only once.
    @Override
    public final void c() {
        // The flag is set before w.b runs, so a call to c made from inside w.b returns at once.
        if (!this.y) {
            this.y = true;
            this.w.b(this);
        }
    }
}
