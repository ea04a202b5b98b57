package com.lorlatia.halallookapp.app;

public class BroadcastActivity extends BaseActivity {
}
