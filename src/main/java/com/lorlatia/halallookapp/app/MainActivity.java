/*
 * Handles login, sign-up and password reset through three buttons. Login and sign-up both validate
 * input through credentials, and all three requests go through send. send shows a loading dialog,
 * enqueues the call and hides the dialog on every outcome. With its login argument set, a success
 * response also writes the profile and token into tinyDB and closes the screen.
 */
package com.lorlatia.halallookapp.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.RequestModel;
import com.lorlatia.halallookapp.WebService.Response.CallbackProfileReturnModel;
import com.lorlatia.halallookapp.WebService.Response.ProfileResultModel;
import com.lorlatia.halallookapp.util.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log in or sign up. A logged-in user's profile and access token are kept in TinyDB and the
 * screen closes; a refusal shows the server's message.
 */
public class MainActivity extends BaseActivity {

    private EditText email;
    private EditText password;
    private EditText firstName;
    private EditText lastName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);

        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestModel requestModel = credentials();
                if (requestModel != null) {
                    // login is true, so a successful response stores the profile and closes the
                    // screen.
                    send(ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).loginAccount(requestModel), true);
                }
            }
        });

        findViewById(R.id.signupBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestModel requestModel = credentials();
                if (requestModel != null) {
                    requestModel.setFirstName(firstName.getText().toString().trim());
                    requestModel.setLastName(lastName.getText().toString().trim());
                    // Sign-up adds the first and last name to the credentials. It also passes
                    // login as true, so a successful sign-up stores the profile and closes the
                    // screen, the same as login.
                    send(ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).createAccount(requestModel), true);
                }
            }
        });

        findViewById(R.id.forgotBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reset needs only the email; the password field is ignored.
                if (email.getText().toString().trim().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Please enter your email", Toast.LENGTH_LONG).show();
                    return;
                }
                RequestModel requestModel = new RequestModel();
                requestModel.setEmail(email.getText().toString().trim());
                // login is false: the server's message is shown and the screen stays open.
                send(ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).forgotPassword(requestModel), false);
            }
        });
    }

    /**
     * The email and password typed, or null (after a message) when either is empty.
     */
    private RequestModel credentials() {
        // The email is trimmed but the password is not, so a password made only of spaces passes
        // this check and is sent as typed.
        if (email.getText().toString().trim().isEmpty() || password.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter your email and password", Toast.LENGTH_LONG).show();
            return null;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.setEmail(email.getText().toString().trim());
        requestModel.setPassword(password.getText().toString());
        return requestModel;
    }

    /**
     * Shows the server's message; with login set, a success also keeps the profile and closes.
     */
    private void send(Call<CallbackProfileReturnModel> call, final boolean login) {
        // Shown before the call is queued and hidden in both callbacks, so it never outlives the
        // request.
        showLoadingDialog();
        call.enqueue(new Callback<CallbackProfileReturnModel>() {
            @Override
            public void onResponse(Call<CallbackProfileReturnModel> call, Response<CallbackProfileReturnModel> response) {
                hideDialog();
                // A non-2xx response hides the dialog and shows no message.
                if (!response.isSuccessful()) {
                    return;
                }
                Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                // Success here means a success value of 1 in the body, not the HTTP status. A
                // refused login comes back as a 2xx with some other value, so only the message
                // shows.
                if (login && response.body().getSuccess() == 1) {
                    ProfileResultModel profile = response.body().getResult();
                    tinyDB.putString(Constants.USER_ID, profile.getId());
                    tinyDB.putString(Constants.ACCESS_TOKEN, profile.getAccessToken());
                    tinyDB.putString(Constants.EMAIL, profile.getEmail());
                    tinyDB.putString(Constants.FIRST_NAME, profile.getFirstName());
                    tinyDB.putString(Constants.LAST_NAME, profile.getLastName());
                    tinyDB.putString(Constants.USERNAME, profile.getUsername());
                    tinyDB.putString(Constants.GENDER, profile.getGender());
                    tinyDB.putString(Constants.DOB, profile.getDateOfBirth());
                    // Set after the profile fields are written, so any reader that sees the login
                    // flag also finds those fields present.
                    tinyDB.putBoolean(Constants.IS_LOGIN, true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CallbackProfileReturnModel> call, Throwable t) {
                hideDialog();
                // Any transport failure, such as no network, gets this same fixed message.
                Toast.makeText(MainActivity.this, "Connection failed", Toast.LENGTH_LONG).show();
            }
        });
    }
}
