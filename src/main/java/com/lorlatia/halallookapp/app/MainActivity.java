package com.lorlatia.halallookapp.app;

public class MainActivity extends BaseActivity {
}
