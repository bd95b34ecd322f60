/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls, and no ad is ever served.
 */
package com.facebook.ads;

public interface Ad {
}
