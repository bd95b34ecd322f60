/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls, and no ad is ever served.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
