/*
 * Shows the home screen: a grid of service categories with a search-bar header and a footer, plus
 * buttons for changing location, opening settings and adding a place. onCreate builds the grid
 * from three parallel arrays and wires every click handler. A tile tap turns its label into an
 * Intent for a listing, prayer, inbox or favourites screen. Most actions first check the inherited
 * sourceLatitude and show a location prompt while it is still zero. onResume loads a fresh
 * interstitial ad each time, and showInterstitial displays it after a tile tap when the stored
 * "mIsPremium" flag is false.
 */
package com.lorlatia.halallookapp.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlatia.halallookapp.R;
import com.lorlatia.halallookapp.adapter.LazyAdapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class HomeActivity extends BaseActivity {

    /**
     * Images used
     */
    private int[] images = {
            R.drawable.halal_restaurant,
            R.drawable.mosque,
            R.drawable.adhan,
            R.drawable.hotel,
            R.drawable.hijam,
            R.drawable.store,
            R.drawable.butchers,
            R.drawable.finance,
            R.drawable.travel,
            R.drawable.school,
            R.drawable.legal,
            R.drawable.wedding,
            R.mipmap.coming_soon,
            R.drawable.notification,
            R.drawable.favourite

    };
    /**
     * Tile labels passed to LazyAdapter. They are also the keys of the switch in the item click
     * handler, so renaming an entry here stops its case from matching and the tap does nothing but
     * possibly show an ad.
     */
    private String[] categoryList = {
            "Halal Restaurant",
            "Mosques",
            "Salah",
            "Hotel",
            "Hijama / Medicine",
            "Islamic Store",
            "Halal Butchers",
            "Islamic Finance",
            "Travel",
            "Islamic Schools",
            "Legal Services",
            "Wedding Services",
            "Compass / Qibla",
            "Halal Highlights",
            "Favourite"
    };
    /**
     * Tile background colours, index-aligned with images and categoryList. The click handler
     * writes its own "color" extra and does not read this array, so the two can differ. For
     * example, "Islamic Store" has #154A92 here but sends #C92029.
     */
    private String[] gridcolor =
            {
                    "#44A1DA",
                    "#2C8A42",
                    "#E86B6B",
                    "#7951A1",
                    "#4B9580",
                    "#154A92",
                    "#F36E21",
                    "#FBAC18",
                    "#E8D046",
                    "#0E8F45",
                    "#2ABFCA",
                    "#8E4E9F",
                    "#c83a31",
                    "#F36E21",
                    "#95d273"

            };

    /**
     * Set by the first back press so that a later press actually leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    String response;
    String searchtext;
    TextView search;
    RelativeLayout imagebtn1;
    RelativeLayout backbtn1;
    GridViewWithHeaderAndFooter lgrid;
    LazyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        lgrid = findViewById(R.id.gridview);
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // Header and footer are inflated without a parent and then handed to the grid, which
        // places them above and below the tiles.
        View header = inflater.inflate(R.layout.content_home_search_header_view, null);
        View footer = inflater.inflate(R.layout.content_home_search_footer_view, null);
        // The header and footer are attached before the adapter is set on the grid below.
        lgrid.addHeaderView(header);
        lgrid.addFooterView(footer);
        // The search bar lives inside the inflated header, so it is looked up on that view rather
        // than on the activity.
        search = header.findViewById(R.id.searchbar);
        backbtn1 = findViewById(R.id.backarrowRelative);
        imagebtn1 = findViewById(R.id.imagebtn1);
        // The adapter receives the three arrays in label, image, colour order.
        adapter = new LazyAdapter(this, categoryList, images, gridcolor);
        lgrid.setAdapter(adapter);


        lgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A zero sourceLatitude is taken to mean no location has been set yet. The tap
                // then only shows the location prompt and opens nothing.
                if (sourceLatitude == 0) {
                    showLocationAlert();
                } else {

                    Intent intent;
                    // Keeps the index within categoryList, so a position past the last label skips
                    // the switch and goes straight to the ad check.
                    if (position < categoryList.length) {
                        switch (categoryList[position]) {
                            case "Halal Restaurant":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                // The pipe-separated "category" terms depend on isMuslimCountry.
                                // When it is true, the terms drop the "Halal" prefix (for example
                                // "Restaurant"). When it is false, each term is qualified (for
                                // example "Halal Restaurant").
                                if (isMuslimCountry) {
                                    intent.putExtra("category", "Restaurant|Food|Takeaway|Shisha Lounge|Buffet");
                                } else {
                                    intent.putExtra("category", "Halal Restaurant|Halal Food|Halal Takeaway|Shisha Lounge|Halal Buffet");
                                }

                                // Each listing Intent carries the same five extras: the search
                                // terms, a colour, a screen title, the grid label as
                                // "custom_category", and a numeric "category_index".
                                intent.putExtra("color", "#44A1DA");
                                intent.putExtra("title", "Restaurant حلال");
                                intent.putExtra("custom_category", "Halal Restaurant");
                                // category_index uses its own numbering, not the tile's array
                                // index. For example, "Hijama / Medicine" sits at array index 4
                                // but sends 5, and "Travel" sits at 8 but sends 10.
                                intent.putExtra("category_index", 1);
                                startActivity(intent);
                                break;
                            case "Mosques":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Mosque|mosque|MOSQUE|Masjid|Salah");
                                intent.putExtra("color", "#2C8A42");
                                intent.putExtra("title", "Mosque");
                                intent.putExtra("custom_category", "Mosques");
                                intent.putExtra("category_index", 2);
                                startActivity(intent);
                                break;
                            case "Salah":
                                // The Salah tile opens its own screen with no extras.
                                intent = new Intent(HomeActivity.this, SalahActivity.class);
                                startActivity(intent);
                                break;
                            case "Hotel":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "hotel|HOTEL|Hotel|Bed|Breakfast");
                                intent.putExtra("color", "#7951A1");
                                intent.putExtra("title", "Hotel");
                                intent.putExtra("custom_category", "Hotel");
                                intent.putExtra("category_index", 3);
                                startActivity(intent);
                                break;

                            case "Hijama / Medicine":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Hijama|hijama|HIJAMA|Cupping");
                                intent.putExtra("color", "#4B9580");
                                intent.putExtra("title", "Hijama");
                                intent.putExtra("custom_category", "Hijama / Medicine");
                                intent.putExtra("category_index", 5);
                                startActivity(intent);
                                break;
                            case "Islamic Store":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "ISLAMIC STORE|islamic store|Islamic Store|Islamic Books|Islamic Shop|Quran|Hadith|Hijab|OUD|Halal Sweets|Abaya|Jilbaab|Arabic Dress|Muslim Store");
                                intent.putExtra("color", "#C92029");
                                intent.putExtra("title", "Stores");
                                intent.putExtra("custom_category", "Islamic Store");
                                intent.putExtra("category_index", 6);
                                startActivity(intent);
                                break;
                            case "Halal Butchers":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                // Same country switch as restaurants. The non-Muslim-country list
                                // swaps the generic "Shop" term for halal-qualified butcher terms.
                                if (isMuslimCountry) {
                                    intent.putExtra("category", "butcher|Butcher|BUTCHER|Meat|HMC|HFA|Shop");
                                } else {
                                    intent.putExtra("category", "halal butcher|Halal Butcher|HALAL BUTCHER|Halal Meat|HMC|HFA");
                                }
                                intent.putExtra("color", "#78C264");
                                intent.putExtra("title", "Butcher حلال");
                                intent.putExtra("custom_category", "Halal Butchers");
                                intent.putExtra("category_index", 7);
                                startActivity(intent);
                                break;

                            case "Islamic Finance":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Islamic Finance|islamic finance|ISLAMIC FINANCE|Muslim Banking|Islamic Mortgages|Islamic Banking");
                                intent.putExtra("color", "#FBAC18");
                                intent.putExtra("title", "Islamic Finance");
                                intent.putExtra("custom_category", "Islamic Finance");
                                intent.putExtra("category_index", 8);
                                startActivity(intent);
                                break;
                            case "Travel":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Islamic travel_agency|Umrah|Hajj|Haj and Umra travel|Umra travel agent|Hajj Travel agent+Islamic Tours|Muslim tours");
                                intent.putExtra("color", "#E8D046");
                                intent.putExtra("title", "Travel");
                                intent.putExtra("custom_category", "Travel");
                                intent.putExtra("category_index", 10);
                                startActivity(intent);
                                break;
                            case "Islamic Schools":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Islamic School|islamic school|ISLAMIC SCHOOL|Quran|Hadith|Madrassar|Hifz|Muslim School");
                                intent.putExtra("color", "#0E8F45");
                                intent.putExtra("title", "Islamic School");
                                intent.putExtra("custom_category", "Islamic Schools");
                                intent.putExtra("category_index", 11);
                                startActivity(intent);
                                break;
                            case "Legal Services":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Islamic Legal Services|islamic legal services|ISLAMIC LEGAL SERVICES|Muslim Solicitors|Islamic Aid|Muslim Legal advice|Islamic Legal Advice|Sharia");
                                intent.putExtra("color", "#2ABFCA");
                                intent.putExtra("title", "Legal Services");
                                intent.putExtra("custom_category", "Legal Services");
                                intent.putExtra("category_index", 12);
                                startActivity(intent);
                                break;
                            case "Wedding Services":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "Wedding Services|Special Occasions|Asian Weddings|Indian weddings|Nikkah|Muslim Wedding venues");
                                intent.putExtra("color", "#8E4E9F");
                                intent.putExtra("title", "Wedding Services");
                                intent.putExtra("custom_category", "Wedding Services");
                                intent.putExtra("category_index", 13);
                                startActivity(intent);
                                break;
                            case "Quran":
                                intent = new Intent(HomeActivity.this, QranActivity.class);
                                intent.putExtra("category", "Qran");
                                intent.putExtra("color", "#E86B6B");
                                intent.putExtra("title", "Quran");
                                startActivity(intent);
                                break;
                            case "Halal Highlights":
                                // The stored "voucher_notification_num" counter is cleared before
                                // the inbox opens, so it reads 0 on later reads.
                                tinyDB.putInt("voucher_notification_num", 0);
                                intent = new Intent(HomeActivity.this, InboxActivity.class);
                                startActivity(intent);
                                break;
                            case "Favourite":
                                intent = new Intent(HomeActivity.this, FavouriteActivity.class);
                                // Favourites passes the tile label itself, "Favourite", as its
                                // category.
                                intent.putExtra("category", categoryList[position]);
                                intent.putExtra("color", "#F36E21");
                                intent.putExtra("title", "Favourites");
                                startActivity(intent);
                                break;

                                case "Supermarkets":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "super market|Super Market");
                                intent.putExtra("color", "#0B0B0B");
                                intent.putExtra("title", "Supermarkets");
                                intent.putExtra("custom_category", "");
                                intent.putExtra("category_index", 4);
                                startActivity(intent);
                                break;


                            case "Bank / ATM":
                                intent = new Intent(HomeActivity.this, HalalServiceActivity.class);
                                intent.putExtra("category", "bank|Bank|BANK|ATM|Cash Machine");
                                intent.putExtra("color", "#5EC0ED");
                                intent.putExtra("title", "Bank");
                                intent.putExtra("custom_category", "");
                                intent.putExtra("category_index", 9);
                                startActivity(intent);
                                break;
                            case "Compass / Qibla":
                                break;
                        }
                    }

                    // Runs after the switch for every in-range or out-of-range tap once a location
                    // exists, including Salah and Favourite. A non-premium user may therefore see
                    // an ad on any tile tap.
                    if(!tinyDB.getBoolean("mIsPremium")){
                        showInterstitial();
                    }
                }

            }
        });


        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search, like tile taps, is blocked until a location exists.
                if (sourceLatitude != 0) {
                    // Flips the bar's activated state on each tap before the search screen opens.
                    search.setActivated(!search.isActivated());
                    Intent intent = new Intent(HomeActivity.this, SearchCategoryActivity.class);
                    startActivity(intent);
                } else {
                    showLocationAlert();
                }
            }
        });

        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the latest typed text, trimmed of surrounding spaces, in searchtext on
                // every change.
                searchtext = s.toString().trim();
            }
        });

        backbtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The location-change screen can only be opened once some location is already set.
                // Otherwise the same prompt as for tiles appears.
                if (sourceLatitude != 0) {
                    Intent intent = new Intent(HomeActivity.this, ChangeLocationActivity.class);
                    startActivity(intent);
                } else {
                    showLocationAlert();
                }
            }
        });
        imagebtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Settings opens without any location check.
                Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a place needs the stored "is_login" flag. Without it, a dialog offers to
                // go to MainActivity to log in or sign up, or to dismiss.
                if (tinyDB.getBoolean("is_login")) {

                    startActivity(new Intent(HomeActivity.this, AddPlaceActivity.class));
                } else {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setMessage("You must Log in or Sign up to Add a Place")
                            .setPositiveButton("Let’s go", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                                }
                            })
                            .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Shows the interstitial only if its load from onResume has finished. Otherwise it logs and
     * the tap proceeds with no ad. It depends on onResume having created mInterstitialAd first.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Replaced with a new instance on every onResume, so an ad shown on one visit is not reused on
     * the next.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // A new ad object and load request are made on each resume, using the ad unit id from the
        // "interstitial" string resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Redraws the grid each time the screen returns to the front.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the permission was not yet granted and a request was sent under
     * requestCode. Both rationale branches send the same request. Returns false and shows a toast
     * naming the permission when it is already granted.
     */
    private Boolean askForPermission(String permission, Integer requestCode) {
        Boolean flag = false;
        if (ContextCompat.checkSelfPermission(HomeActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, permission)) {

                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{permission}, requestCode);

            } else {

                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{permission}, requestCode);


            }
            flag = true;
        } else {
            Toast.makeText(HomeActivity.this, permission + " is already granted.", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows a hint toast. Any press after that runs the
        // normal back behaviour and leaves the screen.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPause() {
        // Sets the exit animation pair before the activity pauses, so leaving this screen uses
        // left_out and right_in.
        overridePendingTransition(R.anim.left_out, R.anim.right_in);
        super.onPause();
    }
}
