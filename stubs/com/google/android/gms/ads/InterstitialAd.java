// Stand-in for the ads SDK's full-screen ad, which serves no ads here: it loads as the other ad
// views do, is never added to a layout, and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends BaseAdView {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void show() {
    }
}
