/*
 * Wraps one interstitial ad for an activity. The constructor sets the ad unit id from resources
 * and starts a load. showInterstitial shows the ad only once a load has finished. Each close first
 * tells the caller's listener and then loads the next ad, so one is ready for the following show.
 */
package com.dorrono.channels.utils;

import android.app.Activity;

import com.dorrono.channels.R;
import com.dorrono.channels.callbacks.AdmobAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    private final InterstitialAd interstitialAd;

    public AdmobAds(Activity activity, final AdmobAdListener listener) {
        interstitialAd = new InterstitialAd(activity);
        // Set before the first load, which needs a unit id.
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
                loadInterstitial();
            }
        });
        loadInterstitial();
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        // When no ad has loaded yet nothing is shown, so the listener's onAdClosed is not called
        // for that call either.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
