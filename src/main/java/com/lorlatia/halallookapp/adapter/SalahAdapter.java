/*
 * Lists one row per prayer time, draws the row of the next upcoming prayer with a larger layout,
 * and lets the user toggle a daily alarm for every row except position 1. The upcoming row is
 * found by comparing each "HH:mm" time with the hour and minute of a selected timestamp. This
 * search runs in the constructor and again whenever updateSalahTimes swaps in new times. Each row
 * reads its on/off state from DatabaseHandler's alarm-status array by position. Its switch
 * listener schedules or cancels an AlarmManager broadcast to MyAlarmReceiver and flips that stored
 * status.
 */
package com.lorlatia.halallookapp.adapter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.app.AlertDialogManager;
import com.lorlatia.halallookapp.app.MyAlarmReceiver;
import com.lorlatia.halallookapp.util.DatabaseHandler;
import com.lorlatia.halallookapp.util.TinyDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class SalahAdapter extends BaseAdapter {

    /**
     * Prayer times as "HH:mm" strings, one per row. images and adhanName must have at least as
     * many entries, because getView indexes all three with the same position.
     */
    private List<String> adhan_Timings;
    private int[] images;
    private String[] adhanName;
    private Activity context;
    private LayoutInflater inflater;
    private String city;
    /**
     * Alarm status per row as read from the database, where "0" marks the switch as on. It is
     * reloaded in every getView call and again when a switch changes.
     */
    private String[] alramStatus;
    private String setAlram;
    /**
     * Start time in milliseconds of the latest alarm that had to be moved to the next day.
     */
    private long intendedTime;
    private AlertDialogManager alert;

    /**
     * Position of the row drawn with the large layout, set by the next-prayer search and compared
     * in getView.
     */
    private int mNextPrayer;

    /**
     * Built from the constructor's timestamp. Only its hour and minute, in the device's default
     * time zone, are used by the search.
     */
    private Date selectedDate;

    /**
     * Replaces the times with a copy of salahTimes, reruns the next-prayer search against the same
     * selectedDate, then notifies the list so the large row can move. The new list must be
     * non-empty, and every entry must hold a colon-separated hour and minute, or split and
     * Integer.valueOf throw.
     */
    public void updateSalahTimes(ArrayList<String> salahTimes) {
        this.adhan_Timings = new ArrayList<>();
        this.adhan_Timings.addAll(salahTimes);

        //get the nearest upcoming prayer based on current time.
        String[] finalSplitTime = adhan_Timings.get(adhan_Timings.size() - 1).split(":");
        String finalHours = finalSplitTime[0];
        String finalMinutes = finalSplitTime[1];
        // Minutes since midnight; for example, 13:05 gives 13 * 60 + 5 = 785.
        double currentTime = selectedDate.getHours() * 60 + selectedDate.getMinutes();
        double finalPrayerTime = Integer.valueOf(finalHours) * 60 + Integer.valueOf(finalMinutes);

        mNextPrayer = adhan_Timings.size() - 1; //Last value
        // delta starts at the last prayer's minute value, which for times in ascending order is
        // larger than any positive gap to an earlier time. The loop keeps the smallest positive
        // gap. Example: times 05:00, 06:30, 12:30, 15:45, 18:10, 19:40 at 13:00 (780). 15:45,
        // 18:10 and 19:40 give gaps of 165, 310 and 400, so 165 wins and mNextPrayer becomes 3.
        double delta = finalPrayerTime;
        for (int i = 0; i < adhan_Timings.size(); i++) {
            String[] splitTime = adhan_Timings.get(i).split(":");
            String hours = splitTime[0];
            String minutes = splitTime[1];
            // use 60 since there are 60 minutes in 1 hour
            double prayerTime = Integer.valueOf(hours) * 60 + Integer.valueOf(minutes);
            if ((prayerTime - currentTime) > 0 && (prayerTime - currentTime) < delta) {
                delta = prayerTime - currentTime;
                mNextPrayer = i;
            }
        }

        // delta still equal to its start means no later prayer was found today. At 20:00 (1200)
        // every gap in the example is negative, so the search wraps to row 0.
        if ((delta == finalPrayerTime)) {
            // today all prayer times are already passed. so we take the fajr.
            mNextPrayer = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * The timestamp is in seconds since the epoch and is multiplied by 1000 for Date. adhanTimings
     * is kept by reference, and the next-prayer search that follows reads selectedDate, so it
     * depends on a non-empty timestamp having been given.
     */
    public SalahAdapter(Activity context, List<String> adhanTimings, int[] images, String[] adhanName, String city,
                        String selectedTimeStamp) {
        this.context = context;
        this.adhan_Timings = adhanTimings;
        this.images = images;
        this.adhanName = adhanName;
        this.city = city;
        this.setAlram = "";
        alert = new AlertDialogManager();

        if (selectedTimeStamp != null && !selectedTimeStamp.isEmpty()) {
            selectedDate = new Date(Long.valueOf(selectedTimeStamp) * 1000);
        }

        //get the nearest upcoming prayer based on current time.
        String[] finalSplitTime = adhanTimings.get(adhanTimings.size() - 1).split(":");
        String finalHours = finalSplitTime[0];
        String finalMinutes = finalSplitTime[1];
        double currentTime = selectedDate.getHours() * 60 + selectedDate.getMinutes();
        double finalPrayerTime = Integer.valueOf(finalHours) * 60 + Integer.valueOf(finalMinutes);

        mNextPrayer = adhanTimings.size() - 1; //Last value
        double delta = finalPrayerTime;
        for (int i = 0; i < adhanTimings.size(); i++) {
            String[] splitTime = adhanTimings.get(i).split(":");
            String hours = splitTime[0];
            String minutes = splitTime[1];

            // use 60 since there are 60 minutes in 1 hour
            double prayerTime = Integer.valueOf(hours) * 60 + Integer.valueOf(minutes);
            if ((prayerTime - currentTime) > 0 && (prayerTime - currentTime) < delta) {
                delta = prayerTime - currentTime;
                mNextPrayer = i;
            }
        }

        if ((delta == finalPrayerTime)) {
            // today all prayer times are already passed. so we take the fajr.
            mNextPrayer = 0;
        }

    }

    @Override
    public int getCount() {
        return adhan_Timings.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the time string; the data is read from adhan_Timings.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two layouts, large and small, that getView picks by position.
        return 2;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        inflater = context.getLayoutInflater();
        View myView = null;

        // A new row is inflated on every call and the passed-in view is not reused. This way the
        // large or small layout always matches the current mNextPrayer.
        if (i == mNextPrayer) {
            // maximum view
            myView = inflater.inflate(R.layout.activity_salah_time_item, null, false);
        } else {
            // minimum view
            myView = inflater.inflate(R.layout.activity_salah_time_item_small, null, false);
        }

        final TinyDB tinyDB = new TinyDB(context);
        final DatabaseHandler db = new DatabaseHandler(context.getApplicationContext());
        // Read fresh for each row so it reflects statuses saved by any switch. The array needs an
        // entry for every position.
        alramStatus = db.getAlramStatus();

        LinearLayout adhanitem = myView.findViewById(R.id.adhanitem);
        TextView txtName = myView.findViewById(R.id.ltext);
        TextView txtTime = myView.findViewById(R.id.ltext1);
        final Switch enableBtn = myView.findViewById(R.id.enableBtn);
        ImageView imageAdhan = myView.findViewById(R.id.image);

        txtName.setText(adhanName[i]);
        txtTime.setText(adhan_Timings.get(i));
        imageAdhan.setImageResource(images[i]);

        // prevent sunrise notification
        if (i == 1) {
            enableBtn.setVisibility(View.INVISIBLE);
        } else {
            enableBtn.setVisibility(View.VISIBLE);
        }

        // setAlram is a field shared by all rows. It is cleared for a row whose status is not "0",
        // so the switch is on only when this row's own status is "0".
        if (alramStatus[i].equals("0")) {
            setAlram = adhanName[i];
        } else {
            setAlram = "";
        }

        if (adhanName[i].equals(setAlram)) {
            enableBtn.setChecked(true);
        } else {
            enableBtn.setChecked(false);
        }


        // Positions 0 to 5 each get a color. Any later position keeps the layout's own background.
        setItemBackground(adhanitem, i);

        // The listener captures this row's position, switch, TinyDB and DatabaseHandler. Nothing
        // is scheduled or changed unless the "salahTime" flag in TinyDB is true; otherwise only a
        // dialog is shown.
        enableBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (tinyDB.getBoolean("salahTime", false)) {
                    // Reloaded here because other rows' listeners may have changed the stored
                    // statuses since this row was drawn.
                    alramStatus = db.getAlramStatus();

                    String[] splitTime = adhan_Timings.get(i).split(":");
                    String hours = splitTime[0];
                    String minutes = splitTime[1];
                    Calendar now = Calendar.getInstance(TimeZone.getDefault());
                    now.setTimeInMillis(System.currentTimeMillis());

                    // Today's date at the prayer's hour and minute, with seconds and milliseconds
                    // cleared so the alarm fires on the minute.
                    GregorianCalendar cal_alarm = new GregorianCalendar();
                    cal_alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
                    cal_alarm.set(Calendar.MINUTE, Integer.parseInt(minutes));
                    cal_alarm.set(Calendar.SECOND, 0);
                    cal_alarm.set(Calendar.MILLISECOND, 0);

                    PendingIntent sender;
                    // "Fajr", "Dhur", "Asr" and "Maghrib" get request codes 1 to 4, and any other
                    // name gets 5. Different codes give each prayer its own PendingIntent.
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same
                    // code rather than creating another.
                    if (adhanName[i].equals("Fajr")) {

                        Intent intent = new Intent(context, MyAlarmReceiver.class);
                        intent.putExtra("message",
                                "Prayer " + adhanName[i] + " starts" + " at " + adhan_Timings.get(i) + " in " + city);
                        intent.putExtra("reqcode", "1");
                        sender = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

                        // A time already reached today is moved one day ahead. For example, a
                        // 05:00 alarm set at 09:00 first fires at 05:00 tomorrow, then every
                        // INTERVAL_DAY after that.
                        if (cal_alarm.getTimeInMillis() <= now.getTimeInMillis()) {
                            cal_alarm.add(Calendar.DAY_OF_YEAR, 1);
                            intendedTime = cal_alarm.getTimeInMillis();
                            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, sender);
                            Log.d("intendedTime", intendedTime + "");
                        } else {
                            am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                        }
                    } else if (adhanName[i].equals("Dhur")) {
                        Intent intent = new Intent(context, MyAlarmReceiver.class);
                        intent.putExtra("message",
                                "Prayer " + adhanName[i] + " starts" + " at " + adhan_Timings.get(i) + " in " + city);
                        intent.putExtra("reqcode", "2");

                        sender = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

                        if (cal_alarm.getTimeInMillis() <= now.getTimeInMillis()) {
                            // Calendar.DATE and DAY_OF_YEAR both advance the alarm by one day
                            // here, as in the other branches.
                            cal_alarm.add(Calendar.DATE, 1);
                            intendedTime = cal_alarm.getTimeInMillis();
                            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, sender);
                        } else {
                            am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                        }
                    } else if (adhanName[i].equals("Asr")) {

                        Intent intent = new Intent(context, MyAlarmReceiver.class);
                        intent.putExtra("message",
                                "Prayer " + adhanName[i] + " starts" + " at " + adhan_Timings.get(i) + " in " + city);
                        intent.putExtra("reqcode", "3");
                        sender = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

                        if (cal_alarm.getTimeInMillis() <= now.getTimeInMillis()) {
                            cal_alarm.add(Calendar.DAY_OF_YEAR, 1);
                            intendedTime = cal_alarm.getTimeInMillis();
                            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, sender);
                            Log.d("intendedTime", intendedTime + "");
                        } else {
                            am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                        }
                    } else if (adhanName[i].equals("Maghrib")) {
                        Intent intent = new Intent(context, MyAlarmReceiver.class);
                        intent.putExtra("message",
                                "Prayer " + adhanName[i] + " starts" + " at " + adhan_Timings.get(i) + " in " + city);
                        intent.putExtra("reqcode", "4");
                        sender = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

                        if (cal_alarm.getTimeInMillis() <= now.getTimeInMillis()) {
                            cal_alarm.add(Calendar.DAY_OF_YEAR, 1);
                            intendedTime = cal_alarm.getTimeInMillis();
                            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, sender);
                            Log.d("intendedTime", intendedTime + "");
                        } else {
                            am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                        }

                    } else {
                        Intent intent = new Intent(context, MyAlarmReceiver.class);
                        intent.putExtra("message",
                                "Prayer " + adhanName[i] + " starts" + " at " + adhan_Timings.get(i) + " in " + city);
                        intent.putExtra("reqcode", "5");
                        sender = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

                        if (cal_alarm.getTimeInMillis() <= now.getTimeInMillis()) {
                            cal_alarm.add(Calendar.DAY_OF_YEAR, 1);
                            intendedTime = cal_alarm.getTimeInMillis();
                            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, sender);
                            Log.d("intendedTime", intendedTime + "");
                        } else {
                            am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
                        }
                    }

                    // The stored status is flipped: "0" is reset and its alarm cancelled, and
                    // anything else is updated. The switch is then set from the result.
                    if (alramStatus[i].equals("0")) {
                        setAlram = adhanName[i];
                        // sender matches the alarm just scheduled for this row, so the cancel that
                        // follows removes it.
                        db.resetAlramStatus(adhanName[i]);
                        ((AlarmManager) context.getSystemService(Activity.ALARM_SERVICE)).cancel(sender);
                    } else {
                        db.updateAlramStatus(adhanName[i]);
                    }

                    // In the "0" case setAlram now holds this row's name, so the switch is
                    // unchecked. In the other case it is checked, unless setAlram still carries
                    // this row's name from earlier.
                    if (adhanName[i].equals(setAlram)) {
                        enableBtn.setChecked(false);
                    } else {
                        enableBtn.setChecked(true);
                    }
                } else {
                    // Shown in place of any change while the setting is off. The rows are then
                    // redrawn from the stored statuses below.
                    alert.showAlertDialog(context, "Salah Notification Error", "You must enable Salah notification from the settings page to make changes.", false);
                }

                // Redraws every row; each getView call rereads the statuses and sets each switch
                // again from the database.
                notifyDataSetChanged();
            }
        });
        return myView;
    }

    private void setItemBackground(View view, int position) {
        switch (position) {
            case 0:
                view.setBackgroundResource(R.color.fajrColor);
                break;
            case 1:
                view.setBackgroundResource(R.color.sunriseColor);
                break;
            case 2:
                view.setBackgroundResource(R.color.dhuhrColor);
                break;
            case 3:
                view.setBackgroundResource(R.color.asrColor);
                break;
            case 4:
                view.setBackgroundResource(R.color.maghribColor);
                break;
            case 5:
                view.setBackgroundResource(R.color.ishaColor);
                break;
        }
    }

    /**
     * Schedules a daily repeating broadcast at today's given hour and minute, with the message
     * built from name, time and city. Unlike the listener, it does not move a past time to the
     * next day. It always uses request code 1, the same PendingIntent slot as the Fajr alarm.
     */
    private void setAlarm(Activity activity, String time, String name, String city) {

        String[] splitTime = time.split(":");
        String hours = splitTime[0];
        String minutes = splitTime[1];
        // current date and time
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        now.setTimeInMillis(System.currentTimeMillis());

        GregorianCalendar cal_alarm = new GregorianCalendar();
        cal_alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        cal_alarm.set(Calendar.MINUTE, Integer.parseInt(minutes));
        cal_alarm.set(Calendar.SECOND, 0);
        cal_alarm.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(activity, MyAlarmReceiver.class);
        intent.putExtra("message",
                "Prayer " + name + " starts" + " at " + time + " in " + city);
        intent.putExtra("reqcode", "1");
        PendingIntent sender = PendingIntent.getBroadcast(activity, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, sender);
    }

}
