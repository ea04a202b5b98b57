/*
 * Sets up the toolbar from the intent extras, then fetches the surahs from the Quran service and
 * fills the list once the answer arrives. A loading dialog is shown before the request, and each
 * callback closes it. The three lists built from the answer run in parallel: index i in each
 * describes the same surah, and QranListAdapter reads them together.
 */
package com.lorlatia.halallookapp.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.Quran.CallBackQuranModel;
import com.lorlatia.halallookapp.WebService.Response.Quran.SurahModel;
import com.lorlatia.halallookapp.adapter.QranListAdapter;
import com.lorlatia.halallookapp.util.Constants;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the Quran's surahs: the English meaning of each name, the Arabic name and the verse count.
 * The toolbar takes the "color" and "title" the caller passes.
 */
public class QranActivity extends BaseActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qran);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The caller must pass "color" as a colour string such as "#1E88E5"; parseColor throws on
        // a missing or malformed value.
        toolbar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("color")));
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.main_toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = findViewById(R.id.llistView);

        showLoadingDialog();
        Call<CallBackQuranModel> call = ApiClient.getApiClient(Constants.QURAN_DOMAIN).getAllQuranData();
        call.enqueue(new Callback<CallBackQuranModel>() {
            @Override
            public void onResponse(Call<CallBackQuranModel> call, Response<CallBackQuranModel> response) {
                hideDialog();
                // Both checks are needed, since a successful HTTP status can still carry a body
                // whose own code is not 200. Any other outcome leaves the list empty and shows no
                // message.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    ArrayList<String> englishNameTranslationList = new ArrayList<>();
                    ArrayList<String> arabicNameList = new ArrayList<>();
                    ArrayList<Integer> numberInSurahList = new ArrayList<>();
                    for (SurahModel surah : response.body().getData().getSurahs()) {
                        englishNameTranslationList.add(surah.getEnglishNameTranslation());
                        arabicNameList.add(surah.getName());
                        // The verse count is the size of the ayah list the service returns for
                        // that surah, so a surah with seven ayahs shows 7.
                        numberInSurahList.add(surah.getAyahs().size());
                    }
                    listView.setAdapter(new QranListAdapter(QranActivity.this, englishNameTranslationList, arabicNameList,
                            numberInSurahList));
                }
            }

            @Override
            public void onFailure(Call<CallBackQuranModel> call, Throwable t) {
                // A network failure only closes the dialog and leaves the list empty.
                hideDialog();
            }
        });
    }
}
