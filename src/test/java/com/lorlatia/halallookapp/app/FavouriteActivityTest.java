package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void placeMadeFavouriteIsListedUnderFavouriteAndCanBeRemovedFromItsDetails() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Crescent Grill").get();
        assertTrue(AppDriver.idleUntil(() -> !PlaceScreens.text(details, R.id.phone).isEmpty()));
        Button favourite = details.findViewById(R.id.favouriteBtn);
        assertEquals("Add to favourites", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remove from favourites", favourite.getText().toString());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, PlaceScreens.tapTile(home, 14)).setup().get();
        assertTrue(AppDriver.idleUntil(() -> PlaceScreens.row(favourites, "Crescent Grill") != null));
        PlaceScreens.row(favourites, "Crescent Grill").performClick();
        assertTrue(shadowOf(favourites).peekNextStartedActivity().getBooleanExtra("is_favourite", false));

        HalalServiceDetailsActivity stored = PlaceScreens.follow(favourites, HalalServiceDetailsActivity.class).get();
        assertEquals("020 7946 0101", PlaceScreens.text(stored, R.id.phone));
        Button remove = stored.findViewById(R.id.favouriteBtn);
        assertEquals("Remove from favourites", remove.getText().toString());
        remove.performClick();
        assertEquals("Add to favourites", remove.getText().toString());
        assertEquals(0, new DatabaseHandler(RuntimeEnvironment.getApplication()).getPlaceDetails().size());
    }
}
