/*
 * Robolectric tests of the place list screen, run against the server AppDriver starts before each
 * test. One opens the restaurant list, checks that it mixes Google and backend places in rising
 * distance, then taps a backend row and inspects the intent built for the details screen. The
 * other opens a category with nothing nearby and drives paging by calling onLoadMore and setting
 * nextPageToken directly. places() reads what the list holds from its adapter rather than from the
 * laid-out rows.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.adapter.HalalServiceListAdapter;
import com.lorlatia.halallookapp.helper.Place;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HalalServiceActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void restaurantTileListsMapsAndBackendPlacesNearestFirstAndOpensOne() {
        HalalServiceActivity list = PlaceScreens.openRestaurants();
        assertEquals("Restaurant حلال", PlaceScreens.text(list, R.id.main_toolbar_title));
        List<Place> places = places(list);
        // getIsGoogle is an int, so summing it counts the Google places, while the loop checks
        // that each distance is not below the one before it.
        int google = 0;
        for (int i = 0; i < places.size(); i++) {
            google += places.get(i).getIsGoogle();
            assertTrue(i == 0 || places.get(i - 1).getDistance() <= places.get(i).getDistance());
        }
        // Both sources must be present: with 5 places of which 2 came from Google, 0 < 2 < 5
        // holds.
        assertTrue(google > 0 && google < places.size());

        View shahi = PlaceScreens.row(list, R.id.recycler_view, "Shahi Halal Kitchen");
        assertEquals(View.VISIBLE, shahi.findViewById(R.id.voucherLayout).getVisibility());
        shahi.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(HalalServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("#44A1DA", details.getStringExtra("color"));
        // getIntExtra falls back to 0 here, so a 1 can only come from the intent.
        assertEquals(1, details.getIntExtra("category_index", 0));
        // The place travels as a Gson JSON string, so it is decoded back to a Place to check its
        // fields.
        Place sent = new Gson().fromJson(details.getStringExtra("selected_place"), Place.class);
        assertEquals("20% off your meal", sent.getHeadline());
        assertEquals(0, sent.getIsGoogle());
    }

    @Test
    public void nothingNearbyGivesAnEmptyListAndPagingStopsWhenNoTokenComes() {
        AppDriver.giveDeviceLocation(41.0082, 28.9784);
        HalalServiceActivity list = Robolectric.buildActivity(HalalServiceActivity.class, new Intent()
                .putExtra("category", "Nikkah").putExtra("color", "#8E4E9F")
                .putExtra("custom_category", "Wedding Services")).setup().get();
        // The first load ends asynchronously; the assertion fails if loading is still on when
        // idleUntil gives up.
        assertTrue(AppDriver.idleUntil(() -> !list.isLoading));
        assertEquals(0, places(list).size());
        // An empty answer must show no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // No token is held yet, so onLoadMore must start no request.
        list.onLoadMore();
        assertFalse(list.isLoading);
        // a token is followed once; its answer has none, so nothing more is asked
        list.nextPageToken = "expired-token";
        list.onLoadMore();
        assertTrue(list.isLoading);
        assertTrue(AppDriver.idleUntil(() -> !list.isLoading));
        // The answer to the token request carried no token, so nextPageToken ends up cleared.
        assertNull(list.nextPageToken);
        list.onLoadMore();
        assertFalse(list.isLoading);
    }

    private static List<Place> places(HalalServiceActivity list) {
        return ((HalalServiceListAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter()).getCategoryList();
    }
}
