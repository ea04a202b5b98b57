package com.lorlatia.halallookapp.app;

public class SalahActivity extends BaseActivity {
}
