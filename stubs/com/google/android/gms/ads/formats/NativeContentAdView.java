/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls, and no ad is ever served.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View advertiserView, logoView;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public View getLogoView() {
        return logoView;
    }
}
