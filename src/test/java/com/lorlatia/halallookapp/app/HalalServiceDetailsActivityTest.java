package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.WebService.Response.GoogleMapModel.ReviewModel;
import com.lorlatia.halallookapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HalalServiceDetailsActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void mapsPlaceShowsItsDetailsPhotosAndReviewsAndOpensTheComments() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Crescent Grill").get();
        RecyclerView photos = details.findViewById(R.id.photos_recycler_view);
        RecyclerView reviews = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.idleUntil(() -> photos.getChildCount() == 2 && reviews.getChildCount() == 2));
        assertEquals("Crescent Grill", PlaceScreens.text(details, R.id.placeName));
        assertEquals("020 7946 0101", PlaceScreens.text(details, R.id.phone));
        assertEquals("http://crescentgrill.example.com", PlaceScreens.text(details, R.id.website));
        assertTrue(PlaceScreens.text(details, R.id.openingHours).startsWith("Monday: 11:00"));
        assertTrue(PlaceScreens.text(details, R.id.distance).endsWith(" miles"));
        assertEquals(View.GONE, details.findViewById(R.id.voucherHeadline).getVisibility());

        photos.getChildAt(1).findViewById(R.id.image1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ReviewModel[] sent = openComments(details);
        assertEquals(2, sent.length);
        assertEquals("Aisha K.", sent[0].getAuthorName());
    }

    @Test
    public void backendPlaceShowsItsVoucherAndCustomReviewsAndReloadsThemOnReturn() throws Exception {
        ActivityController<HalalServiceDetailsActivity> controller = PlaceScreens.openPlace("Shahi Halal Kitchen");
        HalalServiceDetailsActivity details = controller.get();
        assertTrue(AppDriver.idleUntil(() -> PlaceScreens.text(details, R.id.phone).equals("020 7946 0201")
                && ((RecyclerView) details.findViewById(R.id.recycler_view)).getChildCount() > 0));
        assertEquals("Mon-Sun 12:00-23:00", PlaceScreens.text(details, R.id.openingHours));
        assertEquals("20% off your meal", PlaceScreens.text(details, R.id.voucherHeadline));
        ReviewModel[] before = openComments(details);
        ReviewModel first = before[before.length - 1];
        assertTrue(first.isCustomReview());
        assertEquals("Demo User", first.getAuthorName());
        assertEquals("comment", first.getCategory());
        assertEquals(5.0, first.getRating(), 0);

        ReviewRequestModel review = new ReviewRequestModel();
        review.setPlaceId("1");
        review.setSenderId("1");
        review.setAccessToken("demo-token-1");
        review.setRating(4);
        review.setComment("Written elsewhere");
        review.setCategory("comment");
        assertEquals(1, ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN).addReview(review).execute().body().getSuccess());
        controller.pause().resume();
        assertTrue(AppDriver.idleUntil(() -> openComments(details).length == before.length + 1));
    }

    private static ReviewModel[] openComments(HalalServiceDetailsActivity details) {
        details.findViewById(R.id.commentsBtn).performClick();
        Intent comments = shadowOf(details).getNextStartedActivity();
        assertEquals(CommentsAndUpdatesActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("#44A1DA", comments.getStringExtra("color"));
        return new Gson().fromJson(comments.getStringExtra("selected_review"), ReviewModel[].class);
    }
}
