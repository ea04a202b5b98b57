package com.lorlatia.halallookapp.app;

public class HalalServiceDetailsActivity extends BaseActivity {
}
