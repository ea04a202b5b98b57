/*
 * Makes sure the alarm status row exists, then asks the Aladhan service for today's timings by the
 * stored city and country with method value 3, and hands the six times to SalahAdapter. The
 * timings list, images and adhanName are parallel arrays of six in the order Fajr, Sunrise, Dhur,
 * Asr, Maghrib, Isha, so index i in each names the same prayer. MyAlarmReceiver reads the status
 * columns in that same order. The adapter also receives the city and the timestamp of the answer's
 * date.
 */
package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.Aladhan.AladhanModel;
import com.lorlatia.halallookapp.WebService.Response.Aladhan.TimingsModel;
import com.lorlatia.halallookapp.adapter.SalahAdapter;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.DatabaseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's six prayer times for the location's city, each with a switch for its daily alarm. The
 * home screen opens it only once a location, and so its city and country, is known.
 */
public class SalahActivity extends BaseActivity {

    /**
     * One icon per prayer, aligned by index with adhanName and the timings list.
     */
    private int[] images = {R.drawable.adhan, R.drawable.adhan, R.drawable.adhan, R.drawable.adhan, R.drawable.adhan,
            R.drawable.adhan};
    /**
     * The alarm table's column names, which SalahAdapter passes to the database.
     */
    private String[] adhanName = {"Fajr", "Sunrise", "Dhur", "Asr", "Maghrib", "Isha"};
    ListView listView;
    SalahAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salah);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = findViewById(R.id.llistView);

        // The same city fills the title, the request's "city" entry and the adapter.
        final String city = tinyDB.getString(CITY);
        ((TextView) findViewById(R.id.main_toolbar_title)).setText("Salah times in " + city);

        // The status row is created on first use, so every prayer has a stored alarm status.
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        // getAlramStatus gives a null first entry while no row exists, so the row is added only on
        // that first visit.
        if (db.getAlramStatus()[0] == null) {
            db.addAlramStatus();
        }

        // Values are typed Object so that the integer method can sit beside the two strings.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("country", tinyDB.getString(COUNTRY));
        map.put("method", 3);
        showLoadingDialog();
        Call<AladhanModel> call = ApiClient.getApiClient(Constants.ALADHAN_DOMAIN).getAladhanData(map);
        call.enqueue(new Callback<AladhanModel>() {
            @Override
            public void onResponse(Call<AladhanModel> call, Response<AladhanModel> response) {
                hideDialog();
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    TimingsModel timings = response.body().getData().getTimings();
                    // This order must match adhanName: position 2 takes the service's Dhuhr value
                    // for the column named "Dhur".
                    ArrayList<String> adhanTimings = new ArrayList<>(Arrays.asList(timings.getFajr(), timings.getSunrise(),
                            timings.getDhuhr(), timings.getAsr(), timings.getMaghrib(), timings.getIsha()));
                    adapter = new SalahAdapter(SalahActivity.this, adhanTimings, images, adhanName, city,
                            response.body().getData().getDate().getTimestamp());
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<AladhanModel> call, Throwable t) {
                // On failure the dialog closes and the list stays empty.
                hideDialog();
            }
        });
    }
}
