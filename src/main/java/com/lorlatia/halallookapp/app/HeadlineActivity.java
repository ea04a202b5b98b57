/*
 * Shows one voucher and the actions on it. The voucher arrives either as a JSON extra or as an id
 * that is fetched from the server, and in both cases initData fills the views once selectedVoucher
 * is set. The share, calendar and place handlers all read that shared field and do nothing while
 * it is null. Adding the expiry to the calendar may first need a runtime permission, in which case
 * onRequestPermissionsResult finishes the insert. Each time the screen is created, it also lowers
 * a stored voucher notification counter by one.
 */
package com.lorlatia.halallookapp.app;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorlatia.halallookapp.MyApplication;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.WebService.ApiClient;
import com.lorlatia.halallookapp.WebService.Response.CallbackVoucherReturnModel;
import com.lorlatia.halallookapp.WebService.Response.VoucherModel;
import com.lorlatia.halallookapp.helper.Place;
import com.lorlatia.halallookapp.util.Constants;
import com.lorlatia.halallookapp.util.TinyDB;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeadlineActivity extends BaseActivity {
    /**
     * Stays null until the JSON extra is parsed or the server call succeeds; every click handler
     * checks it before use.
     */
    private VoucherModel selectedVoucher;
    private TextView mHeadline;
    private TextView mPlaceName;
    private WebView mDescription;
    private TextView mExpiryDay;
    private TextView mUniqueCode;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * resume the calendar insert after the user answers.
     */
    private final int REQUEST_CALENDAR = 69;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mHeadline = findViewById(R.id.headline);
        mPlaceName = findViewById(R.id.placeName);
        mDescription = findViewById(R.id.description);
        mExpiryDay = findViewById(R.id.expiryDate);
        mUniqueCode = findViewById(R.id.uniqueCode);

        // The full voucher JSON takes priority over the id, so no network call is made when both
        // extras are present. With neither extra, nothing loads and the buttons stay inert.
        if(getIntent().hasExtra("selected_voucher")) {
            String result = getIntent().getStringExtra("selected_voucher");
            Gson gson = new Gson();
            selectedVoucher = gson.fromJson(result, VoucherModel.class);
            initData();
        }else if(getIntent().hasExtra("selected_voucher_id")){
            final String selectedVoucherId = getIntent().getStringExtra("selected_voucher_id");
            showLoadingDialog();
            // Asynchronous fetch: initData runs later on the callback, so the views stay empty
            // until the response arrives.
            Call<CallbackVoucherReturnModel> call = ApiClient.getApiClient(Constants.CUSTOM_SERVER_DOMAIN)
                    .getVoucher(selectedVoucherId);
            call.enqueue(new Callback<CallbackVoucherReturnModel>() {
                @Override
                public void onResponse(Call<CallbackVoucherReturnModel> call, Response<CallbackVoucherReturnModel> response) {
                    hideDialog();
                    // The voucher is only accepted when the HTTP call succeeded and the body's
                    // success flag equals 1; any other result just closes the dialog and leaves
                    // the screen empty.
                    if (response.isSuccessful() && response.body().getSuccess() == 1) {
                        selectedVoucher = response.body().getData();
                        initData();
                    }
                }

                @Override
                public void onFailure(Call<CallbackVoucherReturnModel> call, Throwable t) {
                    // On a network failure the dialog is closed with no message, and the voucher
                    // stays null.
                    hideDialog();
                }
            });
        }

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to do until the voucher has loaded.
                if (selectedVoucher == null) {
                    return;
                }
                // Shares a plain-text link rather than the file itself, built from the server
                // domain, a fixed uploads path and the voucher's PDF name. initData hides this
                // button when that name is null or empty.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        Constants.CUSTOM_SERVER_DOMAIN + "/assets/uploads/pdf/" + selectedVoucher.getPdf());
                startActivity(Intent.createChooser(sharingIntent, "Share pdf using"));
            }
        });

        findViewById(R.id.calendarBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedVoucher == null) {
                    return;
                }
                // Below Android M the permission is granted at install, so only newer devices can
                // take this branch. The insert is not done here; it resumes in
                // onRequestPermissionsResult if the user grants access.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(HeadlineActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR);

                } else {
                        try {
                            // The expiry string must match the pattern exactly. If parsing fails,
                            // the empty catch skips the insert with no feedback.
                            String date = selectedVoucher.getExpiryDate();
                            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date newDate = spf.parse(date);
                            long returnId = addAppointmentsToCalender(HeadlineActivity.this, selectedVoucher.getPlaceName(), selectedVoucher.getHeadline(), selectedVoucher.getPlaceAddress(), CalendarContract.Events.STATUS_CONFIRMED, newDate.getTime());
                            // returns -1 if failure otherwise returns id
                            if (returnId == -1) {
                                Toast.makeText(HeadlineActivity.this, "Failed to insert Event!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(HeadlineActivity.this, "Success to insert Event!", Toast.LENGTH_LONG).show();
                                // Hiding the button after a successful insert keeps the same event
                                // from being added again from this screen.
                                findViewById(R.id.calendarBtn).setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {

                        }
                }
            }
        });

        findViewById(R.id.placeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedVoucher == null) {
                    return;
                }
                // Copies the voucher into a Place so the details screen gets the same JSON shape
                // it receives for other places; isGoogle is set to 0 to mark it as a voucher
                // place.
                Place place = new Place();
                place.setName(selectedVoucher.getPlaceName());
                place.setPlaceId(selectedVoucher.getPlaceId());
                place.setLatitude(String.valueOf(selectedVoucher.getLatitude()));
                place.setLongitude(String.valueOf(selectedVoucher.getLongitude()));
                place.setFormatted_address(selectedVoucher.getPlaceAddress());
                place.setIsGoogle(0);
                place.setVoucher_id(selectedVoucher.getId());
                place.setHeadline(selectedVoucher.getHeadline());
                place.setHighlightType(selectedVoucher.getHighlightType());
                place.setBody(selectedVoucher.getBody());
                place.setUniqueCode(selectedVoucher.getUniqueCode());
                place.setPdf(selectedVoucher.getPdf());
                place.setExpiryDate(selectedVoucher.getExpiryDate());
                // The price level is the length of the price-range string, so "$$$" gives 3, and a
                // null range gives 0.
                if (selectedVoucher.getPriceRange() != null) {
                    place.setPriceLevel(selectedVoucher.getPriceRange().length());
                } else {
                    place.setPriceLevel(0);
                }
                float ratings = selectedVoucher.getRatings();
                int ratingNum = selectedVoucher.getRatingNum();
                // Ratings holds a total that is divided by the count to get an average, for
                // example 18 over 4 gives 4.5. A count of 0 gives 0 instead of dividing by zero.
                if (ratingNum == 0) {
                    place.setRating(0);
                } else {
                    place.setRating(ratings / ratingNum);
                }

                // The start point is the inherited sourceLatitude/sourceLongitude, and the end
                // point comes from the voucher's coordinate strings, which Double.parseDouble must
                // be able to read.
                Location sourceLocation = new Location("");
                sourceLocation.setLatitude(sourceLatitude);
                sourceLocation.setLongitude(sourceLongitude);

                Location destLocation = new Location("");
                destLocation.setLatitude(Double.parseDouble(selectedVoucher.getLatitude()));
                destLocation.setLongitude(Double.parseDouble(selectedVoucher.getLongitude()));

                float distanceInMeters = sourceLocation.distanceTo(destLocation);

                // Drops the fractional metres by cutting the decimal string at its first dot, so
                // 1234.567 becomes "1234", and the "##.##" format then gives 1234.0. US symbols
                // keep the dot as separator so Double.valueOf can parse the formatted text in any
                // locale.
                String string_temp = String.valueOf(distanceInMeters);

                if (string_temp.contains(".")) {
                    String string_form = string_temp.substring(0, string_temp.indexOf('.'));
                    double distance = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(string_form)));
                    place.setFinal_distance(distance);
                } else {
                    double distance = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(string_temp)));
                    place.setFinal_distance(distance);
                }

                Intent intent = new Intent(HeadlineActivity.this, HalalServiceDetailsActivity.class);
                // Maps the server category label to the colour, index and title the details screen
                // expects. A label matching no case leaves those extras and the title unset.
                switch (selectedVoucher.getCategory()) {
                    case "Halal Restaurant":
                        intent.putExtra("color", "#44A1DA");
                        intent.putExtra("category_index", 1);
                        place.setTitle("Restaurant حلال");
                        break;
                    case "Mosques":
                        intent.putExtra("color", "#2C8A42");
                        intent.putExtra("category_index", 2);
                        place.setTitle("Mosque");
                        break;
                    case "Hotel":
                        intent.putExtra("color", "#7951A1");
                        intent.putExtra("category_index", 3);
                        place.setTitle("Hotel");
                        break;
                    case "Supermarkets":
                        intent.putExtra("color", "#0B0B0B");
                        intent.putExtra("category_index", 4);
                        place.setTitle("Supermarkets");
                        break;
                    case "Hijama / Medicine":
                        intent.putExtra("color", "#4B9580");
                        intent.putExtra("category_index", 5);
                        place.setTitle("Hijama");
                        break;
                    case "Islamic Store":
                        intent.putExtra("color", "#C92029");
                        intent.putExtra("category_index", 6);
                        place.setTitle("Stores");
                        break;
                    case "Halal Butchers":
                        intent.putExtra("color", "#78C264");
                        intent.putExtra("category_index", 7);
                        place.setTitle("Butcher حلال");
                        break;
                    case "Islamic Finance":
                        intent.putExtra("color", "#FBAC18");
                        intent.putExtra("category_index", 8);
                        place.setTitle("Islamic Finance");
                        break;
                    case "Bank / ATM":
                        intent.putExtra("color", "#5EC0ED");
                        intent.putExtra("category_index", 9);
                        place.setTitle("Bank");
                        break;
                    case "Travel":
                        intent.putExtra("color", "#E8D046");
                        intent.putExtra("category_index", 10);
                        place.setTitle("Travel");
                        break;
                    case "Islamic Schools":
                        intent.putExtra("color", "#0E8F45");
                        intent.putExtra("category_index", 11);
                        place.setTitle("Islamic School");
                        break;
                    case "Legal Services":
                        intent.putExtra("color", "#2ABFCA");
                        intent.putExtra("category_index", 12);
                        place.setTitle("Legal Services");
                        break;
                    case "Wedding Services":
                        intent.putExtra("color", "#8E4E9F");
                        intent.putExtra("category_index", 13);
                        place.setTitle("Wedding Services");
                        break;
                }
                // The Place travels as a JSON string under "selected_place" rather than as a
                // parcelable.
                Gson gson = new Gson();
                String json = gson.toJson(place);
                intent.putExtra("selected_place", json);
                startActivity(intent);
            }
        });


        // Counts down the pending voucher notifications each time the screen is created, stopping
        // at zero, so 3 becomes 2 and 0 stays 0.
        TinyDB tinyDB = new TinyDB(this);

        int notificationNum = tinyDB.getInt("voucher_notification_num");
        if(notificationNum > 0){
            notificationNum--;
        }
        tinyDB.putInt("voucher_notification_num", notificationNum);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled. Both that and a denial end here
        // without adding the event.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        switch (requestCode) {
            case REQUEST_CALENDAR:
                // Repeats the calendar insert from the button handler. This can only follow a
                // click that has already checked that selectedVoucher is non-null.
                try {
                    String date = selectedVoucher.getExpiryDate();
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date newDate = spf.parse(date);

                    long returnId = addAppointmentsToCalender(HeadlineActivity.this, selectedVoucher.getPlaceName(), selectedVoucher.getHeadline(), selectedVoucher.getPlaceAddress(), CalendarContract.Events.STATUS_CONFIRMED, newDate.getTime());
                    // returns -1 if failure otherwise returns id
                    if (returnId == -1) {
                        Toast.makeText(HeadlineActivity.this, "Failed to insert Event!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HeadlineActivity.this, "Success to insert Event!", Toast.LENGTH_LONG).show();
                        findViewById(R.id.calendarBtn).setVisibility(View.GONE);
                    }
                } catch (ParseException e) {

                }
                break;
        }
    }

    /**
     * Called on the main thread once selectedVoucher is set, either directly in onCreate or from
     * the Retrofit callback. Each view is only filled when its field is non-null, so missing
     * fields keep the layout's default text.
     */
    public void initData(){
        if(selectedVoucher.getPlaceName()!=null){
            mPlaceName.setText(selectedVoucher.getPlaceName());
        }

        if(selectedVoucher.getHeadline()!=null){
            mHeadline.setText(selectedVoucher.getHeadline());
        }

        if(selectedVoucher.getBody()!=null){
            // The body is rendered as HTML in the WebView with no base URL.
            mDescription.loadDataWithBaseURL(null, selectedVoucher.getBody(), "text/html", null, null);
        }

        if(selectedVoucher.getUniqueCode()!=null){
            mUniqueCode.setText(MyApplication.fromHtml(selectedVoucher.getUniqueCode()));
        }

        if(selectedVoucher.getExpiryDate()!= null){
            try {
                String date = selectedVoucher.getExpiryDate();
                // Converts the server timestamp to a "dd, MMM yyyy" display string. If parsing
                // fails, the expiry view is left unchanged.
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                Date newDate = spf.parse(date);
                spf = new SimpleDateFormat("dd, MMM yyyy", Locale.US);
                date = spf.format(newDate);
                mExpiryDay.setText(date);
            } catch (ParseException e) {
            }
        }

        // A missing highlight type keeps the calendar button visible; only a non-null type other
        // than "Event" hides it.
        if(selectedVoucher.getHighlightType()!=null&&!selectedVoucher.getHighlightType().equals("Event")){
            findViewById(R.id.calendarBtn).setVisibility(View.GONE);
        }

        if(selectedVoucher.getPdf()==null || selectedVoucher.getPdf().isEmpty()){
            findViewById(R.id.shareBtn).setVisibility(View.GONE);
        }
    }


    /**
     * Inserts a single event into calendar 1 through the calendar content provider. It returns the
     * new row id, or -1 if anything fails.
     */
    public long addAppointmentsToCalender(Activity curActivity, String title, String desc, String place, int status, long startDate) {
        long eventID = -1;
        try {

            String eventUriString = "content://com.android.calendar/events";
            ContentValues eventValues = new ContentValues();
            eventValues.put(CalendarContract.Events.CALENDAR_ID, 1); // id, We need to choose from our mobile for primary its 1
            eventValues.put(CalendarContract.Events.TITLE, title);
            eventValues.put(CalendarContract.Events.DESCRIPTION, desc);
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, place);


            // 1000 * 100 is int arithmetic (100000) before it is added to the long start, so it
            // cannot overflow.
            long endDate = startDate + 1000 * 100; // 100 seconds after start

            eventValues.put(CalendarContract.Events.DTSTART, startDate);
            eventValues.put(CalendarContract.Events.DTEND, endDate);

            eventValues.put(CalendarContract.Events.STATUS, status); // 0 for tentative, 1 for confirmed, 2 for cancelled
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC/GMT +0:00");
            eventValues.put(CalendarContract.Events.HAS_ALARM, 1); // 0 for false, 1 for true

            Uri eventUri = curActivity
                    .getApplicationContext()
                    .getContentResolver()
                    .insert(Uri.parse(eventUriString), eventValues);
            // The provider returns a URI ending in the new event's numeric id, which is parsed
            // here. A null URI throws inside the try and is caught below, so the method returns
            // -1.
            eventID = Long.parseLong(eventUri.getLastPathSegment());

        } catch (Exception ex) {
            // Every failure, including a missing permission or provider, is logged and turned into
            // the -1 return that the callers report with a toast.
            Log.e("error", "Error in adding event on calendar" + ex.getMessage());
        }

        return eventID;
    }
}
