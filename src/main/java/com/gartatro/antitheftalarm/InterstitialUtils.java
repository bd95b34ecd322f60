/*
 * Holds one lazily created interstitial for the whole process. loadInterstitialAd replaces it with
 * a freshly requested ad, and showInterstitialAd attaches a close callback and shows it. A load
 * has to come first, because interstitialAd stays null until one runs.
 */
package com.gartatro.antitheftalarm;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The interstitial shared by the screens. HomeActivity loads it; showInterstitialAd shows it and
 * runs the given listener once it is closed.
 */
public class InterstitialUtils {
    private static InterstitialUtils sharedInstance;
    public InterstitialAd interstitialAd;

    public static InterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialUtils();
        }
        return sharedInstance;
    }

    /**
     * Each call builds a new ad object, so a listener set on the previous one is dropped with it.
     */
    public void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd(final AdCloseListener adCloseListener) {
        // Each show replaces the previous listener, so only the latest callback runs when the ad
        // closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adCloseListener.onAdClosed();
            }
        });
        interstitialAd.show();
    }
}
