/*
 * Home screen with one button that opens the category list, sometimes after a full-screen ad.
 * onCreate sets the shared ad flag in the PreferenceManager application to "true", so the first
 * navigation from here may show an interstitial. The click handler stores a ContentActivity Intent
 * in nextIntent. It then either shows a loaded interstitial, whose dismissal callback starts
 * nextIntent, or starts that Intent directly.
 */
package com.daltezo.gujshayari;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Button contentButton;
    public AdView bannerAd;
    public PreferenceManager preferences;
    public InterstitialAd interstitialAd;
    public Intent nextIntent;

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

                        // Closing the ad turns ads off app-wide for 30000 ms and requests the next
                        // interstitial. Only then does it open the category list held in
                        // nextIntent.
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
        setContentView(R.layout.activity_main);

        nextIntent = null;

        loadBannerAd();

        preferences=(PreferenceManager)this.getApplicationContext();
        // Each onCreate here sets the flag to "true", which also cuts short any 30-second pause
        // still pending from an earlier dismissal, and gives the equals check in the click handler
        // a non-null value.
        preferences.setAdFlag("true");

        // The interstitial must exist before loadInterstitialAd builds its load config from it.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));
        loadInterstitialAd();



        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Gujarati Shayari");
        setSupportActionBar(toolbar);

        contentButton= findViewById(R.id.btnContent);
        contentButton.setOnClickListener(contentClickListener);


    }
    public View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextIntent= new Intent(MainActivity.this,ContentActivity.class);
            try {

                // Example: a tap 10 s after a dismissal finds "false" and opens the list directly;
                // a tap after 30 s finds "true" but still opens directly if no ad has finished
                // loading.
                if(preferences.getAdFlag().equals("true")) {

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(nextIntent);
                    }
                }else{

                    startActivity(nextIntent);
                }

            } catch (Exception e) {
                Log.e("Error", String.valueOf(e));
            }
        }
    };
}
