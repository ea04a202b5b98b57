/*
 * Robolectric tests of the email and password screen against the test server: sign-up reached from
 * home, log-in with a wrong and then a right password, forgot-password for an unknown and a known
 * email, and the checks on empty input. The type helper fills the two fields, and the click helper
 * taps a button and waits for a given toast. Success is shown by the activity finishing and by the
 * login values it writes to tinyDB.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Sign-up, log-in and forgot-password all call the server started here.
        AppDriver.startServer();
    }

    /**
     * Callers pass "" to leave a field empty, which the last test relies on.
     */
    private static void type(MainActivity main, String email, String password) {
        ((EditText) main.findViewById(R.id.email)).setText(email);
        ((EditText) main.findViewById(R.id.password)).setText(password);
    }

    /**
     * Taps the button and idles until the expected toast appears; the idleUntil result is ignored,
     * so on a timeout the assertion reports the toast that actually showed.
     */
    private static void click(MainActivity main, int button, String expectedToast) {
        main.findViewById(button).performClick();
        AppDriver.idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsUpFromTheHomeAddButton() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the location permission request
        home.findViewById(R.id.frame).performClick();
        // Confirming the dialog that the home frame opens is what leads to MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The next activity is started only after idling, so it is polled for rather than read
        // right after the click.
        AppDriver.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String email = Accounts.newEmail();
        type(main, email, "secret1");
        ((EditText) main.findViewById(R.id.firstName)).setText("Amina");
        // After the "Account created" toast, MainActivity finishes and the login state is stored,
        // as checked below.
        click(main, R.id.signupBtn, "Account created");

        assertTrue(main.isFinishing());
        assertTrue(main.tinyDB.getBoolean(Constants.IS_LOGIN));
        assertEquals("Amina", main.tinyDB.getString(Constants.FIRST_NAME));
        // A stored non-empty access token shows that the server's reply was saved.
        assertFalse(main.tinyDB.getString(Constants.ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void logInChecksThePassword() throws Exception {
        String email = Accounts.newEmail();
        // The account is created before the screen opens, and its id is later compared with the
        // stored USER_ID.
        String id = Accounts.signUp(email, "right1").getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        type(main, email, "wrong1");
        // A wrong password shows a toast and keeps the screen open, and IS_LOGIN stays false.
        click(main, R.id.loginBtn, "Wrong email or password");
        assertFalse(main.isFinishing());
        assertFalse(main.tinyDB.getBoolean(Constants.IS_LOGIN));

        type(main, email, "right1");
        click(main, R.id.loginBtn, "Login successful");
        assertTrue(main.isFinishing());
        assertEquals(id, main.tinyDB.getString(Constants.USER_ID));
    }

    @Test
    public void forgotPasswordAnswersForAKnownEmailOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, Accounts.newEmail(), "");
        // An email that was never signed up gets "Unknown email".
        click(main, R.id.forgotBtn, "Unknown email");
        type(main, "demo@example.com", "");
        click(main, R.id.forgotBtn, "A reset link was sent to demo@example.com");
    }

    @Test
    public void emptyEmailOrPasswordShowsAMessageAndCallsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, "someone@example.com", "");
        // The toast is read straight after the click, with no idling, so the empty check happens
        // in the click itself.
        main.findViewById(R.id.signupBtn).performClick();
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        type(main, "", "secret1");
        main.findViewById(R.id.forgotBtn).performClick();
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        // No dialog of any kind was opened by either tap.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
