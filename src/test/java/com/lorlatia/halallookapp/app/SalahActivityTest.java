/*
 * Robolectric tests of the prayer-times screen and its SalahAdapter. Screen tests open it through
 * home with the device in London and compare the six rows with timings fetched directly from the
 * Aladhan endpoint; they also switch an alarm on and off through AlarmManager, DatabaseHandler
 * status strings and MyAlarmReceiver, and show an error when salah notifications are off. Adapter
 * tests build SalahAdapter on a plain activity with a chosen "now" to check which row is the next
 * prayer and when an alarm first fires. The default time zone is set to London for each test and
 * restored afterwards.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.Aladhan.TimingsModel;
import com.lorlatia.halallookapp.adapter.SalahAdapter;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.DatabaseHandler;
import com.lorlatia.halallookapp.util.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SalahActivityTest {

    /**
     * Row labels in display order, spelled as the screen shows them ("Dhur").
     */
    private static final String[] NAMES = {"Fajr", "Sunrise", "Dhur", "Asr", "Maghrib", "Isha"};
    /**
     * Captured when the instance is built, before setUp changes the default, so tearDown can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The times come in London's zone and SalahAdapter reads the hour in the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    }

    @After
    public void tearDown() {
        // Restores the zone so tests that run later see the original default.
        TimeZone.setDefault(zone);
    }

    /** Home with the device in London, then the Salah tile. */
    private SalahActivity openSalah() {
        AppDriver.giveDeviceLocation(51.5154, -0.0727);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for a stored city, which both the title and the notification text name.
        AppDriver.idleUntil(() -> !home.tinyDB.getString(BaseActivity.CITY).isEmpty());
        // Tile 2 of the home grid opens the Salah screen.
        SalahActivity salah = Robolectric.buildActivity(SalahActivity.class, PlaceScreens.tapTile(home, 2)).setup().get();
        // The screen is ready once all six prayer rows are laid out.
        AppDriver.idleUntil(() -> salah.listView.getChildCount() == 6);
        return salah;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Switch switchOf(View row) {
        return (Switch) row.findViewById(R.id.enableBtn);
    }

    @Test
    public void showsTodaysSixTimesForTheCityWithTheNextOneLarge() throws Exception {
        SalahActivity salah = openSalah();
        Map<String, Object> query = new HashMap<>();
        query.put("city", "London");
        query.put("country", "United Kingdom");
        // Queries the same city and country as the screen, with method 3, so these timings are the
        // expected values.
        query.put("method", 3);
        TimingsModel t = ApiClient.getApiClient(Constants.ALADHAN_DOMAIN).getAladhanData(query).execute().body()
                .getData().getTimings();
        List<String> times = Arrays.asList(t.getFajr(), t.getSunrise(), t.getDhuhr(), t.getAsr(), t.getMaghrib(), t.getIsha());
        // Zero-padded 24-hour "HH:mm" strings sort in time order, which is what makes compareTo a
        // time comparison.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        int next = 0;
        // Walking down from Isha keeps the lowest index still to come and leaves 0 when none is;
        // at 13:00 with times 05:00 to 21:00 it ends at 3 (16:00).
        for (int i = 5; i >= 0; i--) {
            if (times.get(i).compareTo(now) > 0) next = i;
        }

        assertEquals("Salah times in London", text(salah.getWindow().getDecorView(), R.id.main_toolbar_title));
        for (int i = 0; i < 6; i++) {
            View row = salah.listView.getChildAt(i);
            assertEquals(NAMES[i], text(row, R.id.ltext));
            assertEquals(times.get(i), text(row, R.id.ltext1));
            // Only the next prayer's label is drawn at 22 pixels; the others are 16.
            assertEquals(i == next ? 22f : 16f, ((TextView) row.findViewById(R.id.ltext)).getTextSize(), 0.01);
        }
    }

    @Test
    public void switchedOnTheDailyAlarmPostsTheNotificationAndSwitchedOffItIsCancelledAndPostsNothing() {
        SalahActivity salah = openSalah();
        // Salah notifications are turned on, so the switch schedules an alarm instead of showing
        // the error.
        salah.tinyDB.putBoolean(Constants.salahTime, true);
        String fajr = text(salah.listView.getChildAt(0), R.id.ltext1);

        switchOf(salah.listView.getChildAt(0)).performClick();

        // The stored status for row 0 becomes "0" when its alarm is on; "1" means off, as checked
        // below.
        assertEquals("0", new DatabaseHandler(salah).getAlramStatus()[0]);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) salah.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats every day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Fires the alarm by hand, giving the receiver the intent saved in the alarm's
        // PendingIntent.
        new MyAlarmReceiver().onReceive(salah, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) salah.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Prayer Fajr starts at " + fajr + " in London",
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap rebuilds the rows, so the test waits for six again before reading the switch.
        AppDriver.idleUntil(() -> salah.listView.getChildCount() == 6);
        assertTrue(switchOf(salah.listView.getChildAt(0)).isChecked());

        // A second tap flips the stored status back, and the rebuilt row shows it off.
        switchOf(salah.listView.getChildAt(0)).performClick();
        AppDriver.idleUntil(() -> salah.listView.getChildCount() == 6);
        assertEquals("1", new DatabaseHandler(salah).getAlramStatus()[0]);
        assertFalse(switchOf(salah.listView.getChildAt(0)).isChecked());
        // Switching off cancels the alarm, leaving none scheduled.
        assertEquals(0, alarms.getScheduledAlarms().size());
        notifications.cancelAll();
        // Delivering the old alarm intent after the switch-off posts no notification.
        new MyAlarmReceiver().onReceive(salah, shadowOf(alarm.operation).getSavedIntent());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void withSalahNotificationsOffTheSwitchOnlyShowsTheError() {
        SalahActivity salah = openSalah();

        // salahTime was never stored as true here, so tapping row 2 shows the error dialog.
        switchOf(salah.listView.getChildAt(2)).performClick();

        assertEquals("Salah Notification Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, shadowOf((AlarmManager) salah.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // No alarm is scheduled and row 2's status stays "1".
        assertEquals("1", new DatabaseHandler(salah).getAlramStatus()[2]);
    }

    /**
     * Today's date at the given hour and minute in the default zone, with seconds and milliseconds
     * cleared.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Returns the last row drawn at 22 pixels, or -1 if none is; each row is built fresh with no
     * parent.
     */
    private static int largeRow(SalahAdapter adapter) {
        int large = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((TextView) adapter.getView(i, null, null).findViewById(R.id.ltext)).getTextSize() == 22f) large = i;
        }
        return large;
    }

    /**
     * "now" is passed as whole seconds in a string, so 13:00 becomes its millisecond value divided
     * by 1000; the same adhan icon is used for all six rows.
     */
    private static SalahAdapter adapter(Activity activity, long now, String... times) {
        return new SalahAdapter(activity, Arrays.asList(times), new int[]{R.drawable.adhan, R.drawable.adhan,
                R.drawable.adhan, R.drawable.adhan, R.drawable.adhan, R.drawable.adhan}, NAMES, "London",
                String.valueOf(now / 1000));
    }

    @Test
    public void nextPrayerIsTheNearestStillToComeElseFajr() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Seeds the stored alarm statuses that the adapter reads when it builds rows on this bare
        // activity.
        new DatabaseHandler(activity).addAlramStatus();
        String[] day = {"05:00", "06:30", "12:30", "16:00", "19:00", "21:00"};
        // At 13:00 the nearest time still to come is 16:00, which is row 3.
        assertEquals(3, largeRow(adapter(activity, at(13, 0), day)));
        // A prayer at the current minute has passed.
        assertEquals(4, largeRow(adapter(activity, at(16, 0), day)));
        // After Isha at 21:00 nothing is left today, so the next prayer wraps to Fajr.
        assertEquals(0, largeRow(adapter(activity, at(22, 0), day)));
        // At 03:00 every time is still to come, and the nearest is Fajr at 05:00.
        assertEquals(0, largeRow(adapter(activity, at(3, 0), day)));
    }

    @Test
    public void anAlarmForATimeAlreadyPastStartsTomorrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DatabaseHandler(activity).addAlramStatus();
        new TinyDB(activity).putBoolean(Constants.salahTime, true);
        // At 12:00 the first row's time, "00:00", has already passed today.
        SalahAdapter adapter = adapter(activity, at(12, 0), "00:00", "06:30", "12:30", "16:00", "19:00", "21:00");

        // Tapping the switch of a freshly built row schedules its alarm straight away.
        switchOf(adapter.getView(0, null, null)).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(at(0, 0));
        // Calendar.add moves one calendar day forward, so the expected trigger is tomorrow's
        // midnight in the default zone.
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.getTimeInMillis(), alarm.triggerAtTime);
    }
}
