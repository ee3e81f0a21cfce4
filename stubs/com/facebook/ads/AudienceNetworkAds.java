// Stand-in for the ad SDK (no ad network here): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
