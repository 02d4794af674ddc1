// Stand-in for the Google Mobile Ads SDK class of this name: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while the SDK uses it to size the banner.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // No fill: the banner takes no room.
    public void loadAd(AdRequest request) {
        setVisibility(View.GONE);
    }
}
