/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls, and no ad is ever served.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
