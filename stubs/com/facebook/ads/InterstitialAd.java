// Stand-in for the ad SDK (no ad network here): only the members the app calls.
// An ad counts as loaded once loadAd is called; show() displays it and the viewer closes it at
// once, leaving none loaded until the next loadAd.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        // Loads at once and never fails here; the real SDK loads asynchronously and may call
        // onError.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        public InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
