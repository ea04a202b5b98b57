package com.lorlatia.halallookapp.app;

public class ReviewPageActivity extends BaseActivity {
}
