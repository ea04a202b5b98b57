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

/** Walks the app as a user does: home tile, place list, place row, each screen from the last one's intent. */
final class PlaceScreens {

    private PlaceScreens() {
    }

    /** Taps the home tile at index (the grid counts its header row first). */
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
        AppDriver.idleUntil(() -> row(list, R.id.recycler_view, "Shahi Halal Kitchen") != null
                && row(list, R.id.recycler_view, "Crescent Grill") != null);
        return list;
    }

    static ActivityController<HalalServiceDetailsActivity> openPlace(String name) {
        HalalServiceActivity list = openRestaurants();
        row(list, R.id.recycler_view, name).performClick();
        return follow(list, HalalServiceDetailsActivity.class);
    }

    /** The shown row of a list with the given text in its title or comment, or null. */
    static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.service_title);
            TextView comment = list.getChildAt(i).findViewById(R.id.comments);
            if (text.equals(String.valueOf((title != null ? title : comment).getText()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
