/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls, and no ad is ever served.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain view. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
