// Stand-in for the ad SDK (no ad network here): only the members the app calls.
// The banner is a plain grey strip of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Empty here; the real AdView fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
