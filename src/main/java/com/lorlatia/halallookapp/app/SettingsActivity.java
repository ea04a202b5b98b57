/*
 * Binds three switches to TinyDB booleans through one helper. Each switch starts from its stored
 * value, which is false when the key was never set, and writes every change back straight away.
 */
package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.Constants;

/**
 * Switches for the Salah alarms, voucher pushes and user-update pushes, kept in TinyDB.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bindSwitch(R.id.salahSwitch, Constants.salahTime);
        bindSwitch(R.id.voucherSwitch, Constants.voucherAvailable);
        bindSwitch(R.id.updatesSwitch, Constants.userUpdates);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The listener is attached after setChecked, so showing the stored value does not write it
     * back.
     */
    private void bindSwitch(int id, final String key) {
        Switch setting = findViewById(id);
        setting.setChecked(tinyDB.getBoolean(key));
        setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean(key, isChecked);
            }
        });
    }
}
