/*
 * Single-method callback interface for reacting once an ad is closed.
 */
package com.gartatro.antitheftalarm;

interface AdCloseListener {
    void onAdClosed();
}
