package ui.listeners;

import android.view.MenuItem;

import com.google.android.gms.internal.measurement.n0_2;

import f1.NavController;

import t7.g_2;

/**
 * Hands each selected menu item, together with the controller given at construction, to n0_2.V and
 * returns its result.
 */
public final class NavItemSelectedListener implements g_2.b_2
{
    public final NavController navController;

    public NavItemSelectedListener(NavController navController)
    {
        this.navController = navController;
    }

    @Override
    public final boolean a(MenuItem item)
    {
        NavController navController = this.navController;
        return n0_2.V(item, navController);
    }
}
