/*
 * Intercepts each incoming OneSignal push, filters it against user preferences stored in TinyDB,
 * and posts its own notification built from the push title and body. The payload's additional data
 * picks the screen a tap opens: voucher_notification equal to 1 opens HeadlineActivity with the
 * voucher id, a non-null place opens HalalServiceDetailsActivity with place and color, and
 * anything else opens HomeActivity. Voucher pushes also bump a stored counter before anything is
 * shown.
 */
package com.lorlatia.halallookapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorlatia.halallookapp.app.HalalServiceDetailsActivity;
import com.lorlatia.halallookapp.app.HeadlineActivity;
import com.lorlatia.halallookapp.app.HomeActivity;
import com.lorlatia.halallookapp.util.TinyDB;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

public class NotificationExtenderBareBones extends NotificationExtenderService {
    /**
     * Every path returns true, which tells the OneSignal extender not to display its own
     * notification, so a push rejected by the preference checks below is dropped silently.
     */
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Read properties from result.
        TinyDB tinyDB = new TinyDB(this);
        JSONObject data = receivedResult.payload.additionalData;
        String notificationID = receivedResult.payload.notificationID;
        // These stay null or 0 when the payload has no additional data, which sends the tap to
        // HomeActivity.
        String place = null;
        String color = null;
        String voucher_id = null;
        int voucher_notification = 0;

        Log.i("OneSignalExample", "NotificationID received: " + notificationID);

        if (data != null) {
            place = data.optString("place", null);
            color = data.optString("color", null);
            voucher_id = data.optString("voucher_id", null);
            voucher_notification = data.optInt("voucher_notification", 0);
            // Voucher pushes are checked first, so a payload carrying both voucher_notification 1
            // and a place is handled only as a voucher.
            if (voucher_notification == 1) {
                if (!tinyDB.getBoolean("voucherAvailable")) {
                    return true;
                }
                // Only voucher pushes that pass the voucherAvailable check reach this, e.g. a
                // stored 2 becomes 3 before the notification is posted.
                int voucherNotificationNum = tinyDB.getInt("voucher_notification_num");
                voucherNotificationNum++;
                tinyDB.putInt("voucher_notification_num", voucherNotificationNum);

            } else if (place != null) {
                if (!tinyDB.getBoolean("userUpdates")) {
                    return true;
                }
            }
        }
        Class destination = HomeActivity.class;
        if (voucher_notification == 1) {
            destination = HeadlineActivity.class;
        } else if (place != null) {
            destination = HalalServiceDetailsActivity.class;
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this);

        builder.setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(this, destination);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (voucher_notification == 1) {
            intent.putExtra("selected_voucher_id", voucher_id);
        } else if (place != null) {
            intent.putExtra("selected_place", place);
            intent.putExtra("color", color);
        }

        // Update the extras of an existing pending intent so the latest notification's data is delivered
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(receivedResult.payload.title);
        builder.setContentText(receivedResult.payload.body);
        builder.setSubText("");
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager)
                this.getSystemService(this.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the one already shown rather than
        // stack beside it.
        notificationManager.notify(1, builder.build());
        return true;
    }
}
