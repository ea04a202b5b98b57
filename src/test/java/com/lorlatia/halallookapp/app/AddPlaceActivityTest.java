/*
 * Drives AddPlaceActivity against the app's server as a freshly created logged-in user whose
 * stored location is in London. One test follows the home screen's add button into the form,
 * submits a named place, and then finds it through both the nearby and the search endpoints. The
 * other two check that a refused token and a blank name each leave the form open with the matching
 * toast. Each toast check idles the main looper until the expected text appears.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPlaceActivityTest {

    private TinyDB tinyDB;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        tinyDB = Accounts.logInNewUser();
        // putDouble stores these as text; the nearby and search queries below use the same
        // coordinates, so the new place falls in range.
        tinyDB.putDouble(BaseActivity.LATITUDE, 51.5074);
        tinyDB.putDouble(BaseActivity.LONGITUDE, -0.1278);
    }

    /**
     * Waits up to ten seconds for the expected toast, then asserts it, so a timeout fails and
     * reports the text that was actually shown.
     */
    private static AddPlaceActivity submit(String name, String expectedToast) {
        AddPlaceActivity add = Robolectric.buildActivity(AddPlaceActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.placeName)).setText(name);
        add.findViewById(R.id.submitBtn).performClick();
        AppDriver.idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
        return add;
    }

    @Test
    public void addsAPlaceFromTheHomeAddButton() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.frame).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPlaceActivity.class.getName(), next.getComponent().getClassName());

        AddPlaceActivity add = Robolectric.buildActivity(AddPlaceActivity.class, next).setup().get();
        // nanoTime makes the name unique, so the search below can only match the place from this
        // run.
        String name = "Masjid " + System.nanoTime();
        ((EditText) add.findViewById(R.id.placeName)).setText(name);
        ((Spinner) add.findViewById(R.id.category)).setSelection(1);
        add.findViewById(R.id.submitBtn).performClick();
        // Finishing is the sign of success, and the toast is checked after it.
        AppDriver.idleUntil(add::isFinishing);
        assertEquals("Place added", ShadowToast.getTextOfLatestToast());

        ApiClient.ApiInterface api = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN);
        assertTrue(api.getNearbyPlaces(51.5074, -0.1278, 1, "Mosques").execute().body().getResult().stream()
                .anyMatch(p -> name.equals(p.getPlaceName())));
        // get(0) relies on the unique name putting this place first in the search results.
        assertEquals(name, api.getSearchPlaces(1, 30, 51.5074, -0.1278, 1, name).execute().body()
                .getPaginate().getData().get(0).getPlaceName());
    }

    @Test
    public void refusedTokenShowsTheServerMessage() {
        // Only the token is replaced and the real user id is kept, so the server refuses because
        // of the token alone.
        tinyDB.putString(Constants.ACCESS_TOKEN, "not-a-token");
        assertFalse(submit("Some Hotel", "Invalid access token").isFinishing());
    }

    @Test
    public void emptyNameShowsAMessageAndSendsNothing() {
        assertFalse(submit("  ", "Please enter the place name").isFinishing());
        // No dialog means showLoadingDialog never ran, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
