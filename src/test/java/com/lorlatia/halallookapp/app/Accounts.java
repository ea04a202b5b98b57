/*
 * Creates accounts on the app's server through the app's own Retrofit client. It writes the
 * returned id and token into TinyDB, so screens under test act as a logged-in user.
 */
package com.lorlatia.halallookapp.app;

import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.RequestModel;
import com.lorlatia.halallookapp.WebService.Response.ProfileResultModel;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import org.robolectric.RuntimeEnvironment;

/** Test users, each new on the stand-in server. */
final class Accounts {

    static String newEmail() {
        // nanoTime makes each address distinct across tests, so a sign-up never meets an existing
        // account.
        return "user" + System.nanoTime() + "@example.com";
    }

    static ProfileResultModel signUp(String email, String password) throws Exception {
        RequestModel request = new RequestModel();
        request.setEmail(email);
        request.setPassword(password);
        // execute runs synchronously on the test thread, so the account exists before the caller
        // goes on.
        return ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).createAccount(request).execute().body().getResult();
    }

    /** A new user, kept in TinyDB as logged in, the way MainActivity keeps one. */
    static TinyDB logInNewUser() throws Exception {
        ProfileResultModel user = signUp(newEmail(), "secret1");
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putString(Constants.USER_ID, user.getId());
        tinyDB.putString(Constants.ACCESS_TOKEN, user.getAccessToken());
        tinyDB.putBoolean(Constants.IS_LOGIN, true);
        return tinyDB;
    }
}
