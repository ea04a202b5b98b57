package com.lorlatia.halallookapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Walks the app as a user would: home tile, place list, place row, each next screen built from the
 * intent the previous one started.
 */
final class PlaceScreens {

    private PlaceScreens() {
    }

    /** Taps the home tile at index (as the grid numbers tiles after its header row). */
    static Intent tapTile(HomeActivity home, int index) {
        AppDriver.idleUntil(() -> home.lgrid.getNumColumns() > 0);
        home.lgrid.performItemClick(null, home.lgrid.getHeaderViewCount() * home.lgrid.getNumColumns() + index, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Home in London, Halal Restaurant tile, the list once both sources have answered. */
    static HalalServiceActivity openRestaurants() {
        AppDriver.giveDeviceLocation(51.5154, -0.0727);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HalalServiceActivity list = Robolectric.buildActivity(HalalServiceActivity.class, tapTile(home, 0)).setup().get();
        AppDriver.idleUntil(() -> row(list, "Shahi Halal Kitchen") != null && row(list, "Crescent Grill") != null);
        return list;
    }

    static ActivityController<HalalServiceDetailsActivity> openPlace(String name) {
        HalalServiceActivity list = openRestaurants();
        row(list, name).performClick();
        return follow(list, HalalServiceDetailsActivity.class);
    }

    /** The shown row of the list whose name is the given one, or null. */
    static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(screen instanceof FavouriteActivity ? R.id.llistView : R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.service_title);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
