/*
 * String constants kept in one place for other classes to share.
 */
package com.gartatro.antitheftalarm;

public class CommonValues {
    public static final String MY_PREF = "THEFT";
    public static final String MY_ENABLE = "MY_ENABLE";
    public static final String MY_SHOW_NOTIFICATION = "MY_SHOW_NOTIFICATION";
}
