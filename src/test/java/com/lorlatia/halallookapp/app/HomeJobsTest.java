/*
 * Robolectric tests of what the home screen does on taps, with and without a device location. With
 * a location, home() waits until the screen has stored a country, after which the tiles start
 * their screens with category search terms chosen by whether the country counts as Muslim. Without
 * one, homeWithoutLocation() checks the permission request, and the tiles, search and location
 * button show an alert instead. The last test covers settings, adding a place with and without a
 * login, and the double back press that exits.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorlatia.halallookapp.app.PlaceScreens.tapTile;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until a country has been stored for the location; the later checks read it and
        // what follows from it.
        AppDriver.idleUntil(() -> !home.tinyDB.getString(BaseActivity.COUNTRY).isEmpty());
        return home;
    }

    /**
     * A home screen without a location; it has asked for the location permission.
     */
    private HomeActivity homeWithoutLocation() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no location given, setup starts the runtime permission request, which Robolectric
        // records as a started activity; reading it here also clears it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        return home;
    }

    @Test
    public void withoutLocationTilesSearchAndLocationShowTheAlertAndOpenNothing() {
        HomeActivity home = homeWithoutLocation();
        // The latitude stays 0 when no location is known.
        assertEquals(0, home.sourceLatitude, 0);

        // tapTile returns null when nothing is started; the tap shows the "Location unknown" alert
        // instead.
        assertNull(tapTile(home, 0));
        assertEquals("Location unknown", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Reset so the next check sees a new dialog, not this one.
        ShadowAlertDialog.reset();
        home.findViewById(R.id.searchbar).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.reset();
        // The location button starts nothing either, but the positive button of its alert leads to
        // the location settings.
        home.findViewById(R.id.backarrowRelative).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler runs on the main looper, so it is idled before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void withLocationEachTileOpensItsScreen() {
        AppDriver.giveDeviceLocation(51.5154, -0.0727);
        HomeActivity home = home();
        assertEquals("London", home.tinyDB.getString(BaseActivity.CITY));
        assertFalse(home.isMuslimCountry);

        // The place-list tiles; 2, 12, 13 and 14 open other screens and are checked below.
        int[] placeTiles = {0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        for (int i : placeTiles) {
            Intent intent = tapTile(home, i);
            assertEquals(HalalServiceActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.hasExtra("category") && intent.hasExtra("color") && intent.hasExtra("title")
                    && intent.hasExtra("custom_category") && intent.hasExtra("category_index"));
        }
        Intent restaurant = tapTile(home, 0);
        // The category is a pipe-separated list of search terms.
        assertEquals("Halal Restaurant|Halal Food|Halal Takeaway|Shisha Lounge|Halal Buffet", restaurant.getStringExtra("category"));
        assertEquals("Halal Restaurant", restaurant.getStringExtra("custom_category"));
        assertEquals(1, restaurant.getIntExtra("category_index", 0));

        assertEquals(SalahActivity.class.getName(), tapTile(home, 2).getComponent().getClassName());
        // Tile 12, Compass / Qibla, starts no activity.
        assertNull(tapTile(home, 12));

        // Opening the inbox resets the stored count to 0.
        home.tinyDB.putInt("voucher_notification_num", 4);
        assertEquals(InboxActivity.class.getName(), tapTile(home, 13).getComponent().getClassName());
        assertEquals(0, home.tinyDB.getInt("voucher_notification_num"));

        assertEquals(FavouriteActivity.class.getName(), tapTile(home, 14).getComponent().getClassName());
        home.findViewById(R.id.searchbar).performClick();
        assertEquals(SearchCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inAMuslimCountryTheTermsDropHalal() {
        AppDriver.giveDeviceLocation(3.1390, 101.6869);
        HomeActivity home = home();
        assertEquals("Malaysia", home.tinyDB.getString(BaseActivity.COUNTRY));
        assertTrue(home.isMuslimCountry);
        // In a Muslim country the terms lose "Halal": Halal Restaurant becomes Restaurant, Halal
        // Food becomes Food, and so on.
        assertEquals("Restaurant|Food|Takeaway|Shisha Lounge|Buffet", tapTile(home, 0).getStringExtra("category"));
        assertEquals("butcher|Butcher|BUTCHER|Meat|HMC|HFA|Shop", tapTile(home, 6).getStringExtra("category"));
    }

    @Test
    public void settingsAddPlaceAndBackButtons() {
        HomeActivity home = homeWithoutLocation();
        home.findViewById(R.id.imagebtn1).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Not logged in, the add place button asks for a login, and OK opens MainActivity.
        home.findViewById(R.id.frame).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You must Log in or Sign up to Add a Place", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same button opens AddPlaceActivity directly.
        home.tinyDB.putBoolean("is_login", true);
        home.findViewById(R.id.frame).performClick();
        assertEquals(AddPlaceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first back press only warns with a toast; a second one finishes the screen.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
