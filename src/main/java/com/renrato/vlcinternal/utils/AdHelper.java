/*
 * Loads one interstitial per call and shows it from the load callback, so it appears only after
 * loading ends.
 */
package com.renrato.vlcinternal.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import coms.ijk.sports.R;

public class AdHelper {

    /**
     * Loads a full-screen ad and shows it once it has loaded.
     */
    public static void showInterstitialAd(Activity activity) {
        // Final so that the listener can reach it to call show.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If loading fails this never runs, and nothing is shown or reported.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
