package ui.listeners;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Hands each selected menu item, together with the controller given at construction, to NavigationUI.onNavDestinationSelected and
 * returns its result.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener
{
    public final NavController navController;

    public NavItemSelectedListener(NavController navController)
    {
        this.navController = navController;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item)
    {
        NavController navController = this.navController;
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
