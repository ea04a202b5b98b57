package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Request.ReviewRequestModel;
import com.lorlatia.halallookapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CommentsAndUpdatesActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void aBackendCommentCanBeLikedAndDislikedAndWritingNeedsALogin() {
        HalalServiceDetailsActivity details = PlaceScreens.openPlace("Shahi Halal Kitchen").get();
        RecyclerView shown = details.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.idleUntil(() -> shown.getChildCount() > 0));
        details.findViewById(R.id.commentsBtn).performClick();
        CommentsAndUpdatesActivity comments = PlaceScreens.follow(details, CommentsAndUpdatesActivity.class).get();
        comments.tinyDB.putString("id", "liker-" + System.nanoTime());

        View row = null;
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.comments);
            if (text.getText().toString().equals("Excellent karahi, generous portions.")) {
                row = list.getChildAt(i);
            }
        }
        int likes = serverReview().getLikeNum();
        int dislikes = serverReview().getDislikeNum();
        row.findViewById(R.id.likeBtn).performClick();
        assertTrue(AppDriver.idleUntil(() -> serverReview().getLikeNum() == likes + 1));
        row.findViewById(R.id.dislikeBtn).performClick();
        assertTrue(AppDriver.idleUntil(() -> serverReview().getDislikeNum() == dislikes + 1));
        assertEquals(likes, serverReview().getLikeNum());

        comments.findViewById(R.id.reviewBtn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(comments).getNextStartedActivity());
        comments.tinyDB.putBoolean("is_login", true);
        comments.findViewById(R.id.reviewBtn).performClick();
        assertEquals(ReviewPageActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
        comments.findViewById(R.id.broadcastBtn).performClick();
        assertEquals(BroadcastActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    /** Review 1 (a comment on place 1) as the server counts it now. */
    private static ReviewRequestModel serverReview() {
        try {
            for (ReviewRequestModel review : ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                    .getReviews("1", 1, 100).execute().body().getResult().getData()) {
                if (review.getId().equals("1")) {
                    return review;
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("review 1 not served");
    }
}
