/*
 * Lists the shayaris of one category and opens a tapped shayari in ShayariActivity, sometimes
 * after a full-screen ad. onCreate reads the "cate_id" and "cate" extras set by ContentActivity
 * and opens the database. It then fills the adapter with tbl_content rows parsed from JSON. A tap
 * copies the displayed title and the item's content and title into nextIntent. If the
 * application-wide ad flag is "true" and an interstitial is loaded, the ad is shown and its
 * dismissal callback starts nextIntent; otherwise it starts at once.
 */
package com.daltezo.gujshayari;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.daltezo.obj.ShayariAdapter;
import com.daltezo.obj.ShayariInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ShayariListActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ListView listView;
    /**
     * Stays the empty string when no "cate_id" extra arrives, and loadShayaris passes it to the
     * query unchanged.
     */
    public String cateId="";
    public TextView titleText;
    public Typeface typeface;
    public ArrayList<ShayariInfo> shayaris = null;
    public DatabaseHelper database;
    public ShayariAdapter shayariAdapter;
    public AdView bannerAd;
    public PreferenceManager preferences;
    public InterstitialAd interstitialAd;
    /**
     * Pending navigation target; each tap sets it before show() so the dismissal callback can
     * start it.
     */
    public Intent nextIntent;


    /**
     * Passes "tbl_content" and cateId to the database helper, parses the returned string as a JSON
     * array of ShayariInfo and appends it to the adapter; it needs cateId, the open database and
     * the adapter, all prepared earlier in onCreate.
     */
    public final void loadShayaris() {
        final String data= database.queryRows("tbl_content", cateId);
        DebugLog.log("Cate Data", data);
        Type listType = new TypeToken<List<ShayariInfo>>() {}.getType();
        shayaris = new Gson().fromJson(data, listType);
        shayariAdapter.addAll(shayaris);

    }

    /**
     * database is assigned before the try so onDestroy can close it even if opening throws; the
     * IOException is only printed.
     */
    public final void initDatabase() {
        database =new DatabaseHelper(this);
        try {
            database.createDataBase();
            database.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a BANNER_HEIGHT_50 banner to banner_Main and requests an ad; setContentView must
     * already have run.
     */
    public void loadBannerAd(){
        bannerAd = new AdView(this, getResources().getString(R.string.banner_home_footer),
                AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_Main);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

    }


    /**
     * Load Interstitial Ad
     */

    public final void loadInterstitialAd() {
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Closing the ad pauses ads app-wide for 30000 ms and requests a new one.
                        // Only then does it open the shayari stored in nextIntent.
                        preferences.setAdFlag("false");
                        preferences.resetAdFlagDelayed();
                        interstitialAd.loadAd();
                        startActivity(nextIntent);



                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }
        ).build();
        interstitialAd.loadAd(loadAdConfig);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayari_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Applied to the title further down; a missing asset makes createFromAsset throw.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        titleText = this.findViewById(R.id.tvTitle);

        // The database must open before loadShayaris queries it, and interstitialAd must exist
        // before loadInterstitialAd reads it.
        initDatabase();
        nextIntent = null;
        loadBannerAd();
        preferences=(PreferenceManager)this.getApplicationContext();
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));
        loadInterstitialAd();

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this extra, cateId stays "" and that value is what the query receives.
        if (getIntent().hasExtra("cate_id")) {
            cateId= getIntent().getStringExtra("cate_id");
        }

        if (getIntent().hasExtra("cate")) {
            
            titleText.setText(getIntent().getStringExtra("cate"));
            
        }

        listView = findViewById(R.id.lvShayari);

        shayariAdapter= new ShayariAdapter(this);
        listView.setAdapter(shayariAdapter);
        titleText.setTypeface(typeface);
        // Comes last among the setup steps because it depends on cateId, the open database and the
        // adapter set just above.
        loadShayaris();

        listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int pos,
                                            long id) {

                        nextIntent= new Intent(ShayariListActivity.this,ShayariActivity.class);
                        // The category name is read back from the title view, so it is the "cate"
                        // text set earlier, or the layout's own text when that extra was absent.
                        nextIntent.putExtra("cate",titleText.getText().toString());
                        nextIntent.putExtra("content",shayariAdapter.getItem(pos).Content.toString());
                        // Both extras are always set, which meets ShayariActivity's check for
                        // "contenttitle" before it shows "content".
                        nextIntent.putExtra("contenttitle",shayariAdapter.getItem(pos).ContentTitle.toString());


                        try {



                            // The flag is null until MainActivity.onCreate or a dismissal sets it;
                            // a null flag opens the next screen at once.
                            if("true".equals(preferences.getAdFlag())) {

                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    startActivity(nextIntent);

                                }
                            }else{

                                startActivity(nextIntent);
                            }

                        } catch (Exception e) {
                            // Showing or navigation failures are only logged, and the user stays
                            // on the list.
                            Log.e("Error", String.valueOf(e));
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check covers a banner that was never built; the database is closed right after.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        database.close();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this screen and returns to the category list or whatever launched
                // it.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
