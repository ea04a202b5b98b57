package com.lorlatia.halallookapp.app;

public class HalalServiceActivity extends BaseActivity {
}
