/*
 * Robolectric tests of NotificationExtenderBareBones, the service that turns a push's
 * additionalData JSON into a posted notification. push clears all notifications, starts the
 * service with the given data and returns the one it posted, or null; opens reads the intent
 * wrapped in that notification's content PendingIntent. The tests check the voucher badge and the
 * screen a voucher push opens, how the settings switches drop pushes of each kind, and what a push
 * without data opens.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.NotificationExtenderBareBones;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtenderBareBonesTest {

    /**
     * A voucher push: voucher_notification is 1 and voucher_id "6" picks the headline the server
     * titles "Open mosque day".
     */
    private static final String VOUCHER = "{\"voucher_notification\":1,\"voucher_id\":\"6\"}";
    /**
     * A place push: place holds the JSON text "{}" and color a hex colour, and both come back as
     * extras on the intent it opens.
     */
    private static final String PLACE = "{\"place\":\"{}\",\"color\":\"#FBAC18\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This store shares the application context with the service and activities; the tests write
     * switch values through it and read the voucher counter back from it.
     */
    private final TinyDB tinyDB = new TinyDB(app);

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /** The notification posted for this push, or null. */
    private Notification push(String additionalData) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means the notification found below can only come from this push.
        manager.cancelAll();
        Intent intent = new Intent(app, NotificationExtenderBareBones.class).putExtra("additionalData", additionalData);
        // Runs onCreate and one start command (flags 0, startId 1) synchronously, so the
        // notification is already posted when it returns.
        Robolectric.buildService(NotificationExtenderBareBones.class, intent).create().startCommand(0, 1);
        // Gives the first posted notification, or null when the service posted nothing for this
        // data.
        return shadowOf(manager).getAllNotifications().stream().findFirst().orElse(null);
    }

    private static Intent opens(Notification notification) {
        // The saved intent is the one that tapping the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aVoucherPushRaisesTheBadgeAndOpensThatVoucher() {
        // Vouchers must be switched on, or the service drops the voucher push.
        tinyDB.putBoolean("voucherAvailable", true);
        Intent open = opens(push(VOUCHER));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Item 13 of home's grid adapter is the tile that carries the badge, and it shows "1"
        // after a single voucher push.
        TextView badge = home.adapter.getView(13, null, home.lgrid).findViewById(R.id.badgeNum);
        assertEquals("1", badge.getText().toString());

        HeadlineActivity headline = Robolectric.buildActivity(HeadlineActivity.class, open).setup().get();
        assertTrue(AppDriver.idleUntil(() -> ((TextView) headline.findViewById(R.id.headline)).getText()
                .toString().equals("Open mosque day")));
        // Opening the headline resets the stored voucher count to 0.
        assertEquals(0, tinyDB.getInt("voucher_notification_num"));
    }

    @Test
    public void eachSettingsSwitchDropsOnlyItsOwnKindOfPush() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch vouchers = settings.findViewById(R.id.voucherSwitch);
        Switch updates = settings.findViewById(R.id.updatesSwitch);
        // Setting the switches directly stores them, as the pushes below show by being dropped or
        // kept.
        vouchers.setChecked(false);
        updates.setChecked(true);
        assertNull(push(VOUCHER));
        // The dropped voucher push did not raise the count either.
        assertEquals(0, tinyDB.getInt("voucher_notification_num"));
        Intent open = opens(push(PLACE));
        assertEquals(HalalServiceDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{}", open.getStringExtra("selected_place"));
        assertEquals("#FBAC18", open.getStringExtra("color"));

        vouchers.setChecked(true);
        updates.setChecked(false);
        assertNull(push(PLACE));
        // With vouchers switched back on, a voucher push opens HeadlineActivity.
        assertEquals(HeadlineActivity.class.getName(), opens(push(VOUCHER)).getComponent().getClassName());
    }

    @Test
    public void aPushWithoutDataOpensHome() {
        Intent open = opens(push(null));
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // A null payload opens home with no extras at all.
        assertNull(open.getExtras());
    }
}
