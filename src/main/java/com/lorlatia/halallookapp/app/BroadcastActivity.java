package com.lorlatia.halallookapp.app;

/**
 * A logged-in user broadcasts an update (a review of category "update", without rating) about the
 * place passed in "selected_place".
 */
public class BroadcastActivity extends ReviewPageActivity {

    public BroadcastActivity() {
        category = "update";
        emptyMessage = "Please write an update";
    }
}
