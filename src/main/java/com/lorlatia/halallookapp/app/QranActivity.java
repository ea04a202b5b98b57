package com.lorlatia.halallookapp.app;

public class QranActivity extends BaseActivity {
}
