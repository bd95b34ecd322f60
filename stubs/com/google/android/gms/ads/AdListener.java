/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls, and no ad is ever served.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
