/*
 * Robolectric tests of the place details screen against the local server, covering a Google place,
 * a backend place, the favourite button with the favourites list, and liking, disliking and
 * writing comments. Most tests open a place through PlaceScreens.openPlace and wait with
 * AppDriver.idleUntil until its asynchronous loads have filled the views. comments() reads the
 * reviews the screen holds by pressing the comments button and decoding the JSON it passes on.
 * serverReview() asks the backend API directly for review 1, so a test can compare what the screen
 * did with what the server counted.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The place details screen and the favourites and comments screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HalalServiceDetailsActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void mapsPlaceShowsItsDetailsPhotosAndReviews() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Crescent Grill").get();
        RecyclerView photos = details.findViewById(R.id.photos_recycler_view);
        RecyclerView reviews = details.findViewById(R.id.recycler_view);
        // Photos and reviews arrive asynchronously; this place has two of each.
        assertTrue(AppDriver.idleUntil(() -> photos.getChildCount() == 2 && reviews.getChildCount() == 2));
        assertEquals("020 7946 0101", PlaceScreens.text(details, R.id.phone));
        assertTrue(PlaceScreens.text(details, R.id.openingHours).startsWith("Monday: 11:00"));
        // Tapping a photo opens it in a dialog.
        photos.getChildAt(1).findViewById(R.id.image1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Aisha K.", comments(details)[0].getAuthorName());
    }

    @Test
    public void backendPlaceShowsItsVoucherAndCustomReviewsAndReloadsThemOnReturn() throws Exception {
        ActivityController<HalalServiceDetailsActivity> controller = PlaceScreens.openPlace("Shahi Halal Kitchen");
        HalalServiceDetailsActivity details = controller.get();
        assertTrue(AppDriver.idleUntil(() -> PlaceScreens.text(details, R.id.phone).equals("020 7946 0201")
                && ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount() > 0));
        assertEquals("20% off your meal", PlaceScreens.text(details, R.id.voucherHeadline));
        ReviewModel[] before = comments(details);
        // The backend review comes last, after any Google ones, so the last entry is the custom
        // one.
        ReviewModel first = before[before.length - 1];
        assertTrue(first.isCustomReview());
        assertEquals("Demo User: comment", first.getAuthorName() + ": " + first.getCategory());
        // Its like count must match what the server reports for review 1.
        assertEquals(serverReview().getLikeNum(), first.getLikeNum());

        // A review is posted straight through the API, as if written on another device, so the
        // open screen has not seen it.
        ReviewRequestModel review = new ReviewRequestModel();
        review.setPlaceId("1");
        review.setSenderId("1");
        review.setAccessToken("demo-token-1");
        review.setComment("Written elsewhere");
        ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).addReview(review).execute();
        // Pausing and resuming makes the screen reload its reviews, which must then hold one more.
        controller.pause().resume();
        assertTrue(AppDriver.idleUntil(() -> comments(details).length == before.length + 1));
    }

    @Test
    public void placeMadeFavouriteIsListedUnderFavouriteAndCanBeRemoved() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Crescent Grill").get();
        assertTrue(AppDriver.idleUntil(() -> !PlaceScreens.text(details, R.id.phone).isEmpty()));
        // Tapping the button stores the place and turns its label to the remove wording.
        details.findViewById(R.id.favouriteBtn).performClick();
        assertEquals("Remove from favourites", PlaceScreens.text(details, R.id.favouriteBtn));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tile 14 is Favourite; tapTile returns the intent the tile starts, which is used to build
        // the favourites screen.
        ActivityController<FavouriteActivity> favouritesScreen = Robolectric.buildActivity(FavouriteActivity.class, PlaceScreens.tapTile(home, 14)).setup();
        FavouriteActivity favourites = favouritesScreen.get();
        // The favourites list fills asynchronously, so the row is looked up until it exists.
        assertTrue(AppDriver.idleUntil(() -> PlaceScreens.row(favourites, R.id.llistView, "Crescent Grill") != null));
        PlaceScreens.row(favourites, R.id.llistView, "Crescent Grill").performClick();
        // The stored copy opens with its phone number and already marked as a favourite.
        HalalServiceDetailsActivity stored = PlaceScreens.follow(favourites, HalalServiceDetailsActivity.class).get();
        assertEquals("020 7946 0101", PlaceScreens.text(stored, R.id.phone));
        Button remove = stored.findViewById(R.id.favouriteBtn);
        assertEquals("Remove from favourites", remove.getText().toString());
        remove.performClick();
        assertEquals("Add to favourites", remove.getText().toString());
        // Removing deletes the place from the local database, leaving none.
        assertEquals(0, new DatabaseHandler(stored).getPlaceDetails().size());

        favouritesScreen.pause().resume(); // back from the details
        // The resumed favourites screen reloads from the now empty database.
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.llistView)).getAdapter().getItemCount());
    }

    @Test
    public void aBackendCommentCanBeLikedAndDislikedAndWritingNeedsALogin() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Shahi Halal Kitchen").get();
        assertTrue(AppDriver.idleUntil(() -> ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount() > 0));
        details.findViewById(R.id.commentsBtn).performClick();
        CommentsAndUpdatesActivity comments = PlaceScreens.follow(details, CommentsAndUpdatesActivity.class).get();
        // Gives the liker an id no earlier run has used.
        comments.tinyDB.putString("id", "liker-" + System.nanoTime());
        View row = PlaceScreens.row(comments, R.id.recycler_view, "Excellent karahi, generous portions.");
        // The server's counts before voting, against which the changes are measured.
        ReviewRequestModel before = serverReview();
        row.findViewById(R.id.likeBtn).performClick();
        assertTrue(AppDriver.idleUntil(() -> serverReview().getLikeNum() == before.getLikeNum() + 1));
        // After the dislike, the dislike count rises by one and the like count is back where it
        // started, so a dislike from the same sender takes back that sender's like.
        row.findViewById(R.id.dislikeBtn).performClick();
        assertTrue(AppDriver.idleUntil(() -> serverReview().getDislikeNum() == before.getDislikeNum() + 1));
        assertEquals(before.getLikeNum(), serverReview().getLikeNum());

        // Not logged in, the review button only shows an alert and starts nothing.
        comments.findViewById(R.id.reviewBtn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(comments).getNextStartedActivity());
        // With is_login set, the same button opens the review page.
        comments.tinyDB.putBoolean("is_login", true);
        comments.findViewById(R.id.reviewBtn).performClick();
        assertEquals(ReviewPageActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        comments.findViewById(R.id.broadcastBtn).performClick();
        assertEquals(BroadcastActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReviewOfAMapsPlaceIsKeptAndShownWithItsMapsReviewsOnReturn() throws Exception {
        ActivityController<HalalServiceDetailsActivity> controller = PlaceScreens.openPlace("Levant Kitchen");
        HalalServiceDetailsActivity details = controller.get();
        assertTrue(AppDriver.idleUntil(() -> ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount() == 1));
        // Writing a review needs a logged-in user, so one is set up before the comments screen
        // opens.
        Accounts.logInNewUser();
        details.findViewById(R.id.commentsBtn).performClick();
        CommentsAndUpdatesActivity comments = PlaceScreens.follow(details, CommentsAndUpdatesActivity.class).get();
        comments.findViewById(R.id.reviewBtn).performClick();
        ReviewPageActivity review = PlaceScreens.follow(comments, ReviewPageActivity.class).get();
        ((EditText) review.findViewById(R.id.comment)).setText("Great mezze");
        review.findViewById(R.id.submitBtn).performClick();
        // Submitting posts the review; the page finishes once the answer has come.
        assertTrue(AppDriver.idleUntil(review::isFinishing));

        // On resume the details screen reloads, and the list gains the new review ahead of the
        // single Google one, which is not marked custom.
        controller.pause().resume();
        assertTrue(AppDriver.idleUntil(() -> comments(details).length == 2));
        ReviewModel[] shown = comments(details);
        assertEquals("Great mezze", shown[0].getText());
        assertFalse(shown[1].isCustomReview());
    }

    /** The reviews the comments button sends on. */
    private static ReviewModel[] comments(HalalServiceDetailsActivity details) {
        // getNextStartedActivity takes the intent the click started, so each call leaves no
        // started intent behind for later checks.
        details.findViewById(R.id.commentsBtn).performClick();
        return new Gson().fromJson(shadowOf(details).getNextStartedActivity().getStringExtra("selected_review"), ReviewModel[].class);
    }

    /** Review 1 (a comment on place 1) as the server counts it now. */
    private static ReviewRequestModel serverReview() {
        try {
            // Reads place 1's reviews from the backend and picks the one with id 1.
            for (ReviewRequestModel review : ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                    .getReviews("1", 1, 100).execute().body().getResult().getData()) {
                if (review.getId().equals("1")) {
                    return review;
                }
            }
        } catch (java.io.IOException e) {
            // A network failure fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        // Null when review 1 is not in the answer; callers then fail on the null.
        return null;
    }
}
