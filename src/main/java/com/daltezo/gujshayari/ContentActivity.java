/*
 * Lists the categories stored in the local database and opens a category's shayari list when one
 * is tapped, sometimes after a full-screen ad. onCreate opens the database, starts the banner and
 * interstitial loads, then fills the list adapter from a JSON string that the database helper
 * returns. A tap stores the target Intent in nextIntent. If the application-wide ad flag reads
 * "true" and an interstitial is ready, the ad is shown and its dismissal callback starts that
 * Intent; otherwise the Intent starts at once. The flag lives in the shared PreferenceManager
 * application object, so a dismissal on any screen also pauses ads on this one.
 */
package com.daltezo.gujshayari;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.daltezo.obj.CategoryAdapter;
import com.daltezo.obj.Categoryinfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ContentActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ListView listView;
    public ArrayList<Categoryinfo> categories = null;
    public DatabaseHelper database;
    public CategoryAdapter categoryAdapter;
    public AdView bannerAd;
    public PreferenceManager preferences;
    public InterstitialAd interstitialAd;
    /**
     * Target of the pending navigation; the interstitial's dismissal callback starts whatever this
     * holds, so each tap sets it before show() is called.
     */
    public Intent nextIntent;

    /**
     * Queries tbl_category with "cate_id" as the second argument, parses the returned string as a
     * JSON array of Categoryinfo and appends the result to the adapter; categoryAdapter must
     * already exist, which is why onCreate calls this only after creating it.
     */
    public final void loadCategories() {

        final String data= database.queryAllOrderedBy("tbl_category", "cate_id");
        DebugLog.log("Cate Data", data);
        Type listType = new TypeToken<List<Categoryinfo>>() {}.getType();
        categories = new Gson().fromJson(data, listType);
        categoryAdapter.addAll(categories);


    }

    /**
     * database is assigned before the try, so onDestroy can still close it when createDataBase or
     * openDataBase throws; such an IOException is only printed and the activity carries on.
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
     * Builds a banner of size BANNER_HEIGHT_50 from the banner_home_footer string, adds it to the
     * banner_Main container and requests an ad; setContentView must have run first or the
     * container lookup finds nothing.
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
        // Only the dismissal callback does any work; load errors are ignored, so when no ad is
        // loaded it is the click handler's isAdLoaded check that keeps navigation going.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // After an ad closes, the flag becomes "false" so taps navigate without
                        // ads, and resetAdFlagDelayed sets it back to "true" 30000 ms later; a
                        // fresh ad is requested for next time, and the stored target finally
                        // opens.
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
        setContentView(R.layout.content_activity);

        // The database must be open before loadCategories queries it below, and interstitialAd
        // must be created before loadInterstitialAd builds its config from it.
        initDatabase();
        nextIntent = null;
        loadBannerAd();
        // The cast only succeeds when PreferenceManager is the app's Application class; that
        // object holds the ad flag every screen reads.
        preferences=(PreferenceManager)this.getApplicationContext();
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));
        loadInterstitialAd();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Categories");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = findViewById(R.id.lvIndex);

        categoryAdapter=new CategoryAdapter(this);
        listView.setAdapter(categoryAdapter);
        // Runs only after the adapter is set on the list, since loadCategories appends straight
        // into it.
        loadCategories();

        listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int pos,
                                            long id) {

                        // Position pos indexes the adapter, and the category's id and name travel
                        // as the "cate_id" and "cate" extras that ShayariListActivity reads.
                        nextIntent= new Intent(ContentActivity.this,ShayariListActivity.class);
                        nextIntent.putExtra("cate_id",categoryAdapter.getItem(pos).No.toString());
                        nextIntent.putExtra("cate",categoryAdapter.getItem(pos).Category.toString());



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
                            // Any failure while showing the ad or starting the activity is only
                            // logged, and the user stays on this list.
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
        // The null check covers a banner that was never built; the database opened in onCreate is
        // closed right after.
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
                // Up finishes this screen and returns to whatever launched it, rather than
                // starting a parent activity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
