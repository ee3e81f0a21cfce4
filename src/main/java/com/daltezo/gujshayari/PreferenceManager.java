/*
 * Application subclass that every activity casts its application context to. It holds the
 * in-memory ad flag they share and initializes the ad network at startup. The flag is a plain
 * field, so it starts null and does not survive the process ending.
 */
package com.daltezo.gujshayari;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.AppInitializer;

public class PreferenceManager extends Application {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String adFlag;
    public PreferenceManager instance;

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    // Turns interstitial ads back on after 30 seconds
    public void resetAdFlagDelayed(){

        // Each call posts its own runnable and none is ever cancelled, so dismissals 10 s apart
        // restore the flag 30 s and 40 s after the first one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                instance.setAdFlag("true");
            }
        }, 30000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        instance=this;
        AudienceNetworkAds.initialize(this);

        prefs = getSharedPreferences("gujshayari_pref", MODE_PRIVATE);
        prefsEditor=prefs.edit();
        prefsEditor.apply();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
