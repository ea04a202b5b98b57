package com.lorlatia.halallookapp.app;

public class AddPlaceActivity extends BaseActivity {
}
