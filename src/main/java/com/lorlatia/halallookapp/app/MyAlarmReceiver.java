package com.lorlatia.halallookapp.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.DatabaseHandler;

/**
 * Fires for a prayer alarm set on the Salah screen and posts its "message" as a notification that
 * opens the Salah screen, unless that prayer is switched off there. Each prayer's request code
 * ("reqcode") is its notification id.
 */
public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        String reqcode = intent.getStringExtra("reqcode");
        int id = reqcode == null ? 0 : Integer.parseInt(reqcode);
        // Status columns run Fajr, Sunrise, Dhur, Asr, Maghrib, Isha; "1" is a prayer switched off.
        if (id > 0 && "1".equals(new DatabaseHandler(context.getApplicationContext()).getAlramStatus()[id == 1 ? 0 : id])) {
            return;
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                new Intent(context, SalahActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());
    }
}
