/*
 * Shows the settings preferences below an inflated toolbar and routes the user back to
 * HomeActivity, showing an AdMob interstitial first when one is ready. onCreate loads the
 * preference XML, creates the ad and requests it, restyles the layout around the list, then hooks
 * the PIN checkbox. When the ad closes, a new ad is requested and HomeActivity opens. Toolbar
 * navigation shows the ad if it has loaded, or else opens HomeActivity and finishes.
 */
package com.gartatro.antitheftalarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends PreferenceActivity {
	CheckBoxPreference ENABLEPIN;
	Context context;
	InterstitialAd interstitialAd; //admob

	//admob
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Called at creation and again after each close, so another ad can load for the next
		// navigation tap.
		interstitialAd.loadAd(adRequest);
	}
	//admob

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the list from XML; findPreference("setpin") below depends on this having run
		// first.
		addPreferencesFromResource(R.xml.settings);

		//admob
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("admobads");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				// This path opens HomeActivity without calling finish(), unlike the toolbar branch
				// where no ad is loaded.
				startActivity(new Intent(getApplicationContext(),HomeActivity.class));
				super.onAdClosed();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}
		});
		requestNewInterstitial();
		//admob
		// The preference list sits three levels below the root layout
		LinearLayout root = (LinearLayout) findViewById(android.R.id.list)
				.getParent().getParent().getParent();

		root.setBackgroundResource(R.drawable.background);
		// Create the toolbar view
		Toolbar bar = (Toolbar) LayoutInflater.from(this).inflate(
				R.layout.settings_toolbar, root, false);
		// Inflated with attachToRoot false, so this addView does the only attach; index 0 places
		// the toolbar above the list.
		root.addView(bar, 0);
		bar.setNavigationOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				//admob
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					startActivity(new Intent(getApplicationContext(), HomeActivity.class));
					finish();
				}
				//admob
			}
		});

		ENABLEPIN = (CheckBoxPreference) findPreference("setpin");
		ENABLEPIN
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference, Object arg1) {

						// The listener runs before the new value is stored, so isChecked() still
						// gives the old state. Unchecked here means the user is turning the PIN
						// on, and SecurityPin opens. Returning true lets the change be saved.
						if (!ENABLEPIN.isChecked()) {
							startActivity(new Intent(getApplicationContext(),SecurityPin.class));
						}
						return true;
					}
				});

	}

	/**
	 * Back always opens HomeActivity and finishes this screen, as the toolbar does.
	 */
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), HomeActivity.class));
		finish();
	}
}
