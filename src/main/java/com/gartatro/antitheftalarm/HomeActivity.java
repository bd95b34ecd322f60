package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The hub: one button for each screen of the app, which return here.
 */
public class HomeActivity extends Activity {
    /**
     * Taps counted by the screens that show an interstitial every few taps.
     */
    public static int ad_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        InterstitialUtils.getSharedInstance().loadInterstitialAd(getApplicationContext());
    }

    public void theftAlarm(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    public void chargerAlarm(View view) {
        startActivity(new Intent(getApplicationContext(), ChargerUnPluggedActivity.class));
    }

    public void batteryStatus(View view) {
        startActivity(new Intent(getApplicationContext(), BatteryStatusAlerts.class));
    }

    public void settings(View view) {
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
    }

    public void gallery(View view) {
        startActivity(new Intent(getApplicationContext(), ViewActivity.class));
    }
}
