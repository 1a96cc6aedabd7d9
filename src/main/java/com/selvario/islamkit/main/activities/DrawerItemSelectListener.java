/*
 * Handles taps in the navigation drawer. It checks the tapped item and closes the drawer, then
 * runs the action for that item id: settings reuses the floating button's onFabClicked, another
 * item opens an external store web page, and contact starts a feedback email.
 */
package com.selvario.islamkit.main.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.Toast;

import com.selvario.islamkit.R;
import com.selvario.islamkit.common.logging.AppUtils;

class DrawerItemSelectListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    DrawerItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // mark the selected item as checked
        menuItem.setChecked(true);
        activity.drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.settings:
                activity.onFabClicked();
                break;
            case R.id.other_apps:
                // Starting the view intent fails when nothing can handle the link, and the catch
                // turns that into a long toast instead of a crash.
                try {
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample.publisher"));
                    activity.startActivity(appStoreIntent);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(), R.string.unable_connect_play_store, Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            case R.id.contact_us:
                AppUtils.sendFeedbackEmail(activity);
                break;
        }
        // Ids the switch does not match are still reported as handled.
        return true;
    }

}
