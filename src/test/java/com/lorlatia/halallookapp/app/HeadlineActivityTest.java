/*
 * Robolectric tests of the highlight screen, which shows one voucher, deal or event. It is reached
 * three ways: from the intent the inbox starts when a row is tapped, by a voucher id it then
 * fetches from the backend, or with the voucher passed whole as JSON. The tests check the shown
 * fields, the view count kept by the server, the badge count in TinyDB, sharing, adding an event
 * to the calendar and opening the place. views() and text() read the server count and a TextView's
 * text.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HeadlineActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    static String text(HeadlineActivity headline, int id) {
        return ((TextView) headline.findViewById(id)).getText().toString();
    }

    /**
     * Voucher 1's view count as the backend reports it now; a failed call is rethrown unchecked so
     * the test fails.
     */
    private static int views() {
        try {
            return ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getVoucher("1").execute().body().getData().getNumberOfUserViews();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aTappedVoucherShowsItsDetailsCountsTheViewAndLowersTheCount() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        RecyclerView vouchers = InboxActivityTest.shownVouchers(inbox);
        // Starts the badge count at 2 so the drop caused by opening a voucher shows.
        inbox.tinyDB.putInt("voucher_notification_num", 2);
        // The count before the tap, compared after the server has recorded the view.
        int views = views();
        vouchers.getChildAt(1).performClick(); // 20% off your meal
        // The intent the inbox started is replayed to build the highlight screen.
        HeadlineActivity headline = Robolectric.buildActivity(HeadlineActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup().get();

        assertEquals("20% off your meal", text(headline, R.id.headline));
        assertEquals("Shahi Halal Kitchen", text(headline, R.id.placeName));
        assertEquals("SHAHI20", text(headline, R.id.uniqueCode));
        // The expiry is shown as day, short month and year.
        assertEquals("01, Mar 2027", text(headline, R.id.expiryDate));
        assertTrue(shadowOf((WebView) headline.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data.contains("20% off"));
        // A voucher has no calendar button; the event test below uses it.
        assertEquals(View.GONE, headline.findViewById(R.id.calendarBtn).getVisibility());
        // Opening a voucher lowers the stored count by one, from 2 to 1.
        assertEquals(1, headline.tinyDB.getInt("voucher_notification_num"));
        // The view is counted on the server asynchronously, so the test waits for views + 1.
        assertTrue(AppDriver.idleUntil(() -> views() == views + 1));
    }

    @Test
    public void anEventOpenedByIdSharesItsPdfGoesInTheCalendarAndOpensItsPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the id is passed, so the screen fetches the event itself.
        HeadlineActivity headline = Robolectric.buildActivity(HeadlineActivity.class,
                new Intent(app, HeadlineActivity.class).putExtra("selected_voucher_id", "7")).setup().get();
        assertTrue(AppDriver.idleUntil(() -> text(headline, R.id.headline).equals("Islamic mortgages explained")));
        assertEquals("20, Feb 2027", text(headline, R.id.expiryDate)); // from "2027-02-20 19:00:00"

        headline.findViewById(R.id.shareBtn).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual share intent.
        Intent share = shadowOf(headline).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the PDF's address on the backend domain.
        assertEquals(Constants.CUSTOM_SERVER_DOMAIN + "/assets/uploads/pdf/seminar.pdf", share.getStringExtra(Intent.EXTRA_TEXT));

        // Granting WRITE_CALENDAR lets the tap insert the event through the content resolver.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        headline.findViewById(R.id.calendarBtn).performClick();
        // The inserted event is titled with the place name.
        assertEquals("Barakah Finance", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(CalendarContract.Events.TITLE));
        // Once the event is added, the button is hidden.
        assertEquals(View.GONE, headline.findViewById(R.id.calendarBtn).getVisibility());

        // Tapped with an Arabic locale in force, the place name still opens the details of place 6
        // with colour #FBAC18.
        AppDriver.inArabicLocale(() -> headline.findViewById(R.id.placeName).performClick());
        Intent details = shadowOf(headline).getNextStartedActivity();
        assertEquals(HalalServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("#FBAC18", details.getStringExtra("color"));
        assertEquals("6", new Gson().fromJson(details.getStringExtra("selected_place"), Place.class).getPlaceId());
    }

    @Test
    public void aVoucherIdThatIsNotFoundLeavesPlaceShareAndCalendarDoingNothing() {
        Application app = RuntimeEnvironment.getApplication();
        HeadlineActivity headline = Robolectric.buildActivity(HeadlineActivity.class,
                new Intent(app, HeadlineActivity.class).putExtra("selected_voucher_id", "999")).setup().get();
        // Waits for the loading dialog to close after the lookup that finds nothing.
        assertTrue(AppDriver.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // Clears intents started during setup so the check below sees only what the taps start.
        shadowOf(headline).clearNextStartedActivities();

        headline.findViewById(R.id.placeName).performClick();
        headline.findViewById(R.id.shareBtn).performClick();
        headline.findViewById(R.id.calendarBtn).performClick();
        // With no voucher loaded, none of the three taps starts an activity or writes to the
        // calendar.
        assertNull(shadowOf(headline).getNextStartedActivity());
        assertEquals(0, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void anEventAtHalfPastTwelveGoesInTheCalendarAtHalfPastTwelve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The event is passed whole as JSON, so nothing is fetched.
        String event = "{\"id\": \"9\", \"highlight_type\": \"Event\", \"headline\": \"Lunch talk\","
                + " \"place_name\": \"Barakah Finance\", \"expiry_date\": \"2027-05-10 12:30:00\"}";
        HeadlineActivity headline = Robolectric.buildActivity(HeadlineActivity.class,
                new Intent(app, HeadlineActivity.class).putExtra("selected_voucher", event)).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        headline.findViewById(R.id.calendarBtn).performClick();

        // DTSTART must equal 12:30 parsed with the 24-hour HH pattern in the default zone, so the
        // noon hour stays 12.
        long start = shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsLong(CalendarContract.Events.DTSTART);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2027-05-10 12:30").getTime(), start);
    }
}
