package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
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
        List<Integer> sources = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            sources.add(places.get(i).getIsGoogle());
            if (i > 0) {
                assertTrue(places.get(i - 1).getDistance() <= places.get(i).getDistance());
            }
        }
        assertTrue(sources.contains(0) && sources.contains(1));
        View shahi = PlaceScreens.row(list, "Shahi Halal Kitchen");
        assertEquals(View.VISIBLE, shahi.findViewById(R.id.voucherLayout).getVisibility());
        assertEquals("20% off your meal", ((TextView) shahi.findViewById(R.id.voucherHeadline)).getText().toString());

        shahi.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(HalalServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("#44A1DA", details.getStringExtra("color"));
        assertEquals(1, details.getIntExtra("category_index", 0));
        Place sent = new Gson().fromJson(details.getStringExtra("selected_place"), Place.class);
        assertEquals("1", sent.getPlaceId());
        assertEquals(0, sent.getIsGoogle());
    }

    @Test
    public void categoryWithNothingNearbyShowsAnEmptyListAndAskedForNoMorePages() {
        AppDriver.giveDeviceLocation(41.0082, 28.9784);
        HalalServiceActivity list = Robolectric.buildActivity(HalalServiceActivity.class, new Intent()
                .putExtra("category", "Wedding Services|Nikkah").putExtra("color", "#8E4E9F")
                .putExtra("title", "Wedding Services").putExtra("custom_category", "Wedding Services")).setup().get();
        assertTrue(AppDriver.idleUntil(() -> !list.isLoading));
        assertEquals(0, places(list).size());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // The last answer had no next_page_token: reaching the end asks for nothing.
        list.onLoadMore();
        assertFalse(list.isLoading);
        // A token the service gave is followed once; its answer carries none, so paging stops.
        list.nextPageToken = "expired-token";
        list.onLoadMore();
        assertTrue(list.isLoading);
        assertTrue(AppDriver.idleUntil(() -> !list.isLoading));
        assertEquals(null, list.nextPageToken);
        list.onLoadMore();
        assertFalse(list.isLoading);
    }

    private static List<Place> places(HalalServiceActivity list) {
        RecyclerView view = list.findViewById(R.id.recycler_view);
        return new ArrayList<>(((HalalServiceListAdapter) view.getAdapter()).getCategoryList());
    }
}
