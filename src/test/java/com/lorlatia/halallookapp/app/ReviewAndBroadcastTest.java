/*
 * Robolectric tests for writing a review and broadcasting an update about place "1" as a newly
 * logged-in user. open builds CommentsAndUpdatesActivity with an empty review list and tapping one
 * of its buttons, checks which screen that starts and builds it; submit types the text, taps
 * submit and waits for a toast. newest then reads the first review the server returns for the
 * place, which lets the tests check the stored comment, category and rating.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewAndBroadcastTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
        // Each test runs as a freshly logged-in account, made after the server is up.
        Accounts.logInNewUser();
    }

    /**
     * The Place holds only placeId "1", serialised with Gson into the selected_place extra; "[]"
     * gives the screen no existing reviews.
     */
    private static <T extends Activity> T open(int button, Class<T> screen) {
        Place place = new Place();
        place.setPlaceId("1");
        Intent intent = new Intent().putExtra("selected_review", "[]").putExtra("color", "#44A1DA")
                .putExtra("selected_place", new Gson().toJson(place));
        CommentsAndUpdatesActivity comments = Robolectric.buildActivity(CommentsAndUpdatesActivity.class, intent).setup().get();
        shadowOf(comments).clearNextStartedActivities(); // the location permission request
        comments.findViewById(button).performClick();
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Sets the comment, taps submit, idles until the expected toast appears and then asserts it,
     * so a mismatch reports the real toast.
     */
    private static void submit(Activity screen, String text, String expectedToast) {
        ((EditText) screen.findViewById(R.id.comment)).setText(text);
        screen.findViewById(R.id.submitBtn).performClick();
        AppDriver.idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes a blocking request for place "1" with both further arguments set to 1, and returns the
     * first item of the result data.
     */
    private static ReviewRequestModel newest() throws Exception {
        return ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).getReviews("1", 1, 1).execute().body()
                .getResult().getData().get(0);
    }

    @Test
    public void writesARatedReview() throws Exception {
        ReviewPageActivity review = open(R.id.reviewBtn, ReviewPageActivity.class);
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        // The nanoTime suffix makes the text unique, so newest() can only match the review this
        // run wrote.
        String text = "Lovely food " + System.nanoTime();
        submit(review, text, "Review added");
        AppDriver.idleUntil(review::isFinishing);

        ReviewRequestModel saved = newest();
        assertEquals(text, saved.getComment());
        assertEquals("comment", saved.getCategory());
        // The four stars set on the RatingBar come back from the server as the float 4.
        assertEquals(4f, saved.getRating(), 0);
    }

    @Test
    public void broadcastsAnUpdate() throws Exception {
        BroadcastActivity broadcast = open(R.id.broadcastBtn, BroadcastActivity.class);
        String text = "Open late today " + System.nanoTime();
        // A broadcast shows the same "Review added" toast as a review; only its stored category,
        // "update", tells the two apart.
        submit(broadcast, text, "Review added");
        AppDriver.idleUntil(broadcast::isFinishing);

        ReviewRequestModel saved = newest();
        assertEquals(text, saved.getComment());
        assertEquals("update", saved.getCategory());
    }

    @Test
    public void emptyTextShowsAMessageAndSendsNothing() {
        // A comment of just a space counts as empty, and the review screen refuses it.
        submit(open(R.id.reviewBtn, ReviewPageActivity.class), " ", "Please write a comment");
        submit(open(R.id.broadcastBtn, BroadcastActivity.class), "", "Please write an update");
        // Neither refused submit opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
