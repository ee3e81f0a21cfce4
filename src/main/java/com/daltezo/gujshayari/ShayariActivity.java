/*
 * Shows one shayari with its category title in the Shruti asset font and offers copy and share
 * actions from the options menu. The text comes from the "content" extra and the title from
 * "cate", both set by ShayariListActivity. Copy puts the displayed text on the clipboard at once.
 * Share builds an ACTION_SEND Intent. When the shared ad flag is "true" and an interstitial is
 * loaded, the ad is shown first and its dismissal callback starts that Intent.
 */
package com.daltezo.gujshayari;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class ShayariActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public AppCompatTextView contentText;
    public TextView titleText;
    public Typeface typeface;
    public ClipboardManager clipboard;
    public ClipData clipData;
    public AdView bannerAd;
    public PreferenceManager preferences;
    public InterstitialAd interstitialAd;
    /**
     * Rebuilt on each share tap; the dismissal callback starts it, so it must be set before show()
     * is called.
     */
    public Intent shareIntent;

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

                        // Dismissal pauses ads app-wide for 30000 ms and requests another ad. Only
                        // then does it start the pending share.
                        preferences.setAdFlag("false");
                        preferences.resetAdFlagDelayed();
                        interstitialAd.loadAd();
                        startActivity(shareIntent);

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
        setContentView(R.layout.shayari_content);

        loadBannerAd();
        // The cast needs PreferenceManager as the app's Application class; the interstitial below
        // must exist before loadInterstitialAd reads it.
        preferences=(PreferenceManager)this.getApplicationContext();
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen));
        loadInterstitialAd();

        shareIntent = null;

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Categories");
        setSupportActionBar(toolbar);

        // Read from assets/fonts/shruti.ttf and applied to both text views at the end of onCreate;
        // a missing asset makes createFromAsset throw.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        titleText = this.findViewById(R.id.tvTitle);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentText = findViewById(R.id.tvShayari);
       
        // The body text is taken from the "content" extra but only set when "contenttitle" is
        // present; ShayariListActivity always puts both together.
        if (getIntent().hasExtra("contenttitle")) {

            contentText.setText(getIntent().getStringExtra("content"));

        }

        if (getIntent().hasExtra("cate")) {

            titleText.setText(getIntent().getStringExtra("cate"));

        }

        titleText.setTypeface(typeface);
        contentText.setTypeface(typeface);
        

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only the banner is released here; this screen opens no database.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_copy) {

            // Copies whatever the text view currently shows, under the clip label "message", then
            // confirms with a long toast.
            clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipData = ClipData.newPlainText("message", contentText.getText().toString());
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(this, "Copied to clipboard",Toast.LENGTH_LONG).show();


            return true;
        }else if (id == R.id.action_share) {

            // The Intent carries the displayed text as plain text and goes to startActivity as it
            // is, with no chooser wrapped around it.
            shareIntent= new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentText.getText().toString());
            shareIntent.setType("text/plain");

            try {

                // The flag is null until MainActivity.onCreate or a dismissal sets it; a null
                // flag shares at once.
                if("true".equals(preferences.getAdFlag())) {

                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {

                        startActivity(shareIntent);

                    }
                }else{

                    startActivity(shareIntent);
                }

            } catch (Exception e) {
                // A failure to show the ad or start the share is only logged; the item still
                // counts as handled because true is returned below.
                Log.e("Error", String.valueOf(e));
            }

            return true;
        }else if(id == android.R.id.home){

            // Up finishes this screen and returns to whatever launched it.
            finish();
            return true;

        }



        return super.onOptionsItemSelected(item);
    }
}
