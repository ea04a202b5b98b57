/*
 * Robolectric tests that drive three flows against the local test server that AppDriver starts:
 * changing the home screen's location, storing the settings switches, and searching backend
 * places. Before each test the server starts and the device is given the same fixed coordinates,
 * the ones PlaceScreens treats as London. The location test moves between screens by building each
 * one from the intent the previous screen started, and then pauses and resumes the home screen so
 * it shows the newly chosen place.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.helper.Place;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsSearchTest {

    @Before
    public void setUp() {
        // The server must be running before any activity is built, because every screen in these
        // tests asks it for data as soon as it is set up.
        AppDriver.startServer();
        AppDriver.giveDeviceLocation(51.5154, -0.0727);
    }

    @Test
    public void chosenLocationBecomesTheHomeScreensLocation() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Waits until home has stored a non-empty country, so the lookup of the device location
        // has finished before the user asks to change it.
        AppDriver.idleUntil(() -> !home.tinyDB.getString(BaseActivity.COUNTRY).isEmpty());
        home.findViewById(R.id.backarrowRelative).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangeLocationActivity.class.getName(), intent.getComponent().getClassName());

        ChangeLocationActivity change = Robolectric.buildActivity(ChangeLocationActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.searchcity_text)).setText("Kuala");
        ListView list = change.findViewById(R.id.searchcity_list);
        // idleUntil returns whether its condition came true, and asserting that result makes a
        // timeout fail here instead of at the getView call below.
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Passing a null convertView makes the adapter build a fresh row, and the cast only works
        // because each suggestion row is itself a TextView.
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Kuala Lumpur, Malaysia", first.getText().toString());

        list.performItemClick(first, 0, 0);
        // Choosing a suggestion finishes ChangeLocationActivity, which is what tells the test that
        // the choice is complete.
        assertTrue(AppDriver.idleUntil(change::isFinishing));

        // The pause and resume cycle is what makes home take up the chosen place, so the latitude,
        // city and isMuslimCountry checks below pass only after it runs.
        controller.pause().resume();
        // Kuala Lumpur's latitude is checked to within 0.001, so any value from 3.138 to 3.140
        // passes.
        assertEquals(3.139, home.sourceLatitude, 0.001);
        assertEquals("Kuala Lumpur", home.tinyDB.getString(BaseActivity.CITY));
        assertTrue(home.isMuslimCountry);
    }

    @Test
    public void settingsSwitchesAreStoredAndShownAsStored() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch salah = settings.findViewById(R.id.salahSwitch);
        // With nothing stored yet, the salah switch starts unchecked.
        assertFalse(salah.isChecked());
        salah.performClick();
        ((Switch) settings.findViewById(R.id.voucherSwitch)).performClick();
        assertTrue(settings.tinyDB.getBoolean("salahTime"));
        assertTrue(settings.tinyDB.getBoolean("voucherAvailable"));
        // userUpdates was never tapped, so it must still read false, which shows that each switch
        // writes only its own key.
        assertFalse(settings.tinyDB.getBoolean("userUpdates"));

        // A second instance built over the same store shows each switch as it was stored, not at
        // its default.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.salahSwitch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.updatesSwitch)).isChecked());
    }

    @Test
    public void searchListsMatchingBackendPlacesAndOpensOne() {
        SearchCategoryActivity search = Robolectric.buildActivity(SearchCategoryActivity.class).setup().get();
        // Waits for a non-zero source latitude, so a search runs with a location.
        AppDriver.idleUntil(() -> search.sourceLatitude != 0);
        EditText field = search.findViewById(R.id.searchcity_text);
        ListView list = search.findViewById(R.id.searchcity_list);

        search.findViewById(R.id.search_button).performClick();
        assertEquals("Message: No text is there to search", ShadowToast.getTextOfLatestToast());
        // An empty field gives only the toast; no adapter is ever set on the list.
        assertNull(list.getAdapter());

        field.setText("shahi");
        // The keyboard's search action starts the same search as the button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.idleUntil(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are plain place names, and only one backend place matches "shahi".
        assertEquals("Shahi Halal Kitchen", list.getAdapter().getItem(0));

        // The row is opened under an Arabic locale, and the extras asserted below still come out
        // the same under it.
        AppDriver.inArabicLocale(() -> list.performItemClick(null, 0, 0));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HalalServiceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("#44A1DA", intent.getStringExtra("color"));
        // getIntExtra falls back to 0, so reading 1 proves the extra was actually set.
        assertEquals(1, intent.getIntExtra("category_index", 0));
        Place place = new Gson().fromJson(intent.getStringExtra("selected_place"), Place.class);
        assertEquals("1", place.getPlaceId());
        // isGoogle reads 0 for a place that comes from the backend.
        assertEquals(0, place.getIsGoogle());

        search.findViewById(R.id.optionsButton).performClick();
        ((android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's action run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getCount());
        // Searching again with the text still in the field fills the list back to its single
        // match.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.idleUntil(() -> list.getCount() == 1));
        // The same ListView instance is still in the layout after it has been cleared and
        // refilled.
        assertEquals(list, search.findViewById(R.id.searchcity_list));
    }
}
